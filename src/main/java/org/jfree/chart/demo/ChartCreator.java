package org.jfree.chart.demo;

import org.jfree.chart.JFreeChart;

/**
 * An abstract superclass for building demo charts.
 * 
 */
public abstract class ChartCreator {
    
    /**
     * Creates an instance of the demo chart.
     *
     * @return The chart.
     */
    public abstract JFreeChart createChart();
    
    /**
     * Returns a readable name for the chart.
     * 
     * @return A readable name that describes the demo chart.
     */
    public String getName() {
        String fullName = getClass().getName();
        // Strips the package, so "org.jfree.chart.demo.SpiderWebChartDemo1" becomes
        // "SpiderWebChartDemo1".
        String name = fullName.substring(fullName.lastIndexOf('.') + 1);
        
        // Add spaces to the name.
        char[] chars = name.toCharArray();
        StringBuffer sb = new StringBuffer();
        // Starting at true stops the first character from matching the first rule. A leading space
        // added by the second rule is removed by trim().
        boolean prevIsUpperOrDigit = true;
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            boolean isUpperOrDigit = Character.isUpperCase(c) 
                    || Character.isDigit(c);
            // A space goes before an upper-case letter or digit that follows a lower-case letter,
            // or that starts a lower-case run. "SpiderWebChartDemo1" gives "Spider Web Chart Demo
            // 1", and "XYZChart" gives "XYZ Chart".
            if ((!prevIsUpperOrDigit && isUpperOrDigit) 
                    || (isUpperOrDigit && i + 1 < chars.length
                            && Character.isLowerCase(chars[i + 1]))) {
                sb.append(' ');
            }
            sb.append(c);
            prevIsUpperOrDigit = isUpperOrDigit;
        }
        return sb.toString().trim();
    }
}
