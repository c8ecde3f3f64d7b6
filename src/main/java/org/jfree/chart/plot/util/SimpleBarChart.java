package org.jfree.chart.plot.util;

import java.io.File;
import java.io.IOException;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * Represents a simple bar chart, with reduced flexibility versus the
 * underlying ChartFactory.createBarChart.
 */
public class SimpleBarChart
{
  public JFreeChart chart;

  // ***********************************************************************
  // CONSTRUCTORS

  public SimpleBarChart(CategoryDataset dataset)
  {
    init(dataset);
  }

  /**
   * Creates a simple bar chart and some labels (labels for series are displayed at the bottom of the chart).
   * 
   * @param values
   * @param categoryNames
   * @param seriesName
   */
  public SimpleBarChart(double[] values, String[] categoryNames, String seriesName)
  {
    // seriesName is not checked. Every value goes into that single series, keyed by its category
    // name, and a repeated category name overwrites the earlier value.
    if (values == null || categoryNames == null)
      throw new IllegalArgumentException("Valid values and category names must be provided");
    if (values.length != categoryNames.length)
      throw new IllegalArgumentException("The number of values must equal the number of category names");

    DefaultCategoryDataset dataset = new DefaultCategoryDataset();

    int iNbrValues = values.length;
    for (int i = 0; i < iNbrValues; i++)
    {
      dataset.addValue(values[i], seriesName, categoryNames[i]);
    }

    init(dataset);
  }

  /**
   * values[i] and categoryNames[i] describe series i, and each pair of rows must have equal
   * length. A null inner row fails with a NullPointerException at the length check.
   */
  public SimpleBarChart(double[][] values, String[][] categoryNames, String[] seriesNames)
  {
    if (values == null || categoryNames == null || seriesNames == null)
    {
      throw new IllegalArgumentException("Valid values, category, and series names must be provided");
    }
    if (seriesNames.length != values.length)
    {
      throw new IllegalArgumentException("The number of values must equal the number of series names");
    }
    if (seriesNames.length != categoryNames.length)
    {
      throw new IllegalArgumentException("The number of values must equal the number of series names");
    }
    int iNbrSeries = seriesNames.length;
    for (int i = 0; i < iNbrSeries; i++)
    {
      int iNbrSeriesValues = values[i].length;
      int iNbrCategoryValues = categoryNames[i].length;
      if (iNbrSeriesValues != iNbrCategoryValues)
        throw new IllegalArgumentException("In series " + i + " the number of values must equal the number of series names");
    }
    // All data is valid
    DefaultCategoryDataset dataset = new DefaultCategoryDataset();
    // Every row is validated before the dataset is built, so an invalid row leaves no partial
    // chart.
    for (int i = 0; i < iNbrSeries; i++)
    {
      double[] dAryValues = values[i];
      String[] strAryCategoryNames = categoryNames[i];
      String strSeriesName = seriesNames[i];
      int iNbrValues = dAryValues.length;
      for (int j = 0; j < iNbrValues; j++)
      {
        dataset.addValue(dAryValues[j], strSeriesName, strAryCategoryNames[j]);
      }
    }
    init(dataset);
  }

  private void init(CategoryDataset dataset)
  {
    String strTitle = "";
    // Empty title and fixed axis labels Category and Value; legend and tooltips are on, URLs off.
    chart = ChartFactory.createBarChart(strTitle, "Category", "Value", dataset, PlotOrientation.VERTICAL, true, true, false);
  }

  // ***********************************************************************
  // UTILITY METHODS

  /**
   * Sets the chart's title.
   * 
   * @param title
   */
  public void setTitle(String title)
  {
    chart.setTitle(title);
    // The frame exists only after display, so before then only the chart title changes. display
    // copies it later.
    if (frame != null)
      frame.setTitle(title);
  }

  /**
   * Reference to the frame to display this chart's informations.
   */
  private SimpleFrame frame = null;

  public void display()
  {
    // The frame is created once and reused. Each call resets it to 600 x 350, undoing
    // setWindowSize, and copies the current chart title.
    if (frame == null)
      frame = new SimpleFrame(chart);
    frame.setSize(600, 350);
    frame.setVisible(true);
    frame.setTitle(chart.getTitle().getText());
  }

  public void saveAs(String fileName) throws IOException
  {
    File file = new File(fileName);
    // The PNG is always 600 x 400 pixels, whatever the window size.
    ChartUtilities.saveChartAsPNG(file, chart, 600, 400);
  }

  /**
   * Sets the category (x) axis label.
   * 
   * @param label
   */
  public void setCategoryLabel(String label)
  {
    ((CategoryPlot) chart.getPlot()).setDomainAxis(new CategoryAxis(label));
  }

  /**
   * Sets the values (y) axis label.
   * 
   * @param label
   */
  public void setValuesLabel(String label)
  {
    ((CategoryPlot) chart.getPlot()).setRangeAxis(new NumberAxis(label));
  }

  // ***********************************************************************
  // WORKING METHODS

  /**
   * Sets the size of the window to display the chart.
   * @param width The width of the window.
   * @param height The height of the window.
   */
  public void setWindowSize(int width, int height) {
	  // Before display creates the frame this does nothing, and display would reset the size
	  // anyway.
	  if (frame == null) return;
	  frame.setSize(width, height);
  }  
}
