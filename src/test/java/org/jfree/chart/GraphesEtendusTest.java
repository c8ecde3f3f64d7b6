/*
 * Tests the extended charts by drawing them into an offscreen image and reading the data area and
 * item entities that ChartRenderingInfo records. nuage builds the three-point chart that most
 * tests start from, dessiner draws any chart at a chosen pixel size, and unite turns one axis unit
 * into pixels on the drawn area. The export test queues the save on the event thread and answers
 * the file choice through Fenetres, writing into the temporary folder. The last test opens the
 * main window and sends synthetic mouse events through souris and glisser to drag a label and then
 * to zoom.
 */
package org.jfree.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import don.DonneesTest;

import drawing.Canvas;

import ihm.Fenetres;
import ihm.Gestionnaire;
import ihm.IHM;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.jfree.chart.annotations.XYIDAnnotation;
import org.jfree.chart.demo.PolarChartDemo;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PolarPlot;
import org.jfree.chart.plot.XYPlotEtendu;
import org.jfree.chart.plot.util.SimpleXYChart;
import org.jfree.chart.renderer.xy.XYBubbleRendererDynGraph;
import org.jfree.data.Range;
import org.jfree.data.xy.DefaultXYDataset;
import org.jfree.data.xy.DefaultXYZDataset;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import outils.Constantes;

/**
 * Graphes du programme dessinés dans une image, export en PNG et déplacement
 * d'une étiquette dans la fenêtre principale.
 */
public class GraphesEtendusTest {

	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards, so the export test can
	 * require that it holds exactly one file.
	 */
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * One series "s" with points (0, 0), (0.2, 0.1) and (0.9, 0.3); groupe selects the group plot
	 * instead of the scatter plot, and both factories get the same orientation and flags.
	 */
	private static JFreeChartEtendu nuage(boolean groupe) {
		DefaultXYDataset donnees = new DefaultXYDataset();
		donnees.addSeries("s", new double[][] { { 0.0, 0.2, 0.9 }, { 0.0, 0.1, 0.3 } });
		if (groupe) {
			return ChartFactoryEtendue.createGroupPlot("t", "x", "y", donnees,
					PlotOrientation.VERTICAL, true, false, false);
		}
		return ChartFactoryEtendue.createScatterPlot("t", "x", "y", donnees,
				PlotOrientation.VERTICAL, true, false, false);
	}

	/**
	 * The Rectangle starts at the origin and covers the whole image; the returned info is filled
	 * during draw and holds the data area and the item entities that callers read.
	 */
	private static ChartRenderingInfo dessiner(JFreeChart chart, int largeur, int hauteur) {
		ChartRenderingInfo info = new ChartRenderingInfo();
		BufferedImage image = new BufferedImage(largeur, hauteur, BufferedImage.TYPE_INT_RGB);
		chart.draw(image.createGraphics(), new Rectangle(largeur, hauteur), info);
		return info;
	}

	/** Longueur en pixels d'une unité de l'axe donné. */
	private static double unite(XYPlotEtendu plot, boolean x, Rectangle2D zone) {
		// Converting a length of 1 along each axis's own edge gives the pixel size of one unit
		// horizontally or vertically on this data area.
		return x ? plot.getDomainAxis().lengthToJava2D(1, zone, plot.getDomainAxisEdge())
				: plot.getRangeAxis().lengthToJava2D(1, zone, plot.getRangeAxisEdge());
	}

	@Test
	public void axesOrthonormesSelonLeRapport() {
		for (boolean groupe : new boolean[] { false, true }) {
			// A ratio of 0 checks the lower bound, since the expected value below is raised to
			// RAPPORT_MIN.
			for (double rapport : new double[] { 1.0, 1.5, 0.0 }) {
				JFreeChartEtendu chart = nuage(groupe);
				XYPlotEtendu plot = (XYPlotEtendu) chart.getPlot();
				// The group plot is compared against a fixed -0.1 to 1.1 range, the scatter plot
				// against its automatic ranges taken before equal axes are switched on.
				Range x0 = groupe ? new Range(-0.1, 1.1) : plot.getDomainAxis().getRange();
				Range y0 = groupe ? new Range(-0.1, 1.1) : plot.getRangeAxis().getRange();
				plot.useEqualAxes(true);
				chart.setRapport(rapport);
				// The chart is drawn 700 then 400 pixels wide at height 400, so the ratio must
				// hold again after the data area changes shape, and at least one axis must still
				// match its original range on each pass.
				for (int fois = 0; fois < 2; fois++) {
					Rectangle2D zone = dessiner(chart, 700 - 300 * fois, 400).getPlotInfo().getDataArea();
					// For example, a ratio of 1.5 means one x unit must span 1.5 times as many
					// pixels as one y unit.
					double attendu = Math.max(rapport, XYPlotEtendu.RAPPORT_MIN);
					assertEquals(attendu * unite(plot, false, zone), unite(plot, true, zone), 1e-6);
					// élargies, jamais rétrécies
					assertTrue(plot.getDomainAxis().getRange().getLength() >= x0.getLength() - 1e-9);
					assertTrue(plot.getRangeAxis().getRange().getLength() >= y0.getLength() - 1e-9);
					// une seule plage élargie, à partir de la plage d'origine
					assertTrue(plot.getDomainAxis().getRange().equals(x0)
							|| plot.getRangeAxis().getRange().equals(y0));
				}
			}
		}
	}

