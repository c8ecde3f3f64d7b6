package ihm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import don.ContinueMoyenne;
import don.Dimension;
import don.DonneeID;
import don.DonneeParse;
import don.DonneesTest;
import don.IndividuMoyen;
import don.Nominale;

import java.io.File;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYZDataset;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Les règles du gestionnaire sur lesquelles reposent les commandes.
 */
public class GestionnaireTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private Gestionnaire gest;

	@BeforeClass
	public static void veiller() {
		Fenetres.fermerErreurs();
	}

	@After
	public void fermer() {
		Fenetres.toutFermer();
		assertTrue(Fenetres.ERREURS.toString(), Fenetres.ERREURS.isEmpty());
	}

	private Gestionnaire ouvrir(DonneeParse donnees) throws Exception {
		Fenetres.ERREURS.clear();
		gest = Fenetres.ouvrir(donnees).getChartPanel().getGestionnaire();
		return gest;
	}

	private void surSwing(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	@Test
	public void lesDescriptionsRendentLHabillageEtSeFerment() throws Exception {
		ouvrir(DonneesTest.acp());
		final Nominale type = gest.getDon().getNominales().get(0);
		surSwing(new Runnable() {
			public void run() {
				gest.setHabillage(Gestionnaire.INDIVIDUS, type);
				gest.setDescription(gest.getAxeX());
				gest.setDescription(gest.getAxeY());
				gest.setDescription(null);
			}
		});
		assertSame(type, gest.getHabilleur().getHabillageDiscret(Gestionnaire.INDIVIDUS));
		assertNull(Fenetres.visible(FenetreDescriptionContinue.class));
	}

	@Test
	public void laLegendeGardeLesEtiquettesDeplacees() throws Exception {
		ouvrir(DonneesTest.acp());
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
		partiel.add(moyen.getBranches().get(0));
		assertTrue(gest.isAnnotations(partiel));
	}

	@Test
	public void lesBullesNeGardentPasDeSerieMasquee() throws Exception {
		ouvrir(DonneesTest.acp());
		surSwing(new Runnable() {
			public void run() {
				ContinueMoyenne v1 = gest.getDon().getVariablesMoyennes().get(0);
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
}
