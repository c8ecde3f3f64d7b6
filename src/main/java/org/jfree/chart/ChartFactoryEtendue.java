package org.jfree.chart;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.labels.StandardXYZToolTipGenerator;
import org.jfree.chart.plot.GroupPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.VectPiePlot;
import org.jfree.chart.plot.XYPlotEtendu;
import org.jfree.chart.renderer.xy.VectorRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.urls.StandardXYURLGenerator;
import org.jfree.chart.urls.StandardXYZURLGenerator;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYZDataset;

import outils.Constantes;

/**
 * Fabrique des graphes du programme : chacun est un JFreeChartEtendu sur un
 * XYPlotEtendu (ou une de ses sous-classes), avec les polices, la position de
 * la légende et les graduations de Constantes.
 */
public abstract class ChartFactoryEtendue extends ChartFactory {

	/**
	 * Nuage de points sur un GroupPlot (axes fixés de -0.1 à 1.1).
	 */
	public static JFreeChartEtendu createGroupPlot(String titre, String titreX, String titreY,
			XYDataset dataset, PlotOrientation orientation, boolean legende, boolean infobulles,
			boolean urls) {
		GroupPlot plot = new GroupPlot(dataset, axe(titreX), axe(titreY),
				new XYLineAndShapeRenderer(false, true));
		return graphe(titre, plot, orientation, legende, infobulles, urls);
	}

	/**
	 * Flèches partant de l'origine sur un VectPiePlot, avec le cercle unité
	 * si pie.
	 */
	public static JFreeChartEtendu createPieVecPlot(String titre, String titreX, String titreY,
			XYDataset dataset, boolean pie, PlotOrientation orientation, boolean legende,
			boolean infobulles, boolean urls) {
		VectPiePlot plot = new VectPiePlot(dataset, axe(titreX), axe(titreY), pie);
		plot.setRenderer(new VectorRenderer());
		return graphe(titre, plot, orientation, legende, infobulles, urls);
	}

	/**
	 * Nuage de points.
	 */
	public static JFreeChartEtendu createScatterPlot(String titre, String titreX, String titreY,
			XYDataset dataset, PlotOrientation orientation, boolean legende, boolean infobulles,
			boolean urls) {
		XYPlotEtendu plot = new XYPlotEtendu(dataset, axe(titreX), axe(titreY),
				new XYLineAndShapeRenderer(false, true));
		return graphe(titre, plot, orientation, legende, infobulles, urls);
	}

	/**
	 * Graphe à bulles dessiné par le renderer donné.
	 */
	public static JFreeChartEtendu createBubbleChart(String titre, String titreX, String titreY,
			XYZDataset dataset, PlotOrientation orientation, boolean legende, boolean infobulles,
			boolean urls, XYItemRenderer renderer) {
		XYPlotEtendu plot = new XYPlotEtendu(dataset, axe(titreX), axe(titreY), renderer);
		JFreeChartEtendu chart = graphe(titre, plot, orientation, legende, false, false);
		if (infobulles) {
			renderer.setBaseToolTipGenerator(new StandardXYZToolTipGenerator());
		}
		if (urls) {
			renderer.setURLGenerator(new StandardXYZURLGenerator());
		}
		return chart;
	}

	private static NumberAxis axe(String titre) {
		NumberAxis axe = new NumberAxis(titre);
		axe.setAutoRangeIncludesZero(false);
		return axe;
	}

	/**
	 * Termine le graphe comme la fabrique de la bibliothèque (générateurs,
	 * orientation, thème), puis applique les réglages de Constantes.
	 */
	private static JFreeChartEtendu graphe(String titre, XYPlotEtendu plot,
			PlotOrientation orientation, boolean legende, boolean infobulles, boolean urls) {
		XYItemRenderer renderer = plot.getRenderer();
		if (infobulles) {
			renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
		}
		if (urls) {
			renderer.setURLGenerator(new StandardXYURLGenerator());
		}
		plot.setOrientation(orientation);
		JFreeChartEtendu chart = new JFreeChartEtendu(titre, Constantes.POLICE_TITRE, plot, legende);
		getChartTheme().apply(chart);

		if (chart.getTitle() != null) {
			chart.getTitle().setFont(Constantes.POLICE_TITRE);
		}
		if (chart.getLegend() != null) {
			chart.getLegend().setPosition(Constantes.POSITION_LEGENDE);
		}
		NumberAxis[] axes = { (NumberAxis) plot.getDomainAxis(), (NumberAxis) plot.getRangeAxis() };
		for (NumberAxis axe : axes) {
			axe.setLabelFont(Constantes.POLICE_AXES);
			axe.setStandardTickUnits(Constantes.createStandardTickUnits());
		}
		return chart;
	}
}
