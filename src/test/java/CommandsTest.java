/*
 * The two commands: DrawImage, which draws interstation.xls, and runTAlign, the whole analysis
 * from the command line. Both need an X display (Xvfb).
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

public class CommandsTest
{
    static BufferedImage barGraph() throws Exception
    {
        // ImageIO.read throws on a missing file, so a command that wrote no graph fails here
        // rather than in the pixel counts.
        return ImageIO.read(new File("bar_graph.png"));
    }

    @Test
    public void drawImageDrawsInterstationAsABarGraph() throws Exception
    {
        // Deleting any earlier graph first means the image read below can only come from this
        // command's own run.
        new File("bar_graph.png").delete();
        Fixtures.write("interstation.xls", new Object[][] { { "Est frag size", "A", "B" }, { 50.18, 21, 15.5 },
            { 100.15, 39, 0 }, { 120.15, 0, 49 }, { 150.25, 30.5, 25.5 } });
        DrawImage.main(new String[0]);
        BufferedImage img = barGraph();
        // Bars are found by exact colour, red for the first sample column and green for the
        // second, and each needs more than 1000 matching pixels.
        assertTrue("A's bars", Fixtures.pixels(img, 0xff0000) > 1000);
        assertTrue("B's bars", Fixtures.pixels(img, 0x00ff00) > 1000);
    }

    @Test
    public void runTAlignRunsTheWholeAnalysis() throws Exception
    {
        new File("bar_graph.png").delete();
        runTAlign.main(new String[] { Fixtures.write("runs.xls", Fixtures.RUNS).getPath() });
        assertArrayEquals(Fixtures.COMPARED, Fixtures.rows("Sequencer Output.xls", 0));
        assertTrue("C's bars", Fixtures.pixels(barGraph(), 0x0000ff) > 1000);
    }
}
