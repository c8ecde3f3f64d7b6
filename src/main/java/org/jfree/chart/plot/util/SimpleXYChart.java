package org.jfree.chart.plot.util;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Shape;
import java.io.File;
import java.io.IOException;

import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.labels.XYToolTipGenerator;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.urls.StandardXYURLGenerator;
import org.jfree.chart.urls.XYURLGenerator;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Represents a simple XY chart.
 */
public class SimpleXYChart {
	private JFreeChart chart;

	// ***********************************************************************
	// CONSTRUCTORS
	
	public SimpleXYChart(){
		this.init();
	}
	
	public JFreeChart getChart(){
		return this.chart;
	}
	
	private void init(){
		String strTitle="";
		String strXLabel="";
		String strYLabel="";
		// The chart starts with no dataset; plot(x, y) creates the collection on first use.
		XYSeriesCollection colxn=null;
		
	    this.chart = createLineShapePlot(
	              strTitle, strXLabel, strYLabel, colxn,
	              PlotOrientation.VERTICAL,
	              false,
	              false,
	              false
	    );
	
	    this.chart.setBackgroundPaint(Color.WHITE);		
	}
	
	// ***********************************************************************
	// UTILITY INSTANCE METHODS

	/**
	 * Plots a serie of (X, Y) points on the chart.
	 * @param x A serie of x coordinates.
	 * @param y A serie of y coordinates.
	 */
	public void plot(double[] x, double[] y) {
		if (x == null || y == null)
			throw new IllegalArgumentException("Valid X and Y arrays should be provided");

		if (x.length != y.length)
			throw new IllegalArgumentException("X and Y should be of the same length");
		
		XYPlot plot = this.chart.getXYPlot();
		// The cast fails if the primary dataset was replaced by something other than an
		// XYSeriesCollection.
		XYSeriesCollection colxn = (XYSeriesCollection)plot.getDataset();
		
		if( colxn == null ){
			colxn = new XYSeriesCollection();
		}
		
		// A series is named by the count before it is added: the first is Series 0, the next
		// Series 1.
		int iNbrSeries=colxn.getSeriesCount();		
		// No auto-sorting and duplicate x values allowed, so points keep their input order and
		// repeated x values are kept.
		XYSeries data = new XYSeries( "Series " + iNbrSeries ,false,true);

		int iEntries = x.length;
		for (int i = 0; i < iEntries; i++) {
			data.add(x[i], y[i]);
		}

		colxn.addSeries(data);
		// Needed when the collection was just created; otherwise it re-sets the same object.
		plot.setDataset( colxn );

	}
	
 
    /**
     * Plots a single series of (X, Y) points on the graph.
     * 
     * @param x
     * @param y
     * @param label
     */
    public void plot(double[] x, double[] y,String label) {
    	// Paint and shape are null, so the series is drawn as lines with the renderer's paint left
    	// unset.
    	this.plot( x,  y, null, null,  label);
    }
    

    public void plot(double[] x, double[] y, Paint paint) {
    	this.plot( x,  y, paint, null, null);
    }
    
    /**
     * Plots a single series of (X, Y) points on the graph.
     * 
     * @param x
     * @param y
     * @param paint
     * @param label
     */
    public void plot(double[] x, double[] y, Paint paint, String label) {
    	this.plot( x,  y, paint, null, label);
    }

    /**
     * Lines are kept, and the label becomes {Unlabelled}.
     */
    public void plot(double[] x, double[] y, Paint paint, Shape shape ) {
    	this.plot( x,  y, paint, shape, false, null);
    }
    
    /**
     * Plots a single series of (X, Y) points on the graph.
     * 
     * @param x
     * @param y
     * @param paint
     * @param shape if specified, the data points will be displayed using that
     * shape. If not, the series will be plotted using lines.
     * @param label the label of the serie.
     */
    public void plot(double[] x, double[] y, Paint paint, Shape shape , String label) {
    	this.plot( x,  y, paint, shape, false, label);
    }
    
