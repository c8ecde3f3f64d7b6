/*
 * Builds item URLs for XYZ datasets by passing the dataset, series and item unchanged to the
 * inherited XY method.
 */
package org.jfree.chart.urls;

import org.jfree.data.xy.XYZDataset;

public class StandardXYZURLGenerator extends StandardXYURLGenerator
        implements XYZURLGenerator {
    
    private static final long serialVersionUID = 7980559900804690576L;
    
    public StandardXYZURLGenerator() {
        super();
    }

    public String generateURL(XYZDataset dataset, int series, int item) {
        return super.generateURL(dataset, series, item);
    }
    
}
