package org.jfree.chart.annotations;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.Serializable;

import org.jfree.text.TextUtilities;
import org.jfree.util.PublicCloneable;

/**
 * A text annotation that also stores a separate point (Ptsx, Ptsy). The label position lives in
 * the superclass x/y, reached through the Lbl accessors.
 */
public class XYIDAnnotation extends XYTextAnnotation implements Cloneable, PublicCloneable,
        Serializable {

    private static final long serialVersionUID = -2166877245792880830L;

    /**
     * Kept next to the inherited paint so that getColor can return a Color. setColor updates both.
     */
    private Color m_couleur;

    private double m_Ptsx;

    private double m_Ptsy;

    /**
     * @param lblX
     *            the x coordinate
     */
    public void setLblx(double lblX) {
        setX(lblX);
    }

    /**
     * @param lblY
     *            the y coordinate
     */
    public void setLbly(double lblY) {
        setY(lblY);
    }

    /**
     * @return lblx
     */
    public double getLblx() {
        return getX();
    }

    /**
     * @return lbly
     */
    public double getLbly() {
        return getY();
    }

    /**
     * @param ptsX
     *            the x coordinate of the point
     */
    public void setPtsx(double ptsX) {
        // The point coordinates are stored only in this class, and nothing in this class reads
        // them.
        m_Ptsx = ptsX;
    }

    /**
     * @param ptsY
     *            the y coordinate of the point
     */
    public void setPtsy(double ptsY) {
        m_Ptsy = ptsY;
    }

    /**
     * @return the x coordinate of the point
     */
    public double getPtsx() {
        return m_Ptsx;
    }

    /**
     * @return the y coordinate of the point
     */
    public double getPtsy() {
        return m_Ptsy;
    }

    /**
     * @param annot
     *            the annot
     */
    public void setAnnot(String annot) {
        super.setText(annot);
    }

    /**
     * @return the annot
     */
    public String getAnnot() {
        return super.getText();
    }

    /**
     * Rectangle du texte en Java2D, relatif au point d'ancrage, selon la police et l'ancrage de
     * l'annotation : y est le haut du texte et x le décalage horizontal du centre du texte (0 pour
     * un texte centré), comme le lit Canvas.findAnnot.
     * 
     * @param g2
     *            le contexte graphique (null : un contexte hors écran)
     * @return le rectangle du texte
     */
    public Rectangle2D getBounds(Graphics2D g2) {
        Graphics2D g = (g2 != null) ? g2 : new BufferedImage(1, 1,
                BufferedImage.TYPE_INT_RGB).createGraphics();
        Font police = g.getFont();
        g.setFont(getFont());
        Rectangle2D r = TextUtilities.calculateRotatedStringBounds(getText(), g, 0f, 0f,
                getTextAnchor(), getRotationAngle(), getRotationAnchor()).getBounds2D();
        g.setFont(police);
        return new Rectangle2D.Double(r.getCenterX(), r.getY(), r.getWidth(), r.getHeight());
    }

    public Color getColor() {
        return m_couleur;
    }

    public void setColor(Color couleur) {
        this.m_couleur = couleur;
        // The inherited paint must be kept in step, because it is what colours the drawn text.
        this.setPaint(couleur);
    }

    /**
     * Instantiates a new XY id annotation
     * 
     * @param label
     *            the label
     * @param lblX
     *            the x coordinate of the label
     * @param lblY
     *            the y coordinate of the label
     * @param ptsX
     *            the x coordinate of the point
     * @param ptsY
     *            the y coordinate of the point
     * @param couleur
     *            the color of the annotation
     */
    public XYIDAnnotation(String label, double lblX, double lblY, double ptsX, double ptsY,
            Color couleur) {
        // The label text and position go to the superclass first. The point and colour are then
        // set through the setters, so m_couleur and the paint start out equal.
        super(label, lblX, lblY);

        setPtsx(ptsX);
        setPtsy(ptsY);
        setColor(couleur);
    }

    /**
     * Instantiates a new XY id annotation
     * 
     * @param label
     *            the label
     * @param lblX
     *            the x coordinate of the label
     * @param lblY
     *            the y coordinate of the label
     * @param ptsX
     *            the x coordinate of the point
     * @param ptsY
     *            the y coordinate of the point
     */
    public XYIDAnnotation(String label, double lblX, double lblY, double ptsX, double ptsY) {
        // The cast requires the inherited default paint to be a Color. Otherwise the constructor
        // would throw a ClassCastException.
        this(label, lblX, lblY, ptsX, ptsY, (Color) DEFAULT_PAINT);
    }
}
