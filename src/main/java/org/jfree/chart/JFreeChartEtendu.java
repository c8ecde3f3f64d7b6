/*
 * Chart that draws itself the way JFreeChart.draw does, except that an XYPlotEtendu receives the
 * stored ratio of the length of one X unit to one Y unit. setRapport stores the ratio and fires a
 * change event so panels listening to the chart redraw with it. Plots of any other class are drawn
 * by their standard draw, and the ratio has no effect on them.
 */
package org.jfree.chart;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.entity.JFreeChartEntity;
import org.jfree.chart.event.ChartProgressEvent;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlotEtendu;
import org.jfree.chart.title.Title;
import org.jfree.ui.Align;

/**
 * Graphe du programme : il transmet au dessin de son XYPlotEtendu le rapport
 * des longueurs d'une unité en X et d'une unité en Y.
 */
public class JFreeChartEtendu extends JFreeChart {

	private static final long serialVersionUID = 1L;

	/**
	 * The default of 1.0 gives equal unit lengths on both axes. The value is passed unchanged to
	 * XYPlotEtendu, which replaces values below its minimum.
	 */
	private double m_rapport = 1.0;

	public JFreeChartEtendu(String titre, Font police, Plot plot, boolean legende) {
		super(titre, police, plot, legende);
	}

	public void setRapport(double rapport) {
		m_rapport = rapport;
		// The change event makes listening panels redraw with the new ratio.
		fireChartChanged();
	}

	/**
	 * Même dessin que JFreeChart.draw, si ce n'est que le graphe d'un
	 * XYPlotEtendu reçoit le rapport.
	 */
	@Override
	public void draw(Graphics2D g2, Rectangle2D chartArea, Point2D anchor, ChartRenderingInfo info) {
		// Start and finish progress events bracket the whole drawing.
		notifyListeners(new ChartProgressEvent(this, this, ChartProgressEvent.DRAWING_STARTED, 0));
		EntityCollection entites = null;
		// Rendering info is cleared and refilled on each draw, and entities are collected only
		// when info is given.
		if (info != null) {
			info.clear();
			info.setChartArea(chartArea);
			entites = info.getEntityCollection();
		}
		if (entites != null) {
			entites.add(new JFreeChartEntity((Rectangle2D) chartArea.clone(), this));
		}
		// The caller's clip is saved so drawing stays inside chartArea here and is restored at the
		// end.
		Shape clipSauve = g2.getClip();
		g2.clip(chartArea);
		g2.addRenderingHints(getRenderingHints());

		// fond, image de fond et bordure
		if (getBackgroundPaint() != null) {
			g2.setPaint(getBackgroundPaint());
			g2.fill(chartArea);
		}
		Image image = getBackgroundImage();
		if (image != null) {
			Composite composite = g2.getComposite();
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
					getBackgroundImageAlpha()));
			// The image keeps its natural size and is aligned inside the chart area.
			Rectangle2D dest = new Rectangle2D.Double(0.0, 0.0, image.getWidth(null),
					image.getHeight(null));
			Align.align(dest, chartArea, getBackgroundImageAlignment());
			g2.drawImage(image, (int) dest.getX(), (int) dest.getY(), (int) dest.getWidth(),
					(int) dest.getHeight(), null);
			g2.setComposite(composite);
		}
		Paint couleurBord = getBorderPaint();
		Stroke traitBord = getBorderStroke();
		if (isBorderVisible() && couleurBord != null && traitBord != null) {
			g2.setPaint(couleurBord);
			g2.setStroke(traitBord);
			// One pixel is subtracted so the right and bottom edges of the border stay inside the
			// area.
			g2.draw(new Rectangle2D.Double(chartArea.getX(), chartArea.getY(),
					chartArea.getWidth() - 1.0, chartArea.getHeight() - 1.0));
		}

		// titre et sous-titres (dont la légende)
		Rectangle2D zone = new Rectangle2D.Double();
		// drawTitle takes each title's space out of zone, so the plot receives what remains after
		// the padding and every visible title.
		zone.setRect(chartArea);
		getPadding().trim(zone);
		if (getTitle() != null && getTitle().isVisible()) {
			EntityCollection e = drawTitle(getTitle(), g2, zone, entites != null);
			if (e != null && entites != null) {
				entites.addAll(e);
			}
		}
		Iterator<?> iter = getSubtitles().iterator();
		while (iter.hasNext()) {
			Title titre = (Title) iter.next();
			if (titre.isVisible()) {
				EntityCollection e = drawTitle(titre, g2, zone, entites != null);
				if (e != null && entites != null) {
					entites.addAll(e);
				}
			}
		}

		// le graphe, avec le rapport
		PlotRenderingInfo infoPlot = null;
		if (info != null) {
			infoPlot = info.getPlotInfo();
		}
		// Only XYPlotEtendu takes the extra ratio argument; no parent state is passed in either
		// case.
		if (getPlot() instanceof XYPlotEtendu) {
			((XYPlotEtendu) getPlot()).draw(g2, zone, anchor, null, infoPlot, m_rapport);
		} else {
			getPlot().draw(g2, zone, anchor, null, infoPlot);
		}

		// Restores the caller's clip saved at the start.
		g2.setClip(clipSauve);
		notifyListeners(new ChartProgressEvent(this, this, ChartProgressEvent.DRAWING_FINISHED, 100));
	}
}
