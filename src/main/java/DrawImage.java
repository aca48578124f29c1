/*
 * Draws a 600 by 600 bar chart of a matrix and saves it as a PNG file. Each matrix row is one
 * group on the x axis, labelled by its first element; the remaining elements are bar heights, one
 * coloured bar per column. writeImage drives the work: formatInput flattens the values and finds
 * the scale, setVars derives the padding and spacing from the canvas size, then the axes, tick
 * labels and bars are painted onto the shared theImage. main reads a spreadsheet, turns its first
 * row into a matrix and writes bar_graph.png.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Transparency;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

public class DrawImage
{
    static final Color bg = Color.white;
    static final Color fg = Color.black;
    MatrixConstruct interR;
    int xAxisSize;
    /**
     * The y axis always gets 20 ticks, and label sets their step.
     */
    int yAxisSize = 20;
    /**
     * Includes the label column, so each group draws noOfSamples - 1 bars.
     */
    int noOfSamples;

    /**
     * Every row's bar values flattened in row order; drawBarGraph reads it with one running index.
     */
    Vector pkAreas = new Vector();
    Vector xAxisLabels = new Vector(xAxisSize);

    static final Color red = Color.red;
    static final Color blue = Color.blue;
    static final Color green = Color.green;

    static final Color yellow = Color.yellow;

    Vector columns = new Vector();

    Dimension dimension = new Dimension(600, 600);

    JFrame container;

    int xGraphPad;
    int yGraphPad;

    int yAxisLength;
    int xAxisLength;

    int xPointSep;
    int yPointSep;

    int zeroVal;

    int barOrStraight = 1;

    /**
     * Value step per y tick, equal to the largest bar value divided by 20.
     */
    double label = 0.0D;
    int highlightState = 0;

    int patternSize = 0;

    Vector v1 = new Vector();

    Vector pSamples = new Vector();
    int iCheck = 0;

    /**
     * Built during field setup while the pads are still 0, so it is (0, 600); the drawing methods
     * build their own origin after setVars.
     */
    Point Origin = new Point(xGraphPad, dimension.height - yGraphPad);

    String excel = null;

    Vector results = new Vector();
    MatrixConstruct matrix;

    BufferedImage theImage;
    /**
     * The image comes from the default screen device, which throws HeadlessException when no
     * display is available.
     */
    public DrawImage(MatrixConstruct inter)
    {
        interR = inter;
        xAxisSize = interR.getNoOfRows();
        noOfSamples = interR.getNoOfColumns();

        interR.getRow(3);

       theImage = GraphicsEnvironment.getLocalGraphicsEnvironment()
            .getDefaultScreenDevice().getDefaultConfiguration()
            .createCompatibleImage(dimension.width, dimension.height,
                                   Transparency.OPAQUE);
    }

    /**
     * formatInput appends to its vectors, so every call adds another copy of the data; drawing
     * reads only the first xAxisSize entries of each.
     */
    public void writeImage(File f)
    {
        Graphics2D g2d = theImage.createGraphics();
        g2d.setColor(Color.WHITE);
        g2d.fill3DRect(0, 0,
                       theImage.getWidth(),
                       theImage.getHeight(), true);

        formatInput();

        Color fg3D = Color.lightGray;

        setVars();

        g2d.setPaint( fg3D );
        g2d.draw3DRect( 0, 0, dimension.width - 1,
                        dimension.height - 1, true );
        g2d.draw3DRect( 3, 3, dimension.width - 7,
                        dimension.height - 7, false);

        g2d.setPaint( fg );

        Point yAxis = new Point( xGraphPad, yGraphPad );
        Point Origin = new Point( xGraphPad,
                                  dimension.height - yGraphPad );
        Point xAxis = new Point( dimension.width - xGraphPad,
                                 dimension.height - yGraphPad );

        Font xLabel = new Font( "SansSerif", Font.BOLD, 8 );

        Font axisLabel = new Font( "SansSerif", Font.BOLD, 12 );

        g2d.setFont( xLabel );
        g2d.draw( new Line2D.Double( yAxis, Origin ) );
        g2d.draw( new Line2D.Double( Origin, xAxis ) );

        g2d.setFont( axisLabel );

        // With a 600 canvas and padding 85 this is 600 - 85 - 515 / 2 + 50 = 307, with "Area" 12
        // pixels lower.
        g2d.drawString( "Peak",
                        7, (int)( dimension.height - yGraphPad -
                           Origin.getY() / 2 + 50 ) );
        g2d.drawString( "Area",
                        7, (int)( dimension.height - yGraphPad -
                           Origin.getY() / 2 + 50 ) + 12 );
        g2d.drawString( "Estimated Fragment Size",
                        (int)( (xAxis.getX()) / 2 - xGraphPad + 50 ),
                        dimension.height - yGraphPad + 50 );

        g2d.setFont( xLabel );
        g2d.draw( new Line2D.Double( new Point2D.Double( xGraphPad,
                   dimension.height - yGraphPad ),
                  new Point2D.Double( xGraphPad - 7,
                   dimension.height - yGraphPad + 7 ) ) );
        // The zero label is drawn once at the origin; the loop below labels the 20 ticks above it.
        g2d.drawString( new Double( new BigDecimal( new Double( 0.0 ).doubleValue(),
                        new MathContext( 4 ) ).doubleValue() ).toString(),
                        xGraphPad - 35,
                        dimension.height - yGraphPad + 13 );
        // Tick i sits at the right edge of group i, since that group's bars start at (i - 1) *
        // xPointSep.
        for ( int i = 1; i <= xAxisSize; i++ )
        {
            g2d.draw( new Line2D.Double( new Point2D.Double( xGraphPad + i * xPointSep,
                       dimension.height - yGraphPad ),
                       new Point2D.Double( xGraphPad + i * xPointSep,
                                           dimension.height - yGraphPad + 7 ) ) );

            g2d.drawString( ( String )xAxisLabels.elementAt( i - 1 ),
                            xGraphPad + i * xPointSep - 10,
                            dimension.height - yGraphPad + 20 );
        }

        double ylabel = label;
        // Tick i is labelled i * label, rounded to 4 significant digits; with label 2.0 the ticks
        // read 2.0 up to 40.0.
        for ( int i = 1; i <= yAxisSize; i++ )
        {
            g2d.draw( new Line2D.Double( new Point2D.Double( xGraphPad - 7,
                        dimension.height - yGraphPad - i * yPointSep ),
                        new Point2D.Double( xGraphPad,dimension.height - yGraphPad - i * yPointSep ) ) );

            g2d.drawString( new Double( new BigDecimal( new Double( ylabel ).doubleValue(),
                            new MathContext( 4 ) ).doubleValue() ).toString(),
                            xGraphPad - 35,
                            dimension.height - yGraphPad - i * yPointSep + 3 );

            ylabel = ylabel + label;
        }

        drawBarGraph(g2d);
        g2d.dispose();
        // A write failure is printed and passed on to the caller.
        try
        {
            ImageIO.write(theImage,"png",f);
        }
        catch(IOException ioe)
        {
            System.out.println("Argh!");
            throw new UncheckedIOException(ioe);
        }
    }


    /**
     * Assumes every element after the first in a row is a Double. If no value exceeds 0, label
     * stays 0 and every y tick reads 0.0.
     */
    public void formatInput()
    {
            double large = 0.0;
            for ( int i = 0; i < xAxisSize; i++ )
            {
                Vector temp = interR.getRow( i );
                xAxisLabels.add( temp.elementAt( 0 ).toString() );
                for ( int k = 0; k < temp.size()-1; k++ )
                {
                    if ( ( (Double)temp.elementAt( k+1 ) ).doubleValue() > large )
                        large = ( (Double)temp.elementAt( k+1 ) ).doubleValue();
                    pkAreas.add( temp.elementAt( k+1 ) );
                }
            }
            label  = large / yAxisSize;
            large  = 0.0;
            for (int j = 2; j < interR.getNoOfColumns(); j++)
                  columns.add(interR.getColumn(j));


         }

    /**
     * With the 600 canvas the pads are 600 / 7 = 85 and both axes are 430 long; 5 rows give
     * xPointSep 86, and yPointSep is 430 / 20 = 21. Zero rows make the xPointSep division throw.
     */
    public void setVars()
    {
        xGraphPad = dimension.width / 7;
        yGraphPad = dimension.height / 7;

        yAxisLength = dimension.height - 2 * yGraphPad;
        xAxisLength = dimension.width - 2 * xGraphPad;

        xPointSep = xAxisLength / xAxisSize;
        yPointSep = yAxisLength / yAxisSize;

        zeroVal = dimension.height - yGraphPad;
    }

    public void drawBarGraph( Graphics2D g2 )
    {
        Point Origin = new Point( xGraphPad, dimension.height - yGraphPad );

        int counter = 0;

        Vector thePk = new Vector( noOfSamples );
        // xPointSep 86 with 3 bars per group gives d = 28.67.
        double d = (double)xPointSep / (noOfSamples - 1);
        for ( int i = 1; i < xAxisSize + 1; i++ )
        {
            for ( int j = 1; j <= noOfSamples - 1; j++ )
            {
                // Values that are zero or negative draw nothing, but counter still advances so it
                // stays aligned with pkAreas.
                if ( ((Double)pkAreas.elementAt( counter )).doubleValue() > 0 )
                {

                    switch ( j )
                    {
                        case 1:
                            g2.setPaint( red );
                            break;

                        case 2:
                            g2.setPaint( green );
                            break;

                        case 3:
                            g2.setPaint( blue );
                            break;

                        case 4:
                            g2.setPaint( yellow );
                            break;

                        case 5:
                            g2.setPaint( Color.magenta );
                            break;
                        // Bars after the fifth keep the paint left by the previous bar.
                        default:
                                break;

                    }

                        // Height is value / label tick steps times yPointSep, with the top
                        // measured up from the baseline; with label 2.0 a value of 10 is 5 * 21 =
                        // 105 pixels high.
                        g2.fill( new Rectangle2D.Double( Origin.getX() + ( i - 1 ) * xPointSep + (j - 1) * d, ( dimension.height - yGraphPad ) - ( ( (Double)pkAreas.elementAt( counter ) ).doubleValue() / label ) * yPointSep, d, ( ( ( ( (Double)pkAreas.elementAt( counter ) ).doubleValue() / label ) * yPointSep ) ) ) );
                }
                counter++;
            }
        }

     }



     /**
      * Reads interstation.xls from the working directory, builds the matrix from the first
      * returned row and writes bar_graph.png beside it.
      */
     public static void main(String[] args)
     {

         String file = "interstation.xls";
         File excelFile = new File(file);

         ReadExcel readRes = new ReadExcel(excelFile);
         Vector rows = readRes.readComparisonResultsExcel();

         System.out.println(readRes.getColumns());

         Vector numerical = ( (Sample)rows.elementAt(0)).toComparisonNumericalForm(readRes.getColumns()-1);

         MatrixConstruct res = new MatrixConstruct(numerical);

         res.printMatrix();

         DrawImage dImage = new DrawImage(res);

         File barGraph =  new File("bar_graph.png");

         dImage.writeImage(barGraph);
     }
}
