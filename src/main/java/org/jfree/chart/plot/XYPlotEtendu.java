package org.jfree.chart.plot;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.Range;
import org.jfree.data.xy.XYDataset;

/**
 * XYPlot du programme : zone des données carrée et centrée (facultative),
 * axes orthonormés selon un rapport des longueurs (facultatif), et zone des
 * données du dernier dessin accessible aux sous-classes.
 */
public class XYPlotEtendu extends XYPlot {

	private static final long serialVersionUID = 1L;

	/**
	 * Plus petit rapport utilisé : le curseur des propriétés descend à 0, qui
	 * demanderait un axe X infini.
	 */
	public static final double RAPPORT_MIN = 0.01;

	/** Zone des données (Java2D) du dernier dessin. */
	protected Rectangle2D dataArea;

	private boolean m_zoneCarree;

	private boolean m_axesEgaux;

	/** Espace des axes imposé pendant le dessin en cours (null sinon). */
	private transient AxisSpace m_espaceFixe;

	/**
	 * Plages d'origine (avant élargissement) et plages posées au dernier
	 * dessin : tant qu'un axe garde la plage posée, on repart de son origine,
	 * ainsi un redimensionnement n'élargit pas les axes indéfiniment.
	 */
	private Range m_origineX, m_origineY, m_poseeX, m_poseeY;

	public XYPlotEtendu(XYDataset dataset, ValueAxis domainAxis, ValueAxis rangeAxis,
			XYItemRenderer renderer) {
		super(dataset, domainAxis, rangeAxis, renderer);
	}

	/**
	 * Zone des données : le plus grand carré centré dans la place que laissent
	 * les axes.
	 */
	public void setUseSquaredAndCenteredArea(boolean carre) {
		m_zoneCarree = carre;
		fireChangeEvent();
	}

	/**
	 * Axes orthonormés : au dessin, les plages des axes sont élargies (jamais
	 * rétrécies) pour qu'une unité en X mesure rapport fois une unité en Y.
	 */
	public void useEqualAxes(boolean egaux) {
		m_axesEgaux = egaux;
		fireChangeEvent();
	}

	@Override
	public void draw(Graphics2D g2, Rectangle2D area, Point2D anchor, PlotState parentState,
			PlotRenderingInfo info) {
		draw(g2, area, anchor, parentState, info, 1.0);
	}

	/**
	 * Dessine le graphe ; rapport : longueur d'une unité en X sur celle d'une
	 * unité en Y quand les axes sont orthonormés.
	 */
	public void draw(Graphics2D g2, Rectangle2D area, Point2D anchor, PlotState parentState,
			PlotRenderingInfo info, double rapport) {
		if (area.getWidth() <= MINIMUM_WIDTH_TO_DRAW || area.getHeight() <= MINIMUM_HEIGHT_TO_DRAW) {
			super.draw(g2, area, anchor, parentState, info);
			return;
		}
		// même découpage que XYPlot.draw : marges, espace des axes, décalage
		Rectangle2D zone = (Rectangle2D) area.clone();
		getInsets().trim(zone);
		AxisSpace espace = calculateAxisSpace(g2, zone);
		if (m_axesEgaux) {
			// les graduations changent avec les plages : un second passage
			// ajuste l'espace des axes, qui est ensuite imposé au dessin
			egaliserAxes(zoneDonnees(espace, zone), rapport);
			espace = calculateAxisSpace(g2, zone);
			egaliserAxes(zoneDonnees(espace, zone), rapport);
		}
		dataArea = zoneDonnees(espace, zone);
		m_espaceFixe = espace;
		try {
			super.draw(g2, area, anchor, parentState, info);
		} finally {
			m_espaceFixe = null;
		}
	}

	@Override
	protected AxisSpace calculateAxisSpace(Graphics2D g2, Rectangle2D plotArea) {
		if (m_espaceFixe != null) {
			return m_espaceFixe;
		}
		AxisSpace espace = super.calculateAxisSpace(g2, plotArea);
		if (m_zoneCarree) {
			Rectangle2D zone = espace.shrink(plotArea, null);
			getAxisOffset().trim(zone);
			double ecart = zone.getWidth() - zone.getHeight();
			if (ecart > 0) {
				espace.setLeft(espace.getLeft() + ecart / 2);
				espace.setRight(espace.getRight() + ecart / 2);
			} else {
				espace.setTop(espace.getTop() - ecart / 2);
				espace.setBottom(espace.getBottom() - ecart / 2);
			}
		}
		return espace;
	}

	/**
	 * Zone des données telle que XYPlot.draw la calcule (coordonnées entières).
	 */
	private Rectangle zoneDonnees(AxisSpace espace, Rectangle2D zone) {
		Rectangle2D r = espace.shrink(zone, null);
		getAxisOffset().trim(r);
		int x0 = (int) Math.ceil(r.getMinX());
		int y0 = (int) Math.ceil(r.getMinY());
		int x1 = (int) Math.floor(r.getMaxX());
		int y1 = (int) Math.floor(r.getMaxY());
		return new Rectangle(x0, y0, x1 - x0, y1 - y0);
	}

	/**
	 * Élargit la plage de l'axe trop « étiré » pour que, dans la zone donnée,
	 * une unité en X mesure rapport fois une unité en Y.
	 */
	private void egaliserAxes(Rectangle2D zone, double rapport) {
		ValueAxis axeX = getDomainAxis();
		ValueAxis axeY = getRangeAxis();
		if (axeX == null || axeY == null || zone.isEmpty()) {
			return;
		}
		if (!(rapport >= RAPPORT_MIN) || Double.isInfinite(rapport)) {
			rapport = RAPPORT_MIN;
		}
		if (!axeX.getRange().equals(m_poseeX)) {
			m_origineX = axeX.getRange();
		}
		if (!axeY.getRange().equals(m_poseeY)) {
			m_origineY = axeY.getRange();
		}
		boolean vertical = getOrientation() == PlotOrientation.VERTICAL;
		double pixelsX = vertical ? zone.getWidth() : zone.getHeight();
		double pixelsY = vertical ? zone.getHeight() : zone.getWidth();
		double longueurX = m_origineX.getLength();
		double longueurY = m_origineY.getLength();
		m_poseeX = m_origineX;
		m_poseeY = m_origineY;
		if (pixelsX / longueurX > rapport * pixelsY / longueurY) {
			m_poseeX = elargir(m_origineX, pixelsX * longueurY / (rapport * pixelsY));
		} else {
			m_poseeY = elargir(m_origineY, rapport * pixelsY * longueurX / pixelsX);
		}
		axeX.setRange(m_poseeX, false, false);
		axeY.setRange(m_poseeY, false, false);
	}

	/** Plage de même centre et de la longueur donnée. */
	private static Range elargir(Range plage, double longueur) {
		return new Range(plage.getCentralValue() - longueur / 2, plage.getCentralValue() + longueur / 2);
	}
}
