/*
 * The main window's jobs, run as a user runs them: each button and menu item is fired through the
 * listener that mainGUI joins to it. Browse is only cancelled, as it opens a file dialog; the tests
 * set the file it sets. Needs an X display (Xvfb).
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class MainGUITest
{
    mainGUI gui = new mainGUI();

    /**
     * Searches depth first and returns the first JButton whose text equals label, or null; callers
     * use the result at once, so a renamed button fails as a NullPointerException.
     */
    static JButton button(Container c, String label)
    {
        for (Component k : c.getComponents())
        {
            if (k instanceof JButton && label.equals(((JButton) k).getText()))
            {
                return (JButton) k;
            }
            JButton inside = k instanceof Container ? button((Container) k, label) : null;
            if (inside != null)
            {
                return inside;
            }
        }
        return null;
    }

    MenuItem menuItem(String label)
    {
        // Only the window's AWT MenuBar is scanned, menu by menu and item by item; the first item
        // with exactly this label wins, otherwise null.
        MenuBar bar = gui.getMenuBar();
        for (int m = 0; m < bar.getMenuCount(); m++)
        {
            for (int i = 0; i < bar.getMenu(m).getItemCount(); i++)
            {
                if (label.equals(bar.getMenu(m).getItem(i).getLabel()))
                {
                    return bar.getMenu(m).getItem(i);
                }
            }
        }
        return null;
    }

    void click(String label) throws Exception
    {
        JButton b = button(gui.getContentPane(), label);
        // A button is preferred over a menu item with the same label, and only the first listener
        // joined to the control is fired.
        ActionListener[] l = b != null ? b.getActionListeners() : menuItem(label).getActionListeners();
        // invokeAndWait runs the handler on the event dispatch thread and blocks until it returns,
        // so whatever it writes is on disk before the assertions read it.
        SwingUtilities.invokeAndWait(() -> l[0].actionPerformed(new ActionEvent(gui, ActionEvent.ACTION_PERFORMED, label)));
    }

    void browse(String name, Object[][] rows) throws Exception
    {
        gui.seqOut = Fixtures.write(name, rows);    // what Browse sets
        gui.patternChoice = 0;
    }

    void compare() throws Exception
    {
        browse("runs.xls", Fixtures.RUNS);
        click("Consensus");
        click("Comparison");
    }

    @Test
    public void consensusWritesEachSamplesConsensus() throws Exception
    {
        // Browse cancelled before any file was chosen leaves Consensus off
        SwingUtilities.invokeLater(() -> button(gui.getContentPane(), "Browse").doClick());
        Window dialog = null;
        // Polls every 100 ms, at most 100 times, for a showing FileDialog; if none appears, dialog
        // stays null and the setVisible call below throws.
        for (int wait = 0; dialog == null && wait < 100; wait++)
        {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
            {
                dialog = w instanceof FileDialog && w.isShowing() ? w : dialog;
            }
        }
        // Hiding a modal dialog returns from its show call as cancelling it does, so the Browse
        // handler goes on with no file chosen.
        dialog.setVisible(false);
        // Waiting on an empty task lets the Browse handler finish on the event thread before the
        // button state is read.
        SwingUtilities.invokeAndWait(() -> {});
        assertFalse(button(gui.getContentPane(), "Consensus").isEnabled());

        browse("runs.xls", Fixtures.RUNS);
        click("Consensus");
        // Each name heads a (size, area) pair of columns, so every name but the last is followed
        // by an empty cell.
        assertEquals("A||B||C", Fixtures.rows("output.xls", 0)[0]);
        assertEquals("Est frag size|Pk area|Est frag size|Pk area|Est frag size|Pk area", Fixtures.rows("output.xls", 1)[0]);
        // Areas are fractions of each run's column total, averaged over the two runs: A's 400 and
        // 380 over totals of 1000 give 0.4 and 0.38, so 0.39, while sizes 100.2 and 100.1 give
        // 100.15.
        assertArrayEquals(new String[] { "50.2|0.21|50.1|0.155|50.25|0.11", "100.15|0.39|120.15|0.49|100.15|0.29",
            "150.25|0.305|150.25|0.255|300.1|0.205", "200.25|0.095|250.1|0.1|400.1|0.395" }, Fixtures.rows("output.xls", 2));
        assertArrayEquals(new String[] { "50.2|21|50.1|15.5|50.25|11", "100.15|39|120.15|49|100.15|29",
            "150.25|30.5|150.25|25.5|300.1|20.5", "200.25|9.5|250.1|10|400.1|39.5" }, Fixtures.rows("roundedOutput.xls", 2));
        assertTrue(menuItem("Save Consensus").isEnabled());

        // an interval typed into the box: A's 200.1 and 200.4 lie farther apart than 0.2
        gui = new mainGUI();
        browse("runs.xls", Fixtures.RUNS);
        ((JTextField) button(gui.getContentPane(), "+").getParent().getComponent(1)).setText("0.2");
        // The 0.2 typed above goes into the text field that is the second child of the panel
        // holding the "+" button.
        click("Consensus");
        // At 0.2 the 0.3 gap between A's 200.1 and 200.4 keeps them apart, so no bin at their mean
        // 200.25 appears.
        assertFalse(String.join(",", Fixtures.rows("output.xls", 2)).contains("200.25"));

        // a single run per sample (fewer than four data columns) is written as it is
        gui = new mainGUI();
        browse("single.xls", Fixtures.SINGLE);
        click("Consensus");
        assertEquals("A||B", Fixtures.rows("roundedOutput.xls", 0)[0]);
        // B has four fragments and A three, so A's columns are padded with a 0|0 row; 52.0 is
        // written as 52.
        assertArrayEquals(new String[] { "52|200|52.3|150", "100.2|400|120|500", "150.1|300|130|50", "0|0|150.3|250" },
            Fixtures.rows("output.xls", 2));
        // Save Consensus writes _duplicates: the same table
        new WriteExcel(new File("saved.xls")).appendToConsensus(gui._duplicates, gui.sampleName);
        assertArrayEquals(Fixtures.rows("output.xls", 0), Fixtures.rows("saved.xls", 0));
    }

    @Test
    public void comparisonWritesTheAlignmentAndShowsTheGraph() throws Exception
    {
        compare();
        assertArrayEquals(Fixtures.COMPARED, Fixtures.rows("Sequencer Output.xls", 0));
        assertEquals(gui.getContentPane(), gui.gF.getParent());
        assertTrue(menuItem("Save Comparison").isEnabled());
        BufferedImage img = new BufferedImage(700, 562, BufferedImage.TYPE_INT_RGB);
        // A fresh GraphFrame is painted first, to show that painting with no matrix set completes
        // without an exception.
        new GraphFrame().paint(img.createGraphics());    // nothing to draw before a matrix is set
        gui.gF.paint(img.createGraphics());
        assertTrue("sample A's bars", Fixtures.pixels(img, 0xff0000) > 1000);
    }

    @Test
    public void graphMenuPatternsRestartAndInterval() throws Exception
    {
        compare();
        gui.gF.paint(new BufferedImage(700, 562, BufferedImage.TYPE_INT_RGB).createGraphics());
        click("Straight Graph");
        // 0 marks the straight graph and 1 the bar graph; "next" is enabled only with bars.
        assertEquals(0, gui.gF.barOrStraight);
        assertFalse(button(gui.getContentPane(), "next").isEnabled());
        assertTrue(menuItem("Bar Graph").isEnabled());
        click("Bar Graph");
        assertEquals(1, gui.gF.barOrStraight);
        assertTrue(button(gui.getContentPane(), "next").isEnabled());

        // two patterns: rows 50.18 and 100.15 (A, C), rows 50.18 and 150.25 (A, B)
        assertEquals(2, gui.gF.patternSize);
        // With two patterns the index steps 0, 1 and wraps to 0; "previous" from 0 wraps to 1, and
        // the window's patternChoice follows it.
        click("next");
        assertEquals(1, gui.gF.patternChooser);
        click("next");
        assertEquals("wraps past the last pattern", 0, gui.gF.patternChooser);
        click("previous");
        assertEquals(1, gui.patternChoice);
        assertEquals(1, gui.gF.patternChooser);
        // Sample numbers count from 1, the column after the sizes: A is 1, B is 2.
        assertEquals("samples A and B", Arrays.asList(1, 2), gui.gF.getPatternSamples());

        click("Restart Process");
        assertTrue(button(gui.getContentPane(), "Browse").isEnabled());
        assertFalse(button(gui.getContentPane(), "Consensus").isEnabled());
        assertFalse(button(gui.getContentPane(), "Comparison").isEnabled());
        assertFalse(menuItem("Save Comparison").isEnabled());
        assertFalse(menuItem("Save/Edit Consensus").isEnabled());
        // a second comparison redraws the graph with its own fragments and outlines its one pattern
        browse("single.xls", Fixtures.SINGLE);
        click("Consensus");
        click("Comparison");
        // The new labels are SINGLE's fragment sizes: 52.15 is the mean of A's 52.0 and B's 52.3,
        // and 150.2 that of 150.1 and 150.3.
        assertEquals("[52.15, 100.2, 120.0, 130.0, 150.2]", gui.gF.xAxisLabels.toString());
        // Paints once with the outline state at 1 and once at 0, each on the event thread.
        for (int state = 1; state >= 0; state--)
        {
            int outline = state;    // the outline flashes
            SwingUtilities.invokeAndWait(() ->
            {
                gui.gF.highlightState = outline;
                gui.gF.paint(new BufferedImage(700, 562, BufferedImage.TYPE_INT_RGB).createGraphics());
            });
        }
        assertEquals(1, gui.gF.patternSize);
        assertEquals(0, gui.gF.patternChooser);
        assertEquals(Arrays.asList(1, 2), gui.gF.getPatternSamples());

        click("+");
        // "+" adds 0.01 to the default 0.5; 60 clicks of "-" would reach -0.09 from 0.51, so the
        // asserted 0 shows the interval is held at zero.
        assertEquals(0.51, gui.confidenceInterval, 1e-9);
        for (int i = 0; i < 60; i++)
        {
            click("-");
        }
        assertEquals("stops at 0", 0.0, gui.confidenceInterval, 1e-9);
    }
}
