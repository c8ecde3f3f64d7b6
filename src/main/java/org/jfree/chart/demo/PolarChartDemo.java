/*
 * Opens a frame showing a polar chart of a one-item vector series. The constructor builds the
 * dataset, passes it to createChart, wraps the chart in a PolarChartPanel and installs that panel
 * as the content pane.
 */
package org.jfree.chart.demo;

import java.awt.Dimension;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.PolarChartPanel;
import org.jfree.chart.plot.PolarPlot;
import org.jfree.chart.renderer.DefaultPolarItemRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.VectorSeries;
import org.jfree.data.xy.VectorSeriesCollection;
import org.jfree.ui.ApplicationFrame;

/**
 * A demo of a polar chart.
 */
public class PolarChartDemo extends ApplicationFrame {

    /** For serialization. */
    private static final long serialVersionUID = 2019237349040333685L;

    /**
     * A demonstration application showing a polar chart.
     * 
     * @param title  the frame title.
     */
    public PolarChartDemo(final String title) {

        super(title);

        XYDataset dataset = createDataset();
        JFreeChart chart = createChart(dataset);
        ChartPanel chartPanel = new PolarChartPanel(chart);
        chartPanel.setPreferredSize(new Dimension(500, 270));
        // With enforcement off, the chart panel keeps a file name chosen when saving as typed,
        // instead of adding an image suffix.
        chartPanel.setEnforceFileExtensions(false);
        setContentPane(chartPanel);
    }

    /** @return an XY dataset */
    private XYDataset createDataset() {

        VectorSeries mySerie = new VectorSeries("");
        // The single item sits at x 0 and y 0, with vector components 1 and 0.
        mySerie.add(0.0, 0.0, 1.0, 0.0);

        VectorSeriesCollection myData =
                new VectorSeriesCollection();
        myData.addSeries(mySerie);
        return myData;

    }

    /** @return the polar chart */
    private JFreeChart createChart(XYDataset dataset) {
        JFreeChart chart = ChartFactory.createPolarChart(
            "Polar Chart Demo",
            dataset,
            true,  // legend
            true,  // tooltips
            false  // urls
        );
        PolarPlot plot = (PolarPlot) chart.getPlot();
        // The cast relies on createPolarChart having installed a DefaultPolarItemRenderer. Turning
        // off filling for series 0 draws that series as an outline.
        DefaultPolarItemRenderer renderer = 
                (DefaultPolarItemRenderer) plot.getRenderer();
        renderer.setSeriesFilled(0, false);
        return chart;
    }
}
