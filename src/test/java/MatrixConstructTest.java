/*
 * The matrix rules the jobs rest on: rounding, the binary analysis and its patterns, sorting,
 * the column scaling and the text-file form.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class MatrixConstructTest
{
    static MatrixConstruct matrix(double[]... r)
    {
        return new MatrixConstruct(BinningTest.rows(r));
    }

    @Test
    public void roundsSizesByTheirMagnitudeAndAreasToPercent()
    {
        // comparison: size in column 1, one area per sample after it
        MatrixConstruct m = matrix(new double[] { 9.87654, 0.123456 }, new double[] { 54.3216, 0.0123456 },
            new double[] { 123.456, 0.5 });
        // Sizes come out at two decimals, 9.87654 as 9.88 and 123.456 as 123.46, and the
        // fractional areas as percentages at two decimals, 0.123456 as 12.35.
        m.roundFragLengths(4);
        m.perRoundedPeakAreas(4);
        assertEquals(BinningTest.rows(new double[] { 9.88, 12.35 }, new double[] { 54.32, 1.23 },
            new double[] { 123.46, 50.0 }), m.matrixConstruct);

        // consensus: (size, area) pairs side by side
        m = matrix(new double[] { 9.87654, 0.123456, 123.456, 0.0123456 });
        // These forms round each pair as a size followed by an area, so 123.456 and 0.0123456 give
        // 123.46 and 1.23.
        m.roundDupsFragLengths(4);
        m.perRoundedDupsPeakAreas(4);
        assertEquals(BinningTest.rows(new double[] { 9.88, 12.35, 123.46, 1.23 }), m.matrixConstruct);
    }

    @Test
    public void findsSamplesSharingFragments()
    {
        // Each nonzero area becomes 1 and each zero becomes 0, while the size column is kept.
        MatrixConstruct m = matrix(new double[] { 50, 0.2, 0.3, 0.1 }, new double[] { 100, 0.2, 0, 0.4 },
            new double[] { 150, 0, 0.5, 0 }, new double[] { 200, 0.1, 0, 0 });
        assertEquals(BinningTest.rows(new double[] { 50, 1, 1, 1 }, new double[] { 100, 1, 0, 1 },
            new double[] { 150, 0, 1, 0 }, new double[] { 200, 1, 0, 0 }), m.comparisonBinaryAnalysis().matrixConstruct);
        // Each pattern lists, per row, the sample numbers counted from 1 that hold the fragment:
        // 50 is in all three, 200 in sample 1 only.
        assertEquals("[[1, 2, 3], [1, 3], [2], [1]]", m.findPatterns().toString());
        // rows whose samples include those of row 1 (index 1), itself left out
        assertEquals(Arrays.asList(0), m.compareFragments(1));
        // Row 1 holds samples 1 and 3; only row 0, with 1, 2 and 3, includes both, and getPSamples
        // then gives row 1's samples.
        assertEquals(Arrays.asList(1, 3), m.getPSamples());
        // a single sample is no pattern
        assertEquals(Arrays.asList(), m.compareFragments(3));
    }

    @Test
    public void sortsRowsByTheirFirstValue()
    {
        double[][] rows = { { 3, 0.3, 1 }, { 1, 0.1, 2 }, { 2, 0.2, 1 }, { 0, 0.5, 1 } };
        Vector sorted = BinningTest.rows(rows[3], rows[1], rows[2], rows[0]);
        // Both sorts order whole rows by their first value, carrying the other columns along; the
        // 4 passed here equals the row count.
        assertEquals(sorted, new MatrixConstruct(0, 0).quicksort(4, matrix(rows)).matrixConstruct);
        MatrixConstruct m = matrix(rows);
        m.orderRows(4);
        assertEquals(sorted, m.matrixConstruct);
    }

    @Test
    public void scalesAreasByTheirColumnSums()
    {
        MatrixConstruct m = matrix(new double[] { 1, 2 }, new double[] { 3, 6 });
        Vector sums = m.sumCols();
        assertEquals(BinningTest.rows(new double[] { 4, 8 }).elementAt(0), sums);
        // sumCols adds each column, 1+3 and 2+6; divByCol divides every column but the first by
        // its sum, so 2/8 is 0.25 and 6/8 is 0.75.
        assertEquals(BinningTest.rows(new double[] { 1, 0.25 }, new double[] { 3, 0.75 }), m.divByCol(sums));
    }

    @Test
    public void readsAWhitespaceSeparatedTextFile() throws Exception
    {
        File f = new File("matrix.txt");
        // Spaces and tabs both separate values, and each line becomes one row.
        Files.write(f.toPath(), "1 2.5\n3\t4\n".getBytes());
        assertEquals(BinningTest.rows(new double[] { 1, 2.5 }, new double[] { 3, 4 }), new MatrixConstruct(f).matrixConstruct);
    }
}
