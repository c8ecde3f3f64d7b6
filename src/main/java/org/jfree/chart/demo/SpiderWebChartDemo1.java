package org.jfree.chart.demo;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.SpiderWebPlot;
import org.jfree.data.category.CategoryDataset;

/**
 * A spider web chart demo.
 * 
 */
public class SpiderWebChartDemo1 extends ChartCreator {
    
    /**
     * Creates an instance of the demo chart.
     *
     * @return The chart.
     */
    @Override
    public JFreeChart createChart() {
        
        // Three series (Cars, Trucks, Buses) over five categories. The plot draws one web per
        // series, with one spoke per category.
        CategoryDataset dataset = DatasetCreator.createDefaultCategoryDataset();
        SpiderWebPlot plot = new SpiderWebPlot(dataset);
        // The final true adds a legend.
        return new JFreeChart("Spider Web Chart Demo 1", 
                JFreeChart.DEFAULT_TITLE_FONT, plot, true);

    }

}
