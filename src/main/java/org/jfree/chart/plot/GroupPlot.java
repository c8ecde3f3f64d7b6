package org.jfree.chart.plot;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.Range;
import org.jfree.data.xy.XYDataset;

/**
 * An XY plot whose axes are always fixed to the range -0.1 to 1.1.
 */


public class GroupPlot extends XYPlotEtendu
                                implements Cloneable, Serializable
{
        private static final long serialVersionUID = -477525209363105945L;

        public GroupPlot(XYDataset dataset,
                          NumberAxis domainAxis,
                          NumberAxis rangeAxis,
                          XYItemRenderer renderer)

{
    super(dataset, domainAxis, rangeAxis, renderer);
    

}                         

     @Override
     public void draw(Graphics2D g2,
                     Rectangle2D area,
                     Point2D anchor,
                     PlotState parentState,
                     PlotRenderingInfo info)
    {
            // Delegates with a ratio of 1.0, so both draw entry points apply the same fixed axis
            // range.
            draw(g2, area, anchor, parentState, info, 1.0);
    }
    
    /**
     * Draws the plot on a Java 2D graphics device (such as the screen or a
     * printer).
     *
     * @param g2  the graphics device.
     * @param area  the plot area.
     * @param anchor  an anchor point in Java2D space (<code>null</code>
     *     permitted).
     * @param parentState  the state from the parent plot, if there is one.
     * @param info  records information about the drawing.
     * @param rapport  contient le rapport des longueur pour l'affichage des labels
     */
    @Override
    public void draw(Graphics2D g2,
                     Rectangle2D area,
                     Point2D anchor,
                     PlotState parentState,
                     PlotRenderingInfo info,
                     double rapport)
    {
    
    

        ValueAxis  XAxis = getDomainAxis();
        ValueAxis  YAxis = getRangeAxis();
        // Both axes are reset to -0.1..1.1 on every draw, before the superclass lays out and
        // paints, so a zoom or range set elsewhere is overridden each time. Passing false for
        // notify keeps the change from firing an event while drawing.
        YAxis.setRange(new  Range(-0.1,1.1),false,false);
        XAxis.setRange(new  Range(-0.1,1.1),false,false);
        
    
        
    
        super.draw(g2, area, anchor, parentState, info,rapport);        
        
    }
}
