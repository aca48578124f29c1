import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.Transparency;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Collection;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

public class GraphFrame
   extends JPanel  {

  static final Color bg = Color.white;
  static final Color fg = Color.black;
  MatrixConstruct interR;
  int xAxisSize;
  int yAxisSize = 20; //for population of area aspect - 5(0.25), 10(0.5), 20(1) and 50(2.5)
  Vector patterns = new Vector();
  int patternChooser = 0; //starts from zero - tells the graph which pattern to highlight
  int noOfSamples;
  Vector pkAreas = new Vector();
  Vector xAxisLabels = new Vector(xAxisSize);
  static final Color red = Color.red;
  static final Color blue = Color.blue;
  static final Color green = Color.green;
  static final Color yellow = Color.yellow;
  Vector columns = new Vector();
  Dimension dimension = getSize(); //get dimensions of panel to make positioning dynamic
  JFrame container;
  
  int xGraphPad, yGraphPad, yAxisLength, xAxisLength, xPointSep, yPointSep, zeroVal;
  int barOrStraight =1; //default is bar graph
  double label=0; //to store value of label for y-axis
  int highlightState=0; //toggled by the timer to flash the selected pattern
  int patternSize = 0;
  Vector v1 = new Vector();
  Vector pSamples = new Vector(); //need to remove all elements each time - ensure that are set in same order as patterns
  

  int iCheck=0;
  Point Origin  = new Point(xGraphPad, dimension.height - yGraphPad);
  
  String excel = null;
  Vector results = new Vector(); //store results on a table
  MatrixConstruct matrix;
  BufferedImage theImage; 
  
  //constructor
  public GraphFrame(){
  }
  
  //constructor
  public GraphFrame(MatrixConstruct inter){
	    interR = inter; 
	    xAxisSize = interR.getNoOfRows(); 
	    noOfSamples = interR.getNoOfColumns(); 
	    interR.getRow(3);
	    theImage = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration()
	    .createCompatibleImage(500, 500, Transparency.OPAQUE);
  }
  
  //sets the background and foreground colours
  public void init() 
  {
        setBackground( bg );
        setForeground( fg );
  }//end(init)

  //redraws the frame whenever there is an event or it is refreshed
  public void paint( Graphics g ){
	  
	super.paint(g);
	if(interR == null)
		return; //nothing to draw before setMatrix
    Graphics2D g2 = (Graphics2D)g;
    formatInput();
    Color fg3D = Color.lightGray;  //for border frame
    dimension = getSize();
    //dynamic positioning of axis lengths etc
    setVars();
    
    //border positional constraints
    g2.setPaint( fg3D );
    g2.draw3DRect( 0, 0, dimension.width-1, dimension.height-1, true );
    g2.draw3DRect( 3, 3, dimension.width-7, dimension.height-7, false );	 
    g2.setPaint( fg ); 
    
    //positioning of the graph area
	Point yAxis = new Point(xGraphPad, yGraphPad);
	Point Origin  = new Point(xGraphPad, dimension.height - yGraphPad);
	Point xAxis = new Point(dimension.width - xGraphPad, dimension.height - yGraphPad); 
	
	Font xLabel = new Font("SansSerif", Font.BOLD, 8);
	Font axisLabel = new Font("SansSerif", Font.BOLD, 12);
	g2.setFont(xLabel);
	
	System.out.println(Origin.getX()+" "+Origin.getY()+" "+xGraphPad+" "+yGraphPad); //check
	g2.setColor(Color.BLACK);
	//creates x and y axis starting from 0,0
	g2.draw(new Line2D.Double(yAxis, Origin));
    g2.draw(new Line2D.Double(Origin, xAxis));

    g2.setFont(axisLabel);
    g2.drawString("%peak", 7, (int)(dimension.height-yGraphPad-(Origin.getY()/2)+50));
    g2.drawString("area", 7, (int)(dimension.height-yGraphPad-(Origin.getY()/2)+65));
    g2.drawString("TRF(bp)", (int)(xAxis.getX()/2-xGraphPad+50),dimension.height-yGraphPad+50);
    g2.setFont(xLabel);
    //axes unit labelling
	//label the x and y axes bits here
    //x-axis label at origin
    g2.draw(new Line2D.Double(
    		new Point2D.Double(xGraphPad,dimension.height-yGraphPad), 
        	new Point2D.Double(xGraphPad-7, dimension.height-yGraphPad+7)));
    g2.drawString(new Double(new BigDecimal(new Double(0).doubleValue(), new MathContext(4)).doubleValue()).toString(),xGraphPad-35, dimension.height-yGraphPad +13);
    //put in a label and shade in segmented areas
    //draw line as values of x and y labels
    
  	for(int i=1; i<=xAxisSize; ++i)
    {
    	g2.draw(new Line2D.Double(
        new Point2D.Double(xGraphPad+i*xPointSep, dimension.height-yGraphPad), 
        new Point2D.Double(xGraphPad+i*xPointSep, dimension.height-yGraphPad+7)));
        if(barOrStraight == 0)
        	g2.drawString(xAxisLabels.elementAt(i-1).toString(),xGraphPad+i*xPointSep-xPointSep/2-10, dimension.height-yGraphPad +20);
        else
        	g2.drawString(xAxisLabels.elementAt(i-1).toString(),xGraphPad+i*xPointSep-xPointSep/2-10, dimension.height-yGraphPad +20);
    }//end(for(int i...)
  	
    double ylabel = label;
    for(int i=1; i<=yAxisSize; ++i)
    {
      g2.draw(new Line2D.Double(
    		new Point2D.Double(xGraphPad-7, dimension.height-yGraphPad-i*yPointSep), 
            new Point2D.Double(xGraphPad, dimension.height-yGraphPad-i*yPointSep)));
      g2.drawString(new Double(new BigDecimal(new Double(ylabel).doubleValue(), new MathContext(4)).doubleValue()).toString(),xGraphPad-35, dimension.height-yGraphPad-i*yPointSep + 3);
      ylabel+=label;
    }//end(for(int i...)
    
    if(barOrStraight==0)
    	drawStraightGraph(g2);
    else
    	drawBarGraph(g2);
    
    setVisible(true);
    pkAreas.removeAllElements();
  
  }//end(paint)
  
  public void formatInput()
  {
	  double large = 0.0;
	  xAxisLabels.removeAllElements(); //labels of the current matrix only
	  columns.removeAllElements();
	  
	  for(int i=0; i<xAxisSize; ++i)
		{
			Vector temp = interR.getRow(i);
			xAxisLabels.add(temp.elementAt(0).toString());
			for(int k=0; k<temp.size()-1; ++k)//the areas only
			{
				//get largest value
				if(((Double)temp.elementAt(k+1)).doubleValue() > large)
				{
					large = ((Double)temp.elementAt(k+1)).doubleValue();
				}
				pkAreas.add(temp.elementAt(k+1));
			}//end(for(int k=0...
		}//end(for(int i=0...
		//the column numbers are to eliminate DPs of I - column indices 0 and 1
	  
		label = large/yAxisSize; //divide label by number of y values you want to plot
	    large = 0.0;
	    //pass columns to vectors
	    for(int j=2; j<interR.getNoOfColumns(); j++) 
	    	columns.add(interR.getColumn(j)); 
	    
  }//end(formatInput)
  
  public void setVars()
  {
    xGraphPad = dimension.width/7;
    yGraphPad = dimension.height/7;
    yAxisLength = dimension.height - 2 * yGraphPad;
    xAxisLength = dimension.width - 2 * xGraphPad;
    xPointSep = xAxisLength/xAxisSize;
    yPointSep = yAxisLength/yAxisSize;   
    zeroVal = dimension.height - yGraphPad;
  }
  
  //finds the points for the normal graph - straight lines
  public Vector createPoints(Vector sample, int xgraphPad, int ygraphPad, int xPointSep, int yPointSep, 
    				int yAxisHgt){
    double d;
    double a, d1;
    Vector v = new Vector();
    for(int i=0; i<sample.size(); ++i)
    {
      d = ((Double)sample.elementAt(i)).doubleValue();
      v.add(new Point2D.Double((i+1)*xPointSep+xGraphPad, yAxisHgt-yGraphPad-(d/label)*yPointSep));
      a = i*xPointSep+xGraphPad; //y-values worked out by subtracting quotient of y-label (which = axislabel at top/axisSize) and
      //difference between previous y-value and the new y-value
      d1 = yAxisHgt-yGraphPad-(d/label)*yPointSep;
    }//end(for(int i...)
    return v;
 }//end(createPoints)
 
 //sets the dimension in the tester class whenever the frame is resized
 public void setDimension(Dimension d){
	dimension = d;
	repaint();
 }//end(setDimension)
 
 //adds matrix to graph when file selected - painting method  is then called
 public void setMatrix(MatrixConstruct mc)
 {
	interR = mc;
	xAxisSize = interR.getNoOfRows(); 
	noOfSamples = interR.getNoOfColumns(); 
    interR.getRow(3);
	formatInput();
	repaint();
 }//end(setMatrix)
 
 public void drawStraightGraph(Graphics2D g2)
 {//to make strightline graph and to make straight line information
	//set up vectors to store information for constraining for patterns to highlight
	int counter  = 0;
	Vector sampleInfo = new Vector(noOfSamples); //used to work out heights

	//display 'blobs' for each value for normal graph
	for(int i =1; i<xAxisSize+1; ++i)
	{
		for(int j=1; j<=noOfSamples-1;++j)
		{
			if(((Double)pkAreas.elementAt(counter)).doubleValue()>0) //only draw if not a zero value
			{
				g2.setColor(Color.BLACK);
				g2.fill(new Ellipse2D.Double(xGraphPad+i*xPointSep, //x co-ordinate
					dimension.height - yGraphPad -(((Double)pkAreas.elementAt(counter)).doubleValue()/label)*yPointSep
					,6,6));

			}
			counter++; //includes patient counter as need in matrix 
		}//end for j
	}//end for i
	
	//draw normal line graphs
	for( int j=2; j<=interR.getNoOfColumns(); ++j)
	{
		Vector vex = interR.getColumn(j);
		Vector vex1 = createPoints(vex, xGraphPad, yGraphPad, xPointSep, yPointSep, dimension.height);
		Point2D last = (Point2D)vex1.elementAt(0);
		for(int k = 1; k < vex.size(); ++k){
			Point2D Point12 = (Point2D)vex1.elementAt(k);
			if(Point12.getY() != zeroVal){
				int z = (j-1);
				if(z>5)
					z = z%5;
				//add on here to switch colours
				switch(z){
					case 1   : 	g2.setPaint( red); 
								break;
					case 2   : 	g2.setPaint( green); 
								break;
					case 3   : 	g2.setPaint( blue); 
								break;
					case 4   : 	g2.setPaint( yellow); 
								break;
					case 5   :  g2.setPaint( Color.magenta); 
								break;
				}
				Stroke stroke = new BasicStroke(2.0f);
				g2.setStroke(stroke);
				g2.draw(new Line2D.Double(last, Point12));
				last = Point12;
			}//end(if Point12...)
		}//end(for(int k...)
	}//end(for(int j...)
 }//end(drawStraightGraph)

 public void drawBarGraph(Graphics2D g2)
 {
    //set up vectors to store information for constraining for patterns to highlight
    Point Origin = new Point(xGraphPad, dimension.height - yGraphPad);
    for (int k = 0; k < interR.getNoOfRows(); ++k) {
    	Vector analysis = interR.compareFragments(k);
    	analysis.add(new Integer(k));
    	int skip = 0;
    	//autoAnalysis Code
    	if(analysis.size()>1){
    		Collection a = analysis;
    		if (patterns.size()==0){
    			pSamples.removeAllElements(); //kept in the same order as patterns
    			patterns.add(analysis);
    			pSamples.add(interR.getPSamples());
    		}
    		//need to match analysis with other patterns
    		for (int j=0; j<patterns.size(); j++){
    			Collection b = (Collection)patterns.elementAt(j);
    			if(b.containsAll(a) && b.size()==a.size()){
    				skip = 1;
    			}
    		}   
       
    		if (skip == 0){
    			if(patterns.size()>0){
    				patterns.add(analysis);
    				pSamples.add(interR.getPSamples());
    			}
    		}
    		skip=0; //reset for next iteration
    	}
 	}//end(for k)
    
    patternSize = patterns.size();
    
    if (iCheck == 0){
    	new Timer(1000, updateCursorAction).start();
    }
    
    iCheck++;
    if(highlightState == 0){
    	if(patterns.size()!=0){
    		//draw first as black
    		g2.setPaint(Color.BLACK);
    		//make columns susbsets of data and addLines to patterns graph
    		//should collect from point of y axis to end of area
    		java.util.Vector pattern = (Vector)patterns.elementAt(patternChooser);
    		for(int l=0; l<pattern.size(); ++l){
  		
    			g2.draw(new java.awt.geom.Rectangle2D.Double(Origin.getX()+(((Integer)pattern.elementAt(l))).intValue()*xPointSep, yGraphPad, xPointSep, yAxisLength));
    		}//end(for(int l=0...)
    	}//end(if(patterns.size()!=0))
   }
   else{
	   if(patterns.size()!=0){
		   java.util.Vector pattern = (Vector)patterns.elementAt(patternChooser);
		   g2.setPaint(Color.LIGHT_GRAY); //selected pattern draw in it
		   for (int l=0; l< pattern.size();++l){
			   g2.draw(new java.awt.geom.Rectangle2D.Double(Origin.getX()+(((Integer)pattern.elementAt(l))).intValue()*xPointSep, yGraphPad, xPointSep, yAxisLength));
		   }//end(for(int l=0..)
	   }
	   patternSize = patterns.size(); //get rid of all elements
	   patterns.removeAllElements();
   }
   //display 'blobs' for each value
   int counter  = 0;
   Vector sampleInfo = new Vector(noOfSamples); //used to work out heights
    
   	System.out.println(noOfSamples);
	double d = (double)xPointSep/(noOfSamples-1); //remove max_som and max_cal
	for(int i =1; i<xAxisSize+1; ++i)
	{
		for(int j=1; j<=noOfSamples-1;++j)
		{
			if(((Double)pkAreas.elementAt(counter)).doubleValue()>0) //only draw if not a zero value
			{
				int k = j; //remove the som and cal indexes
				if(k>5){
					k=(k-1)%5+1;
				}
				switch(k){
				case 1   : 	g2.setPaint( red); 
										break;
				case 2   : 	g2.setPaint( green); 
										break;
				case 3   : 	g2.setPaint( blue); 
										break;
				case 4   : 	g2.setPaint( yellow); 
										break;
				case 5   :  g2.setPaint( Color.magenta); 
										break;
				}//end(switch)
				g2.fill(new java.awt.geom.Rectangle2D.Double(Origin.getX()+(i-1)*xPointSep+(j-1)*d,dimension.height-yGraphPad-(((Double)pkAreas.elementAt(counter)).doubleValue()/label)*yPointSep,d,(((Double)pkAreas.elementAt(counter)).doubleValue()/label)*yPointSep)); 
			}//end(if(((Double)pkAreas.elementAt(counter)).doubleValue()>0))
			counter++; //includes patient counter as need in matrix 
		}//end for j
	}//end for i
	
	//draw key
	for(int j=1; j<=noOfSamples-1; ++j)
	{
		switch ((j-1)%5+1) //the bars' colours
		{
			case 1   : 	g2.setPaint( red); 
			break;
			case 2   : 	g2.setPaint( green); 
			break;
			case 3   : 	g2.setPaint( blue); 
			break;
			case 4   : 	g2.setPaint( yellow); 
			break;
			case 5   :  g2.setPaint( Color.magenta); 
			break;
		}//end(switch)
		g2.fill3DRect(550, 10*j, 10, 10, true);
		g2.setColor(Color.BLACK);
		g2.drawString("Sample "+j, 565, (10*j+10));
	}//end(for(int j....)
	
 }//end(drawBarGraph)
 
 //method to allow graph to be switched
  public void setGraph(int chooser)
 {
	//if 0 = straight line graph, if 1 = bar graph 
	barOrStraight = chooser;
	repaint();
 }//end(setGraph)
  
  public void setPatternChooser(int choice){
	  if(choice>(patternSize-1) && patternSize!=0)
		  patternChooser = choice%patternSize;
	  else
		  patternChooser = choice;
	  repaint();
  }//end setPatternChooser
  
  //timer action toggling the pattern highlight
  Action updateCursorAction = new CursorUpdateAction(this);
  
  public Vector getPatternSamples(){
	  if(patternChooser>=patternSize)
		  return (Vector)pSamples.elementAt(patternChooser%patternSize);
	  else
	  return (Vector)pSamples.elementAt(patternChooser);
  }//end(getPatternSamples)
}//end(class GraphFrame)
