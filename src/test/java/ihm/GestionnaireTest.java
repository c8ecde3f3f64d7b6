/*
 * Tests the Gestionnaire rules that the window commands rely on. Each test calls ouvrir on fresh
 * DonneesTest data, which empties the shared error list and keeps the window's Gestionnaire in
 * gest. Changes that repaint the chart run on the Swing thread through surSwing. An error-dialog
 * watcher starts once per class, and fermer, after each test, closes every window and fails if any
 * error text was recorded.
 */
package ihm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import don.ContinueMoyenne;
import don.Contribution;
import don.Dimension;
import don.DonneeID;
import don.DonneeParse;
import don.DonneesTest;
import don.IndividuMoyen;
import don.Nominale;

import java.awt.Color;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.io.File;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanelEtendu;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYZDataset;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import drawing.Canvas;

/**
 * Les règles du gestionnaire sur lesquelles reposent les commandes.
 */
public class GestionnaireTest {

	/**
	 * JUnit gives each test a new folder and deletes it afterwards, so saved .ser files never
	 * outlive a test.
	 */
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * Holds nothing until ouvrir runs, so every test calls ouvrir before touching gest.
	 */
	private Gestionnaire gest;

	@BeforeClass
	public static void veiller() {
		// fermerErreurs starts its daemon thread only when none exists, so calling it from several
		// test classes starts one watcher.
		Fenetres.fermerErreurs();
	}

	@After
	public void fermer() {
		// Windows are closed first so later tests start clean, even when the assertion below
		// fails. The message lists the recorded dialog texts.
		Fenetres.toutFermer();
		assertTrue(Fenetres.ERREURS.toString(), Fenetres.ERREURS.isEmpty());
	}

	private Gestionnaire ouvrir(DonneeParse donnees) throws Exception {
		// Clearing before opening makes errors raised while building the window count against this
		// test.
		Fenetres.ERREURS.clear();
		gest = Fenetres.ouvrir(donnees).getChartPanel().getGestionnaire();
		return gest;
	}

