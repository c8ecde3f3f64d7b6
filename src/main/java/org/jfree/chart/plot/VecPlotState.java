package org.jfree.chart.plot;

import java.awt.Color;
import java.awt.Paint;

import org.jfree.chart.renderer.RendererState;

/**
 * Rendering state holding the origin of the vectors, the radius of the
 * circle and the paint used for the circle.
 */
public class VecPlotState extends RendererState 
{
    /** La couleur des cercles par defaut */
    private Paint DEFAULT_PAINT = Color.white;

	
    /** Abszisse de l'origine des vecteurs */
    private double m_x;
        	
    /** Ordonnee de l'origine des vecteurs */
    private double m_y;
    
    /** Rayon du cercle */
    private double m_rayon;
    
    /** Couleur du cercle */
    private Paint m_couleurCercle;

    /** 
     * Constructs and initialise objet
     */
    public VecPlotState(PlotRenderingInfo info) {
            // Origin (0, 0), zero radius and white circle paint, like the three-value constructor.
            super(info);
            this.setX(0); 
            this.setY(0);
            this.setRayon(0);
            this.setCercle(DEFAULT_PAINT);
    }

    /** 
     * Constructs and initialises object
     */
    public VecPlotState(PlotRenderingInfo info ,double x, double y, double rayon){
            super(info);
            this.setX(x); 
            this.setY(y);
            this.setRayon(rayon);
            this.setCercle(DEFAULT_PAINT); 
    }

    /** 
     * Constructs and initialises object
     */
    public VecPlotState(PlotRenderingInfo info ,double x, double y, double rayon, Paint cercle){
            // Only this constructor lets the caller choose the circle paint; it is stored as
            // given, so null is kept and not replaced by the default.
            super(info);
            this.setX(x); 
            this.setY(y);
            this.setRayon(rayon);
            this.setCercle(cercle);
    }

    public double getX() {
            return m_x;
    }
    
    public void setX( double x ) {
            m_x = x;
    }
    
    public double getY() {
            return m_y;
    }
    
    public void setY( double y ){
            m_y = y;
    }	
    
    public double getRayon() {
            return m_rayon;
    }
    
    /**
     * No range check is made, so zero or negative radii are stored unchanged.
     */
    public void setRayon( double rayon ){
            m_rayon = rayon;
    }
    
    public Paint getCercle() {
            return m_couleurCercle;
    }
    
    public void setCercle( Paint cercle ){
            m_couleurCercle = cercle;
    }


}
