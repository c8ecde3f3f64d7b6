package org.jfree.chart.plot;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.data.Range;
import org.jfree.data.xy.XYDataset;

/**
 * An XY plot that can optionally draw a unit circle, with both axes fixed
 * to the range -1.1 to 1.1.
 */


public class VectPiePlot extends XYPlotEtendu
                                implements Cloneable, Serializable
{
        private static final long serialVersionUID = -477525209363105945L;

        private boolean m_pie;
    /**
     * Creates the plot; when <code>pie</code> is true, the unit circle is drawn.
     */
    public VectPiePlot(XYDataset dataset,
                          ValueAxis domainAxis,
                          ValueAxis rangeAxis, boolean pie)
    {
        super(dataset, domainAxis, rangeAxis, null);
        m_pie=pie;
    }

    public void drawPie(Graphics2D g2,
                        Rectangle2D dataArea) {
        
        g2.setPaint(Color.black);
        // Java2D y grows downward, so the circle's bounding box starts at data (-1, 1), its
        // top-left corner.
        int x = (int)this.getDomainAxis().valueToJava2D(-1,dataArea,this.getDomainAxisEdge());
        int y = (int)this.getRangeAxis().valueToJava2D(1,dataArea,this.getRangeAxisEdge());
        // Width and height both come from the domain axis, so the oval is round only when both
        // axes map one unit to the same pixel length. For example, -1 at 10 px and 1 at 110 px
        // give a 100 px diameter.
        int d = (int)this.getDomainAxis().valueToJava2D(1,dataArea,this.getDomainAxisEdge())-x;
        g2.drawOval(x,y,d,d);
        
    }

     @Override
     public void draw(Graphics2D g2,
                     Rectangle2D area,
                     Point2D anchor,
                     PlotState parentState,
                     PlotRenderingInfo info)
    {
            // Delegates with a ratio of 1.0, so both draw entry points behave the same.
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
        // Axes are fixed to -1.1..1.1 only when the circle is shown, leaving a 0.1 margin around
        // the unit circle. Otherwise they keep whatever range they already had.
        if (m_pie) {
        YAxis.setRange(new  Range(-1.1,1.1),false,false);
        XAxis.setRange(new  Range(-1.1,1.1),false,false);
        }
        
    
        
    
        super.draw(g2, area, anchor, parentState, info,rapport);        
        
        // Drawn after the superclass so the circle lies on top of the plotted data.
        if (m_pie) {
        this.drawPie(g2,dataArea);
        }
        
    }
}