    /**
     * Plots a single series of (X, Y) points on the graph.
     * 
     * @param x
     * @param y
     * @param paint
     * @param shape if specified, the data points will be displayed using that
     * shape. If not, the series will be plotted using lines.
     * @param withoutLines if true, the series should be plotted without the lines. 
     * However, this parameter is only used if shape is specified (because if shape
     * is not specified, the line option is used by default, since otherwise nothing
     * would be visible). 
     * @param label the label of the serie.
     */
    public void plot(double[] x, double[] y, Paint paint, Shape shape , boolean withoutLines, String label) {

		if (x == null || y == null)
			throw new IllegalArgumentException("Valid X and Y arrays should be provided");

		if (x.length != y.length)
			throw new IllegalArgumentException("X and Y should be of the same length");
		
		// Labels need not be unique, so several series may share this one.
		if (label == null) label = "{Unlabelled}";
		XYSeries data = new XYSeries(label, false, true);
		
		int iEntries = x.length;
		for (int i = 0; i < iEntries; i++) {
			data.add(x[i], y[i]);
		}

		StandardXYItemRenderer renderer; 
		// Without a shape only lines are drawn and withoutLines is ignored, since nothing else
		// would be visible.
		if (shape == null){
			 renderer= new StandardXYItemRenderer(StandardXYItemRenderer.LINES);
		}
		else {
			if (withoutLines){
				 renderer= new StandardXYItemRenderer(StandardXYItemRenderer.SHAPES);				
			}
			else {
				 renderer= new StandardXYItemRenderer(StandardXYItemRenderer.SHAPES_AND_LINES);
			}
			renderer.setShape(shape);
		}
		
		renderer.setShapesFilled(true);
		renderer.setPaint(paint);	

    	XYPlot plot = this.chart.getXYPlot();
    	// Each call uses a new dataset index with its own renderer, separate from the primary
    	// dataset at index 0. For example, a count of 1 gives index 2.
    	int iNbrDatasets = plot.getDatasetCount();
    	int iNewDataset = iNbrDatasets+1;

    	plot.setRenderer(iNewDataset, renderer);
    	plot.setDataset(iNewDataset, new XYSeriesCollection(data));        
    }    	
    
	/**
	 * Sets the chart's title.
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		this.chart.setTitle(title);
		// instanceof is false for null, so the title is copied only once a frame exists.
		if( this.frame instanceof SimpleFrame ) this.frame.setTitle( title );
	}
	
	/**
	 * Sets the text of the X (value) axis label.
	 * 
	 * @param label
	 */
	public void setXLabel(String label) {
		XYPlot plot = this.chart.getXYPlot();
		plot.getDomainAxis().setLabel(label);
	}

	/**
	 * Sets the text of the Y (value) axis label.
	 * 
	 * @param label
	 */
	public void setYLabel(String label) {
		XYPlot plot = this.chart.getXYPlot();
		plot.getRangeAxis().setLabel(label);
	}


	/**
	 * Reference to the frame to display this chart's informations.
	 */
	private SimpleFrame frame = null;
	
	/** A "triangle up" shape */
	public static final Shape TRIANGLE_UP;
	/** A "triangle right" shape */
	public static final Shape TRIANGLE_RIGHT;
	/** The shape of a vector's head */
	public static final Shape VECTOR_HEAD;
	
	public static final Shape DIAMOND,SQUARE,CIRCLE;
	
	static {
		int xpoints[] = null; // we use an array to hold the coordinates of the points of the shape
		int ypoints[] = null;
		double size = 4.0;
		// All shapes are centred on (0, 0) and built from delta = 2. Coordinates are truncated to
		// int.
		double delta = size / 2.0;

		// start at noon, then go clockwise, then back to start point.
		
		// UP TRIANGLE
		double k = 1.5;
		// k * delta = 3, so the vertices are (0, -3), (3, 3) and (-3, 3). Negative y is up on
		// screen, so the tip points up.
		xpoints = intArray( 0 , k*delta , -k*delta );
		ypoints = intArray( -k*delta , k*delta , k*delta );
		TRIANGLE_UP = new Polygon( xpoints, ypoints, 3 );

		// RIGHT TRIANGLE
		xpoints = intArray( -delta , delta , -delta );
		ypoints = intArray( -delta , 0.0 , delta );		
		// Vertices (-2, -2), (2, 0) and (-2, 2), pointing right.
		TRIANGLE_RIGHT = new Polygon( xpoints, ypoints, 3 );

		// UP DIAMOND
		xpoints = intArray( 0 , 1.7*delta , 0 , -1.7*delta );
		// 1.7 * 2 = 3.4 truncates to 3, so the diamond reaches 3 pixels from the centre.
		ypoints = intArray( -1.7*delta , 0 , 1.7*delta , 0 );		 
		DIAMOND = new Polygon( xpoints, ypoints, 4 );

		// UP VECTOR HEAD
		double dBIG = k * delta;
		xpoints = intArray( -dBIG , dBIG , -dBIG );
		ypoints = intArray( -dBIG , 0 , dBIG );
		// Vertices (-3, -3), (3, 0) and (-3, 3): a right-pointing head, larger than
		// TRIANGLE_RIGHT.
		VECTOR_HEAD = new Polygon( xpoints, ypoints, 3 );

		// SQUARE
		xpoints = intArray( -delta , delta , delta , -delta );
		ypoints = intArray( -delta , -delta , delta , delta );		
		SQUARE = new Polygon( xpoints, ypoints, 4 );
		
		// CIRCLE
		k = 1.3;
		// Nine points on a radius of 1.3 * 2 = 2.6. Truncation toward zero turns 2.6 into 2, so
		// the outline is a coarse polygon within radius 2.
		int iNbrPoints = 9;
		xpoints = new int[iNbrPoints];
		ypoints = new int[iNbrPoints];
		for (int i=0; i<iNbrPoints; i++){
			double dAngle=2*Math.PI/iNbrPoints*i;
			xpoints[i] = (int)( k * delta * Math.cos( dAngle ) );
			ypoints[i] = (int)( k * delta * Math.sin( dAngle ) );
		}
		CIRCLE = new Polygon( xpoints, ypoints, iNbrPoints );
		
	}	
	
