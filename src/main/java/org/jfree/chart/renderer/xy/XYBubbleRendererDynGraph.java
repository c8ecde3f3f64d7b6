/*
 * Draws each XYZ item as a filled and outlined circle centred on its X and Y position. The
 * diameter comes from |Z| and the smaller side of the data area, not from either axis. drawItem
 * first drops items it cannot draw. It then converts X and Y to Java2D space, swapping them for
 * horizontal plots, and builds one Ellipse2D. That same shape is used for painting, for the
 * hit-test entity and for the crosshair update.
 */
package org.jfree.chart.renderer.xy;

import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYZDataset;

import outils.Constantes;

/**
 * Bulles dont Z est une taille relative (et non une valeur des axes) : le
 * diamètre vaut Z fois Constantes.TAILLE_MAX_CERCLE_EN_POURCENTAGE du plus
 * petit côté de la zone des données. Les bulles restent rondes quelles que
 * soient les échelles des axes.
 */
public class XYBubbleRendererDynGraph extends XYBubbleRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public void drawItem(Graphics2D g2, XYItemRendererState state, Rectangle2D dataArea,
			PlotRenderingInfo info, XYPlot plot, ValueAxis domainAxis, ValueAxis rangeAxis,
			XYDataset dataset, int series, int item, CrosshairState crosshairState, int pass) {
		// A hidden item, or a dataset without Z values, returns before the cast on the Z line,
		// which would otherwise fail.
		if (!getItemVisible(series, item) || !(dataset instanceof XYZDataset)) {
			return;
		}
		double x = dataset.getXValue(series, item);
		double y = dataset.getYValue(series, item);
		double z = ((XYZDataset) dataset).getZValue(series, item);
		// A NaN in X, Y or Z leaves the item with no shape, no entity and no crosshair update.
		if (Double.isNaN(x) || Double.isNaN(y) || Double.isNaN(z)) {
			return;
		}
		PlotOrientation orientation = plot.getOrientation();
		double transX = domainAxis.valueToJava2D(x, dataArea, plot.getDomainAxisEdge());
		double transY = rangeAxis.valueToJava2D(y, dataArea, plot.getRangeAxisEdge());
		// The sign of Z is dropped, so -0.5 and 0.5 give the same circle. With Z = 0.5 and a 400
		// by 300 data area, d is 0.5 × 300 = 150 times the constant.
		double d = Math.abs(z) * Constantes.TAILLE_MAX_CERCLE_EN_POURCENTAGE
				* Math.min(dataArea.getWidth(), dataArea.getHeight());
		// en orientation horizontale, l'axe X est vertical
		double cx = (orientation == PlotOrientation.VERTICAL) ? transX : transY;
		// cx and cy are screen positions, so they are swapped here; transX and transY stay in axis
		// order for the crosshair call.
		double cy = (orientation == PlotOrientation.VERTICAL) ? transY : transX;
		// The bounding box starts half a diameter up and left, so the circle is centred on (cx,
		// cy).
		Ellipse2D cercle = new Ellipse2D.Double(cx - d / 2, cy - d / 2, d, d);

		// The fill is painted before the outline, so the outline stays visible on top of it.
		g2.setPaint(getItemPaint(series, item));
		g2.fill(cercle);
		g2.setStroke(getItemOutlineStroke(series, item));
		g2.setPaint(getItemOutlinePaint(series, item));
		g2.draw(cercle);

		if (isItemLabelVisible(series, item)) {
			drawItemLabel(g2, orientation, dataset, series, item, cx, cy, false);
		}
		if (info != null) {
			EntityCollection entites = info.getOwner().getEntityCollection();
			// Only circles that touch the data area get an entity, so bubbles outside the plot
			// cannot be clicked or give tooltips.
			if (entites != null && cercle.intersects(dataArea)) {
				addEntity(entites, cercle, dataset, series, item, cx, cy);
			}
		}
		// Receives the unswapped transX and transY together with the orientation.
		updateCrosshairValues(crosshairState, x, y, plot.getDomainAxisIndex(domainAxis),
				plot.getRangeAxisIndex(rangeAxis), transX, transY, orientation);
	}
}