	/**
	 * invokeAndWait returns only after r has run, so the assertions that follow see its effects.
	 * An exception inside r reaches the test as an InvocationTargetException.
	 */
	private void surSwing(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	@Test
	public void lesDescriptionsRendentLHabillageEtSeFerment() throws Exception {
		// In the ACP data the only nominale is "Type", so index 0 picks it.
		ouvrir(DonneesTest.acp());
		final Nominale type = gest.getDon().getNominales().get(0);
		surSwing(new Runnable() {
			public void run() {
				gest.setHabillage(Gestionnaire.INDIVIDUS, type);
				gest.setDescription(gest.getAxeX());
				gest.setDescription(gest.getAxeY());
				// Null closes the description. The description calls in between must neither drop
				// the discrete habillage nor leave a continuous description window open.
				gest.setDescription(null);
			}
		});
		assertSame(type, gest.getHabilleur().getHabillageDiscret(Gestionnaire.INDIVIDUS));
		assertNull(Fenetres.visible(FenetreDescriptionContinue.class));
	}

	@Test
	public void laLegendeGardeLesEtiquettesDeplacees() throws Exception {
		ouvrir(DonneesTest.acp());
		// Moves label I1 horizontally to 1.75; turning the legend on must not recompute label
		// positions.
		Fenetres.etiquette(gest, "I1").setLblx(1.75);
		surSwing(new Runnable() {
			public void run() {
				gest.setAffLegende(true);
			}
		});
		assertEquals(1.75, Fenetres.etiquette(gest, "I1").getLblx(), 1e-9);
	}

	@Test
	public void ouvrirVideLaSelection() throws Exception {
		File ser = dossier.newFile("acp.ser");
		// Saves the ACP to disk, then opens the AFM and selects all of its points. Reopening the
		// saved file must empty that selection, whose objects belong to the replaced data.
		ouvrir(DonneesTest.acp()).enregistrer(ser.getPath());
		ouvrir(DonneesTest.afm());
		gest.setSelectionnes(new Vector<DonneeID>(gest.getCourant()));
		gest.ouvrir(ser.getPath());
		assertTrue(gest.getSelectionnes().isEmpty());
		gest.setAnnotationsDonnesEnCours(false);
		assertFalse(gest.isAnnotationsDonnesEnCours());
	}

	@Test
	public void unPointPartielSAnnoteSansErreur() throws Exception {
		ouvrir(DonneesTest.afm());
		IndividuMoyen moyen = gest.getDon().getIndividusMoyens().get(0);
		Vector<DonneeID> partiel = new Vector<DonneeID>();
		// The first branch of I1 is its partial point for group G1.
		partiel.add(moyen.getBranches().get(0));
		assertTrue(gest.isAnnotations(partiel));
	}

	@Test
	public void lesBullesNeGardentPasDeSerieMasquee() throws Exception {
		ouvrir(DonneesTest.acp());
		surSwing(new Runnable() {
			public void run() {
				ContinueMoyenne v1 = gest.getDon().getVariablesMoyennes().get(0);
				// Sets V1 as bubble Z on individuals, selects the modalities and turns ghosting on
				// for the selection. Each series left in the XYZ dataset must then have at least
				// one item.
				gest.setHabillage(Gestionnaire.INDIVIDUS, v1, Habilleur.STYLE_BULLES);
				gest.setSelectionnes(new Vector<DonneeID>(gest.getDon().getModalites()));
				gest.setFantomeDonnesEnCours(true);
			}
		});
		XYDataset points = gest.getPanel().getChart().getXYPlot().getDataset();
		assertTrue(points instanceof XYZDataset);
		for (int serie = 0; serie < points.getSeriesCount(); serie++) {
			assertTrue(points.getItemCount(serie) > 0);
		}
	}

	@Test
	public void desDonneesOuvertesEnDataframePassentAuxIndividus() throws Exception {
		DonneeParse donnees = DonneesTest.acp();
		// AUTRE as the analysis type makes the window open in the dataframe view. Switching to
		// individuals must restore factorial Dimension axes and non-empty points.
		donnees.setType(DonneeParse.TypeAnalyse.AUTRE);
		ouvrir(donnees);
		assertEquals(Gestionnaire.DATAFRAME, gest.getType());
		surSwing(new Runnable() {
			public void run() {
				gest.setType(Gestionnaire.INDIVIDUS);
			}
		});
		assertTrue(gest.getHabilleur().getAxeX() instanceof Dimension);
		assertFalse(gest.getCourant().isEmpty());
	}

	@Test
	public void lesAxesContiennentLesPointsPartiels() throws Exception {
		ouvrir(DonneesTest.afm());
		surSwing(new Runnable() {
			public void run() {
				// With partial points shown, each partial point's coordinate on the current X and
				// Y axes must lie inside the matching axis range.
				gest.setAffPartielsDonnesEnCours(true);
			}
		});
		XYPlot plot = gest.getPanel().getChart().getXYPlot();
		for (IndividuMoyen moyen : gest.getDon().getIndividusMoyens()) {
			for (DonneeID partiel : moyen.getBranches()) {
				assertTrue(plot.getDomainAxis().getRange().contains(partiel.getCoord(gest.getAxeX())));
				assertTrue(plot.getRangeAxis().getRange().contains(partiel.getCoord(gest.getAxeY())));
			}
		}
	}

	/**
	 * Clic sur la pointe de la flèche de V1, après un double clic sur elle : sa description,
	 * non celle d'un axe, sans elle-même.
	 */
	@Test
	public void unClicSurUneFlecheDecritSaVariable() throws Exception {
		ouvrir(DonneesTest.acp());
		final ContinueMoyenne v1 = gest.getDon().getVariablesMoyennes().get(0);
		surSwing(new Runnable() {
			public void run() {
				gest.setType(Gestionnaire.VARIABLES);
				ChartPanelEtendu panneau = gest.getPanel();
				// ChartPanel computes its screen scale while painting, so painting now makes
				// translateJava2DToScreen match what is drawn.
				panneau.paintImmediately(new Rectangle(panneau.getSize()));
				Point2D pointe = panneau.translateJava2DToScreen(new Point2D.Double(
						Canvas.chartToJava2D(panneau, v1.getCoord(gest.getAxeX()), true),
						Canvas.chartToJava2D(panneau, v1.getCoord(gest.getAxeY()), false)));
				// Truncation to whole pixels can shift the click by under one pixel from the arrow
				// tip.
				Point p = new Point((int) pointe.getX(), (int) pointe.getY());
				// Clicks of count 1, 2 and then 1 are dispatched synchronously on the Swing
				// thread. The final single click must open V1's description.
				for (int clics : new int[] { 1, 2, 1 }) {
					panneau.dispatchEvent(new MouseEvent(panneau, MouseEvent.MOUSE_CLICKED,
							System.currentTimeMillis(), 0, p.x, p.y, clics, false, MouseEvent.BUTTON1));
				}
			}
		});
		// Waits up to 5 s (100 × 50 ms) for the description window.
		FenetreDescriptionContinue fenetre = Fenetres.attendre(FenetreDescriptionContinue.class);
		assertEquals(IHM.getXmlLangue().getElement("LDescription") + v1.getAnnotation(), fenetre.getTitle());
		JList continues = Fenetres.chercher(fenetre, JList.class);
		// The list holds every variable except V1: 4 − 1 = 3 for the ACP data.
		assertEquals(gest.getDon().getVariablesMoyennes().size() - 1, continues.getModel().getSize());
		for (int i = 0; i < continues.getModel().getSize(); i++) {
			assertFalse(v1.equals(continues.getModel().getElementAt(i)));
		}
	}

	@Test
	public void lOngletDesModalitesMontreLaContribution() throws Exception {
		ouvrir(DonneesTest.ac());
		surSwing(new Runnable() {
			public void run() {
				// The asserts run inside the Runnable; a failure there still fails the test
				// through invokeAndWait. A tab built after the habillage change must show it.
				gest.setHabillage(Habilleur.MODALITES, new Contribution((Dimension) gest.getAxeX(),
						(Dimension) gest.getAxeY()), Habilleur.STYLE_NUAGE);
				PanelHabillageModalites onglet = new PanelHabillageModalites(gest);
				assertTrue(onglet.getJRadioButtonContrib().isSelected());
				assertTrue(onglet.getHabillageContinu() instanceof Contribution);
			}
		});
	}

	/** Après un changement d'axe, l'habillage sur les axes mesure de nouveau son maximum. */
	@Test
	public void lHabillageSurLesAxesSuitLesAxes() throws Exception {
		ouvrir(DonneesTest.acp());
		final Habilleur habilleur = gest.getHabilleur();
		final Contribution contrib = new Contribution((Dimension) gest.getAxeX(), (Dimension) gest.getAxeY());
		surSwing(new Runnable() {
			public void run() {
				gest.setHabillage(Gestionnaire.INDIVIDUS, contrib, Habilleur.STYLE_NUAGE);
				// Computes one Z on the first axes before the axis change.
				habilleur.getZ(gest.getDon().getIndividusMoyens().get(0), contrib);
				// After the switch to axis 2, the largest contribution Z over the individuals is
				// expected to be exactly 1.0.
				gest.setAxeX(2);
			}
		});
		double max = 0;
		for (IndividuMoyen ind : gest.getDon().getIndividusMoyens()) {
			max = Math.max(max, habilleur.getZ(ind, contrib));
		}
		assertEquals(1.0, max, 1e-9);
	}

	/** Une ligne sélectionnée de la fenêtre de sélection se distingue des autres. */
	@Test
	public void laSelectionSeVoitDansLesListes() throws Exception {
		ouvrir(DonneesTest.acp());
		RenduDonneeID rendu = new RenduDonneeID(gest);
		IndividuMoyen ind = gest.getDon().getIndividusMoyens().get(0);
		JList liste = new JList();
		// Component 2 of the renderer is compared for a selected row and an unselected row; their
		// backgrounds must differ.
		Color choisi = ((Container) rendu.getListCellRendererComponent(liste, ind, 0, true, true)).getComponent(2)
				.getBackground();
		Color autre = ((Container) rendu.getListCellRendererComponent(liste, ind, 0, false, false)).getComponent(2)
				.getBackground();
		assertFalse(choisi.equals(autre));
	}
}
