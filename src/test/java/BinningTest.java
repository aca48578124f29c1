/*
 * The binning that Consensus and Comparison share, and their older forms Duplicates and
 * interstation, which must compute the same results.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class BinningTest
{
    // rows of (size, area) pairs, one pair per run or sample
    static Vector rows(double[]... r)
    {
        Vector v = new Vector();
        for (double[] row : r)
        {
            Vector x = new Vector();
            for (double d : row)
            {
                x.add(d);
            }
            v.add(x);
        }
        return v;
    }

    static double[][] values(MatrixConstruct m)
    {
        double[][] d = new double[m.getNoOfRows()][m.getNoOfColumns()];
        for (int i = 0; i < d.length; i++)
        {
            for (int j = 0; j < d[i].length; j++)
            {
                d[i][j] = m.elementAtMat(i + 1, j + 1);
            }
        }
        return d;
    }

    static void assertRows(double[][] expected, MatrixConstruct m)
    {
        double[][] actual = values(m);
        assertEquals(expected.length, actual.length);
        for (int i = 0; i < expected.length; i++)
        {
            assertArrayEquals("row " + (i + 1), expected[i], actual[i], 1e-9);
        }
    }

    // run or sample 1: 100.0, 100.2 and 200.0; run or sample 2: 100.1, 200.3 and 250.0 alone, the largest
    static Vector twoRuns()
    {
        return rows(new double[] { 100.0, 0.5, 100.1, 0.6 }, new double[] { 100.2, 0.2, 200.3, 0.3 },
            new double[] { 200.0, 0.3, 250.0, 0.1 });
    }

    // three runs: every fragment in each, within 0.5 of the others
    static Vector threeRuns()
    {
        return rows(new double[] { 100.0, 0.5, 100.1, 0.6, 99.9, 0.5 }, new double[] { 200.0, 0.5, 200.2, 0.4, 200.1, 0.5 });
    }

    @Test
    public void consensusTakesFragmentsBothRunsHave() throws Exception
    {
        // 100.0 and 100.1 share a bin, which takes no second entry (100.2) from run 1: 100.2 gets a
        // bin of its own, empty as run 2 lacks it. The bin's area is that of the last size of run 1
        // that matches it. 250.0 keeps its bin, last and empty.
        assertRows(new double[][] { { 100.05, 0.4 }, { 0, 0 }, { 200.15, 0.3 }, { 0, 0 } },
            new Consensus(twoRuns(), 0.5).getConsensusResult());
        // a bin takes one entry from each of three runs; the first two runs' areas are averaged
        assertRows(new double[][] { { 100.0, 0.55 }, { 200.1, 0.45 } }, new Consensus(threeRuns(), 0.5).getConsensusResult());
    }

    @Test
    public void comparisonBinsWithinTheConfidenceInterval() throws Exception
    {
        // one bin never takes two entries from one sample; 250.0, the largest, stays as the last row
        assertRows(new double[][] { { 100.05, 0.5, 0.6 }, { 100.2, 0.2, 0 }, { 200.15, 0.3, 0.3 }, { 250.0, 0, 0.1 } },
            new Comparison(twoRuns(), 0.5).getComparisonResults());
        // 200.0 and 200.3 lie farther apart than 0.2
        assertRows(new double[][] { { 100.05, 0.5, 0.6 }, { 100.2, 0.2, 0 }, { 200.0, 0.3, 0 }, { 200.3, 0, 0.3 },
            { 250.0, 0, 0.1 } }, new Comparison(twoRuns(), 0.2).getComparisonResults());
    }

    @Test
    public void olderFormsComputeAsConsensusAndComparison() throws Exception
    {
        ReadExcel runs = new ReadExcel(Fixtures.write("runs.xls", Fixtures.RUNS));
        Vector results = new Vector();
        for (Object s : runs.readConsensusExcel())
        {
            MatrixConstruct consensus = new Consensus(((Sample) s).toConsensusNumericalForm(runs.getDupCols()), 0.5).getConsensusResult();
            assertEquals(consensus.matrixConstruct,
                new Duplicates(((Sample) s).toConsensusNumericalForm(runs.getDupCols()), 0.5).getDuplicates().matrixConstruct);
            results.add(consensus);
        }
        assertEquals(new Consensus(twoRuns(), 0.5).getConsensusResult().matrixConstruct,
            new Duplicates(twoRuns(), 0.5).getDuplicates().matrixConstruct);
        assertEquals(new Consensus(threeRuns(), 0.5).getConsensusResult().matrixConstruct,
            new Duplicates(threeRuns(), 0.5).getDuplicates().matrixConstruct);
        new WriteExcel(new File("output.xls")).appendToConsensus(results, new Vector(Arrays.asList("A", "B", "C")));
        ReadExcel read = new ReadExcel(new File("output.xls"));
        Vector v = ((Sample) read.readComparisonExcel().elementAt(0)).toComparisonNumericalForm(read.getColumns());
        MatrixConstruct comparison = new Comparison((Vector) v.clone(), 0.5).getComparisonResults();
        assertEquals(8, comparison.getNoOfRows());
        assertEquals(comparison.matrixConstruct, new interstation(v, 0.5).getInterResults().matrixConstruct);
    }
}