	/**
	 * Synchronized so concurrent callers share a single lazily created frame. display holds the
	 * same lock.
	 */
	public synchronized SimpleFrame getSimpleFrame(){
		if (frame == null) this.frame = new SimpleFrame( chart );
		return this.frame;
	}

	public synchronized void display(){
		SimpleFrame frame = this.getSimpleFrame();
		frame.setVisible(true);
		frame.setTitle( chart.getTitle().getText() );
	}
	
	public void saveAs(String fileName) throws IOException {
		File file = new File(fileName);
		ChartUtilities.saveChartAsPNG(file, chart, 600,400);
	}
	
	/**
	 * Plots a two independant series of (X, Y) points on the chart's graph.
	 * 
	 * @param x1
	 * @param y1
	 * 
	 * @param x2
	 * @param y2
	 */
	public void plot(double[] x1, double[] y1, double[] x2, double[] y2) {
		// Both pairs are validated before anything is built, so an invalid second pair leaves the
		// chart unchanged.
		if (x1 == null || y1 == null)
			throw new IllegalArgumentException(
					"Valid X and Y arrays should be provided");

		if (x1.length != y1.length)
			throw new IllegalArgumentException("X and Y should be of the same length");

		if (x2 == null || y2 == null)
			throw new IllegalArgumentException(
					"Valid X and Y arrays should be provided");

		if (x2.length != y2.length)
			throw new IllegalArgumentException("X and Y should be of the same length");

		XYSeriesCollection colxn = new XYSeriesCollection();

		XYSeries data1 = new XYSeries("Series 1", false, true);

		int iEntries = x1.length;
		for (int i = 0; i < iEntries; i++) {
			data1.add(x1[i], y1[i]);
		}

		colxn.addSeries(data1);

		XYSeries data2 = new XYSeries("Series 2", false, true);

		iEntries = x2.length;
		for (int i = 0; i < iEntries; i++) {
			data2.add(x2[i], y2[i]);
		}

		colxn.addSeries(data2);

		XYPlot plot = this.chart.getXYPlot();
		// Replaces the primary dataset, dropping series added there by plot(x, y). Datasets at
		// other indices remain.
		plot.setDataset(colxn);
	}
	
	public void clearPlot(){
		 XYPlot plot = this.chart.getXYPlot();
		 XYSeriesCollection colxn = (XYSeriesCollection)plot.getDataset();

		 // Only the primary collection is emptied; series from the styled plot overloads live at
		 // other dataset indices and stay.
		 if( colxn != null ) colxn.removeAllSeries();
	}
	
	/**
	 * Toggles the grid on and off.
	 */
	public void grid( boolean status ){
		XYPlot plot = this.chart.getXYPlot();
		plot.setRangeGridlinesVisible(status);
		plot.setDomainGridlinesVisible(status);		
	}
	
	/**
	 * Toggles the axis visibility on and off.
	 */	
	public void axis( boolean status ){
		XYPlot plot = this.chart.getXYPlot();
		plot.getDomainAxis().setVisible( status );
		plot.getRangeAxis().setVisible( status );
		
	}

	/**
	 * Toggles the visibility of the legend on and off.
	 * Please note this legend is for the whole chart.
	 */	
	public void legend( boolean status ){
		if( status )
			this.chart.addLegend( new LegendTitle(this.chart.getPlot()) );
		else
			this.chart.removeLegend();
	}
	
	// ***********************************************************************
	// UTILITY METHODS
	
	private static int[] intArray(double a, double b, double c, double d) {
		return new int[] { (int)a, (int)b, (int)c, (int)d };
	}

	private static int[] intArray(double a, double b, double c) {
		return new int[] { (int)a, (int)b, (int)c };
	}	
	
	private static int[] intArray(double[] data) {
		int iNbrPoints= data.length;
		
		int[] iAryPoints = new int[iNbrPoints];
		// The cast truncates toward zero, so 2.6 becomes 2 and -2.6 becomes -2, shrinking shapes
		// toward the origin rather than shifting them.
		for (int i=0; i<iNbrPoints; i++){
			iAryPoints[i] = (int) data[i];
		}
		
		return iAryPoints;
	}	