	@Test
	public void zoneCarreeEtCentree() {
		JFreeChartEtendu chart = nuage(false);
		// The same chart is drawn at 800 by 450 before and after the option, so the square's side
		// should equal the smaller side of the free area and share its centre.
		Rectangle2D libre = dessiner(chart, 800, 450).getPlotInfo().getDataArea();
		((XYPlotEtendu) chart.getPlot()).setUseSquaredAndCenteredArea(true);
		Rectangle2D carre = dessiner(chart, 800, 450).getPlotInfo().getDataArea();
		assertEquals(carre.getWidth(), carre.getHeight(), 1.0);
		assertEquals(Math.min(libre.getWidth(), libre.getHeight()), carre.getWidth(), 1.0);
		assertEquals(libre.getCenterX(), carre.getCenterX(), 1.0);
		assertEquals(libre.getCenterY(), carre.getCenterY(), 1.0);
	}

	@Test
	public void taillesDesBullesSelonZ() {
		// Each bubble diameter is expected to be its z times the largest size, which is
		// TAILLE_MAX_CERCLE_EN_POURCENTAGE times the smaller side of the data area; z 0.5 gives
		// half of that largest size.
		double[] z = { 0.05, 0.5, 1.0 };
		DefaultXYZDataset donnees = new DefaultXYZDataset();
		donnees.addSeries("s", new double[][] { { 0, 50, 100 }, { 0, 0.5, 1 }, z });
		JFreeChartEtendu chart = ChartFactoryEtendue.createBubbleChart("t", "x", "y", donnees,
				PlotOrientation.VERTICAL, false, false, false, new XYBubbleRendererDynGraph());
		ChartRenderingInfo info = dessiner(chart, 700, 500);
		Rectangle2D zone = info.getPlotInfo().getDataArea();
		double max = Constantes.TAILLE_MAX_CERCLE_EN_POURCENTAGE * Math.min(zone.getWidth(), zone.getHeight());
		int vues = 0;
		// Only XYItemEntity entries are bubbles; their item index selects the matching z, and
		// exactly three must be found.
		for (Iterator<?> it = info.getEntityCollection().iterator(); it.hasNext();) {
			Object e = it.next();
			if (e instanceof XYItemEntity) {
				Rectangle2D bulle = ((XYItemEntity) e).getArea().getBounds2D();
				double d = z[((XYItemEntity) e).getItem()] * max;
				assertEquals(d, bulle.getWidth(), 1.0);
				assertEquals(d, bulle.getHeight(), 1.0);
				vues++;
			}
		}
		assertEquals(3, vues);
	}

