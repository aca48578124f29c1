/*
 * Reading the sequencer's and the program's spreadsheets into samples, and the two layouts that
 * WriteExcel writes.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class SpreadsheetTest
{
    @Test
    public void readsASampleAtEachLabelRow() throws Exception
    {
        // the header rows hold labels too; 100.2's area is empty, and the first row is short
        ReadExcel read = new ReadExcel(Fixtures.write("read.xls", new Object[][] { { "Run" }, { "Sample", "Size" },
            { "A", 50.1, 200, 50.3 }, { null, 100.2, null, 100.1, 380 }, { "B", 60.0, 10, 60.2, 12 } }));
        Vector samples = read.readConsensusExcel();
        // The width comes from the widest row, the 100.2 row with four data cells after the label
        // column, not the three of A's first row.
        assertEquals(4, read.getDupCols());
        assertEquals("A", ((Sample) samples.elementAt(0)).getName());
        // A and B start the two samples; the labels in the header rows start none.
        assertEquals("B", ((Sample) samples.elementAt(1)).getName());
        // A's first row is padded to four values with 0, and the empty area of 100.2 reads as 0;
        // the B row starts the next sample and is not part of A.
        assertEquals(BinningTest.rows(new double[] { 50.1, 200, 50.3, 0 }, new double[] { 100.2, 0, 100.1, 380 }),
            ((Sample) samples.elementAt(0)).toConsensusNumericalForm(4));
        assertEquals(2, samples.size());
    }

    @Test
    public void readsComparisonInputAndResultsAsOneSample() throws Exception
    {
        File f = Fixtures.write("compare.xls", new Object[][] { { "A", null, "B" }, { "Est frag size" },
            { 50.2, 0.2, 50.1, 0.1 }, { 100.1, null, 120.0 } });
        ReadExcel read = new ReadExcel(f);
        // All the data rows come back as a single sample rather than one per name.
        Sample s = (Sample) read.readComparisonExcel().elementAt(0);
        assertEquals(4, read.getColumns());
        // column 0 counts, empty cells read as 0, and rows are not padded
        assertEquals(BinningTest.rows(new double[] { 50.2, 0.2, 50.1, 0.1 }, new double[] { 100.1, 0, 120.0 }),
            s.toComparisonNumericalForm(read.getColumns()));

        // the results sheet has one header row
        f = Fixtures.write("results.xls", new Object[][] { { "Est frag size", "A" }, { 50.2, 21 }, { 100.1, 39 } });
        s = (Sample) new ReadExcel(f).readComparisonResultsExcel().elementAt(0);
        // The 2 passed is the column count of the results sheet; its header row is not among the
        // rows returned.
        assertEquals(BinningTest.rows(new double[] { 50.2, 21 }, new double[] { 100.1, 39 }), s.toComparisonNumericalForm(2));
    }

    @Test
    public void writesTheConsensusAndComparisonLayouts() throws Exception
    {
        // A has one row and B two, so A's columns are padded with 0 in the second row.
        Vector matrices = new Vector(Arrays.asList(MatrixConstructTest.matrix(new double[] { 50.2, 0.21 }),
            MatrixConstructTest.matrix(new double[] { 50.1, 0.15 }, new double[] { 120.15, 0.49 })));
        new WriteExcel(new File("layout.xls")).appendToConsensus(matrices, new Vector(Arrays.asList("A", "B")));
        assertArrayEquals(new String[] { "A||B", "Est frag size|Pk area|Est frag size|Pk area", "50.2|0.21|50.1|0.15",
            "0|0|120.15|0.49" }, Fixtures.rows("layout.xls", 0));

        // Writing to layout.xls again replaces the file, so only the comparison rows are read
        // back.
        new WriteExcel(new File("layout.xls")).appendToComparison(MatrixConstructTest.matrix(
            new double[] { 50.18, 21, 15.5 }, new double[] { 120.15, 0, 49 }), new Vector(Arrays.asList("A", "B")));
        // One header row carries the sizes' heading and a column per sample name, then one row per
        // fragment.
        assertArrayEquals(new String[] { "Est frag size|A|B", "50.18|21|15.5", "120.15|0|49" }, Fixtures.rows("layout.xls", 0));

        // a file that cannot be created fails at once
        assertThrows(UncheckedIOException.class, () -> new WriteExcel(new File("no such folder/layout.xls")));
    }
}
