/*
 * Test helper: writes the spreadsheets the tests feed in, and reads back the rows and pixels of
 * what the program wrote. The tests run in target/, so every file lands there.
 */
import java.awt.image.BufferedImage;
import java.io.File;

import jxl.Cell;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

class Fixtures
{
    // Three samples, two runs each as (size, area) pairs; 400.x stands in sample C alone.
    static final Object[][] RUNS = {
        { "Sequencer run" }, { "Sample", "Size", "Area", "Size", "Area" },
        { "A", 50.1, 200, 50.3, 220 }, { null, 100.2, 400, 100.1, 380 },
        { null, 150.3, 300, 150.2, 310 }, { null, 200.1, 100, 200.4, 90 },
        { "B", 50.2, 150, 50.0, 160 }, { null, 120.0, 500, 120.3, 480 },
        { null, 150.1, 250, 150.4, 260 }, { null, 250.0, 100, 250.2, 100 },
        { "C", 50.4, 100, 50.1, 120 }, { null, 100.3, 300, 100.0, 280 },
        { null, 300.0, 200, 300.2, 210 }, { null, 400.2, 400, 400.0, 390 } };

    // A single run per sample, fewer than four data columns; A and B share 52.x and 150.x alone.
    static final Object[][] SINGLE = { {}, {}, { "A", 52.0, 200 }, { null, 100.2, 400 }, { null, 150.1, 300 },
        { "B", 52.3, 150 }, { null, 120.0, 500 }, { null, 130.0, 50 }, { null, 150.3, 250 } };

    // The comparison that RUNS gives, as written to "Sequencer Output.xls".
    static final String[] COMPARED = { "Est frag size|A|B|C", "50.18|21|15.5|11", "100.15|39|0|29",
        "120.15|0|49|0", "150.25|30.5|25.5|0", "200.25|9.5|0|0", "250.1|0|10|0", "300.1|0|0|20.5",
        "400.1|0|0|39.5" };

    // A String is a text label, a number a number cell, null an empty cell.
    static File write(String name, Object[][] rows) throws Exception
    {
        File f = new File(name);
        WritableWorkbook book = Workbook.createWorkbook(f);
        WritableSheet sheet = book.createSheet("First Sheet", 0);
        for (int r = 0; r < rows.length; r++)
        {
            for (int c = 0; c < rows[r].length; c++)
            {
                if (rows[r][c] instanceof String)
                {
                    sheet.addCell(new Label(c, r, (String) rows[r][c]));
                }
                else if (rows[r][c] != null)
                {
                    sheet.addCell(new Number(c, r, ((java.lang.Number) rows[r][c]).doubleValue()));
                }
            }
        }
        book.write();
        book.close();
        return f;
    }

    // The contents of the first sheet's rows from row "from" on, each joined by "|".
    static String[] rows(String name, int from) throws Exception
    {
        jxl.Sheet sheet = Workbook.getWorkbook(new File(name)).getSheet(0);
        String[] rows = new String[sheet.getRows() - from];
        for (int r = from; r < sheet.getRows(); r++)
        {
            java.util.StringJoiner j = new java.util.StringJoiner("|");
            for (Cell c : sheet.getRow(r))
            {
                j.add(c.getContents());
            }
            rows[r - from] = j.toString();
        }
        return rows;
    }

    static int pixels(BufferedImage img, int rgb)
    {
        int n = 0;
        for (int x = 0; x < img.getWidth(); x++)
        {
            for (int y = 0; y < img.getHeight(); y++)
            {
                n += (img.getRGB(x, y) & 0xffffff) == rgb ? 1 : 0;
            }
        }
        return n;
    }
}