	@Test
	public void exporterEcritUnPngALaTailleDuPanneau() throws Exception {
		final ChartPanelEtendu panneau = new ChartPanelEtendu(nuage(false));
		// The panel is never shown; this size is what the written PNG must match.
		panneau.setSize(420, 310);
		// The first pass answers null, the second a name without extension; afterwards only
		// graphe.png may exist, so the null answer writes nothing and the .png suffix is added.
		for (final File fichier : new File[] { null, new File(dossier.getRoot(), "graphe") }) {
			// The save is queued on the event thread so the test thread stays free to answer the
			// file choice; checked exceptions are rethrown unchecked.
			SwingUtilities.invokeLater(() -> {
				try {
					panneau.doSaveAs("Exporter", "OK");
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			Fenetres.choisirFichier(fichier).join();
			// An empty task run with invokeAndWait waits for the events queued before it, so the
			// save has finished before the next pass or the file listing.
			SwingUtilities.invokeAndWait(() -> { });
		}
		File[] ecrits = dossier.getRoot().listFiles();
		assertEquals(1, ecrits.length);
		BufferedImage image = ImageIO.read(new File(dossier.getRoot(), "graphe.png"));
		assertEquals(420, image.getWidth());
		assertEquals(310, image.getHeight());
	}

	@Test
	public void utilitairesLegendeEtDemoPolaire() {
		SimpleXYChart xy = new SimpleXYChart();
		xy.legend(false);
		assertNull(xy.getChart().getLegend());
		xy.legend(true);
		assertNotNull(xy.getChart().getLegend());
		// un quart de tour dans le sens horaire à l'écran, où y descend : (10, 0) donne (0, 10)
		Polygon tourne = (Polygon) SimpleXYChart.createShape(new double[] { 10 }, new double[] { 0 }, Math.PI / 2);
		assertEquals(0, tourne.xpoints[0]);
		assertEquals(10, tourne.ypoints[0]);
		// The demo's content pane must be a ChartPanel holding a PolarPlot with a single series;
		// dispose closes the frame.
		PolarChartDemo demo = new PolarChartDemo("polaire");
		PolarPlot polaire = (PolarPlot) ((ChartPanel) demo.getContentPane()).getChart().getPlot();
		assertEquals(1, polaire.getDataset().getSeriesCount());
		demo.dispose();
	}

	private static void souris(ChartPanelEtendu panneau, int id, Point p) {
		// Button 1 is held for press and drag but no modifier is set on release, since the button
		// is up by then; dispatchEvent delivers the event to the panel's listeners at once.
		panneau.dispatchEvent(new MouseEvent(panneau, id, System.currentTimeMillis(),
				id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false,
				MouseEvent.BUTTON1));
	}

	/** Glisse la souris de depart à depart + (dx, dy). */
	private static void glisser(ChartPanelEtendu panneau, Point depart, int dx, int dy) {
		Point arrivee = new Point(depart.x + dx, depart.y + dy);
		souris(panneau, MouseEvent.MOUSE_PRESSED, depart);
		souris(panneau, MouseEvent.MOUSE_DRAGGED, arrivee);
		souris(panneau, MouseEvent.MOUSE_RELEASED, arrivee);
		// Repainting right away makes the chart recompute ranges and label positions before the
		// caller's assertions.
		panneau.paintImmediately(new Rectangle(panneau.getSize()));
	}

	@Test
	public void etiquetteDeplaceeGardeSaPlace() throws Exception {
		// The window is kept in an array so both lambdas can reach it, including the one in
		// finally.
		final IHM[] ihm = { Fenetres.ouvrir(DonneesTest.acp()) };
		try {
			// The whole scenario runs on the event thread; a failed assertion comes back wrapped
			// in InvocationTargetException and still fails the test.
			SwingUtilities.invokeAndWait(() -> {
				ChartPanelEtendu panneau = ihm[0].getChartPanel();
				Gestionnaire gest = panneau.getGestionnaire();
				// A first paint is needed so the data area exists before chart units are converted
				// to Java2D and then to screen pixels.
				panneau.paintImmediately(new Rectangle(panneau.getSize()));
				XYIDAnnotation annot = Fenetres.etiquette(gest, "I1");
				assertNotNull(annot);
				Point2D ancre = new Point2D.Double(Canvas.chartToJava2D(panneau, annot.getLblx(), true),
						Canvas.chartToJava2D(panneau, annot.getLbly(), false));
				Point2D ecran = panneau.translateJava2DToScreen(ancre);
				Range avant = panneau.getChart().getXYPlot().getDomainAxis().getRange();

				// presser à droite du centre de l'étiquette, puis glisser
				glisser(panneau, new Point((int) ecran.getX() + 3, (int) ecran.getY()), 40, 25);
				// An unchanged domain range shows that the drag moved the label and did not zoom.
				assertEquals(avant, panneau.getChart().getXYPlot().getDomainAxis().getRange());
				double x = annot.getLblx();
				double y = annot.getLbly();
				// The label must follow the mouse by the same 40 pixels right and 25 down, within
				// one pixel.
				assertEquals(ancre.getX() + 40, Canvas.chartToJava2D(panneau, x, true), 1.0);
				assertEquals(ancre.getY() + 25, Canvas.chartToJava2D(panneau, y, false), 1.0);

				// redessin, puis changement d'axes et retour
				gest.sauverAnnotations();
				gest.updateGraphe();
				assertEquals(x, Fenetres.etiquette(gest, "I1").getLblx(), 1e-9);
				gest.sauverAnnotations();
				gest.setAxeY(2);
				gest.updateGraphe();
				gest.sauverAnnotations();
				gest.setAxeY(1);
				gest.updateGraphe();
				assertEquals(x, Fenetres.etiquette(gest, "I1").getLblx(), 1e-9);
				assertEquals(y, Fenetres.etiquette(gest, "I1").getLbly(), 1e-9);

				// ailleurs, le glisser zoome comme avant
				panneau = ihm[0].getChartPanel();
				panneau.paintImmediately(new Rectangle(panneau.getSize()));
				avant = panneau.getChart().getXYPlot().getDomainAxis().getRange();
				Rectangle2D zone = panneau.getScreenDataArea();
				// A 150-pixel diagonal drag from just inside the data area's top-left corner must
				// narrow the domain range.
				glisser(panneau, new Point((int) zone.getX() + 2, (int) zone.getY() + 2), 150, 150);
				assertTrue(panneau.getChart().getXYPlot().getDomainAxis().getRange().getLength() < avant
						.getLength());
			});
		} finally {
			// The window is disposed on the event thread even when an assertion has failed.
			SwingUtilities.invokeAndWait(() -> ihm[0].dispose());
		}
	}
}