	private static class XY {
		public double x;
		public double y;
		
		public XY() {}
		
		public XY(double x,double y) {
			this.x=x;
			this.y=y;
		}
	}
	
	/**
	 * Rotates a XY data point around (0,0).
	 * 
	 * @param data a XY data point.
	 * @param angle an angle, in radians. The rotation is considered clockwise.
	 * @return The rotated data point.
	 */
	private static XY rotate(XY data, double angle){
		// In display coordinates the Y axis points down, so the mathematical formula turns
		// clockwise on screen. For example, (1, 0) with an angle of pi/2 gives (0, 1).
		double dX = data.x * Math.cos(angle) - data.y * Math.sin(angle);
		double dY = data.x * Math.sin(angle) + data.y * Math.cos(angle);		
		return new XY(dX,dY);
	}
	
	/**
	 * Creates a shape (a filled polygon) according to given (X, Y) coordinates.
	 * @param aryX An array of x coordinates.
	 * @param aryY An array of y coordinates.
	 * @param angle an angle, in radians, to rotate the shape around (0,0). 
	 * The rotation is considered clockwise.
	 * @return The shape, consisting of the points described by (x,y) coordinates
	 * (assuming the first point is automatically linked to the last point by a
	 * line).
	 */
	public static Shape createShape(double[] aryX, double[] aryY, double angle){
		// Empty arrays are accepted and give a polygon with no points.
		if (aryX==null || aryY==null) 
			throw new IllegalArgumentException("Valid arrays of data must be provided");
		int iNbrPoints = aryX.length;
		if (iNbrPoints != aryY.length)
			throw new IllegalArgumentException("Both arrays must be of the same length");
		
		// rotate coordinates if appropriate
		double[] dAryX = new double[iNbrPoints];
		double[] dAryY = new double[iNbrPoints];
		for (int i=0;i<iNbrPoints;i++){
			XY data = new XY(aryX[i], aryY[i]);
			XY dataRotated = SimpleXYChart.rotate(data,angle);
			dAryX[i] = dataRotated.x;
			dAryY[i] = dataRotated.y;
		}
		
		// Rotation is done in double precision, and truncation to int comes last, so small shapes
		// lose detail: 2.9 becomes 2.
		int[] xpoints = intArray(dAryX);
		int[] ypoints = intArray(dAryY);
		return new Polygon( xpoints, ypoints, iNbrPoints );
	}
	
    /**
     * Utility method to create a line chart (based on an <code>XYDataset</code>)
     * with default shapes drawn for each data item, optionally with tooltips and URLs.
     * 
     * @param title the chart's title.
     * @param xAxisLabel the x axis label.
     * @param yAxisLabel the y axis label.
     * @param dataset the data for the chart.
     * @param orientation the plot orientation (horizontal/vertical)
     * @param legend a flag specifying whether or not a legend is required.
     * @param tooltips configure chart to generate tool tips?
     * @param urls configure chart to generate URLs?
     * 
     * @return a chart.
     */
	protected static JFreeChart createLineShapePlot(
	        String title, String xAxisLabel, String yAxisLabel, XYDataset dataset, 
	        PlotOrientation orientation, boolean legend, boolean tooltips, 
	        boolean urls) {
	
	    NumberAxis xAxis = new NumberAxis(xAxisLabel);
	    // Auto-range does not force zero into view, so data far from zero still fills the plot.
	    xAxis.setAutoRangeIncludesZero(false);
	    NumberAxis yAxis = new NumberAxis(yAxisLabel);
	    yAxis.setAutoRangeIncludesZero(false);
	    XYPlot plot = new XYPlot(dataset, xAxis, yAxis, null);
	    XYToolTipGenerator toolTipGenerator = null;
	    if (tooltips) {
	        toolTipGenerator = new StandardXYToolTipGenerator();        
	    }
	    XYURLGenerator urlGenerator = null;
	    if (urls) {
	        urlGenerator = new StandardXYURLGenerator();
	    }
	    // Lines and shapes are drawn for the primary dataset. The tooltip and URL generators stay
	    // null unless their flags are set.
	    StandardXYItemRenderer renderer = new StandardXYItemRenderer(
	                            StandardXYItemRenderer.SHAPES_AND_LINES,
	                            toolTipGenerator, urlGenerator);
	    renderer.setShapesFilled(Boolean.TRUE);
	    plot.setRenderer(renderer);
	    plot.setOrientation(orientation);
	    return new JFreeChart(
	                        title, JFreeChart.DEFAULT_TITLE_FONT, plot, legend);
		
		
	}	
}
