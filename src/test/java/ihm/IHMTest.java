/*
 * Exercises each main-window command as a user would, starting from AFM data opened before every
 * test. A test that needs other data swaps it through the private ouvrir. Commands are found by
 * language key in the menu bar, checked to be enabled, and clicked on the Swing thread. File
 * dialogs are answered by a helper thread started before the click and joined after it, because
 * the click blocks while the modal chooser is shown. The class-wide error watcher and the
 * after-test assertion turn any error dialog into a failure, unless a test clears the list itself.
 */
package ihm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import don.ContinueMoyenne;
import don.DonneeParse;
import don.DonneesTest;
import don.Nominale;
import don.NullDonneeParse;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.jfree.chart.plot.XYPlot;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import outils.Fichier;

/**
 * Chaque commande de la fenêtre principale, telle que main et le constructeur
 * la construisent.
 */
public class IHMTest {

	/**
	 * A new temporary folder for each test receives every saved, exported and copied file.
	 */
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private IHM ihm;

	private Gestionnaire gest;

	@BeforeClass
	public static void veiller() {
		Fenetres.fermerErreurs();
	}

	@Before
	public void ouvrir() throws Exception {
		// Clearing first makes errors raised while opening the AFM count against the test about to
		// run.
		Fenetres.ERREURS.clear();
		ouvrir(DonneesTest.afm());
	}

	/** Ferme les fenêtres ouvertes et ouvre la fenêtre principale sur ces données. */
	private void ouvrir(DonneeParse donnees) throws Exception {
		// Closing every window first lets searches by visibility find only the newly opened
		// window.
		Fenetres.toutFermer();
		ihm = Fenetres.ouvrir(donnees);
		gest = ihm.getChartPanel().getGestionnaire();
	}

	/** Clique sur la commande et répond par ce fichier à la boîte de choix qu'elle ouvre. */
	private void cliquerEtChoisir(String cle, File fichier) throws Exception {
		// The answering thread must start before the click, because the click waits until the
		// modal chooser closes. The thread gives up after 200 × 50 ms if no chooser appears.
		Thread reponse = Fenetres.choisirFichier(fichier);
		cliquer(cle);
		// Joining makes sure the helper has finished before the test reads the file or the data.
		reponse.join();
	}

	@After
	public void fermer() {
		Fenetres.toutFermer();
		assertTrue(Fenetres.ERREURS.toString(), Fenetres.ERREURS.isEmpty());
	}

	private AbstractButton menu(String cle) {
		return Fenetres.menu(ihm, cle);
	}

	private void cliquer(String cle) throws Exception {
		AbstractButton item = menu(cle);
		// The message names the key, so a disabled command shows which one failed.
		assertTrue(cle, item.isEnabled());
		Fenetres.cliquer(item);
	}

	@Test
	public void mainOuvreLeFichierDonne() throws Exception {
		File ser = dossier.newFile("afm.ser");
		// Saves the current AFM so main has a real graph file to open.
		gest.enregistrer(ser.getPath());
		Fenetres.toutFermer();
		IHM.main(new String[] { ser.getPath() });
		IHM lance = null;
		for (int i = 0; i < 100 && lance == null; i++) {
			Fenetres.pause(50);
			for (Frame f : Frame.getFrames()) {
				// Excludes the test's own window, which toutFermer has already disposed.
				if (f instanceof IHM && f.isVisible() && f != ihm) {
					lance = (IHM) f;
				}
			}
		}
		assertNotNull(lance);
		// The empty Runnable returns only after events already queued on the Swing thread have
		// run. Only then is the data read.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		assertEquals(DonneeParse.TypeAnalyse.MFA, lance.getDonneeParse().getType());
		assertEquals(DonneesTest.INDIVIDUS.length, lance.getDonneeParse().getIndividusMoyens().size());
	}

	@Test
	public void nouveauVideLesDonnees() throws Exception {
		cliquer("Mnouveau");
		assertTrue(ihm.getDonneeParse() instanceof NullDonneeParse);
		// After "new", the data is a NullDonneeParse, so saving and the individuals chart are
		// disabled.
		assertFalse(menu("Menregistrer").isEnabled());
		assertFalse(menu("MtypeGRInd").isEnabled());
	}

	/** Enregistré avec le filtre « tous les fichiers », le graphe prend l'extension .ser. */
	@Test
	public void enregistrerPuisOuvrir() throws Exception {
		// Choosing the accept-all filter with the bare name "graphe" checks that saving still adds
		// ".ser" itself.
		Thread reponse = Fenetres.choisirFichier(new File(dossier.getRoot(), "graphe"), true);
		cliquer("Menregistrer");
		reponse.join();
		File ser = new File(dossier.getRoot(), "graphe.ser");
		assertTrue(ser.exists());
		// Reloading the file on its own proves it holds the MFA analysis, not just a file with
		// that name.
		assertEquals(DonneeParse.TypeAnalyse.MFA, Fichier.chargerDonnees(ser.getPath()).getDonnee().getType());

		cliquer("Mnouveau");
		cliquerEtChoisir("Mouvrir", ser);
		assertEquals(DonneeParse.TypeAnalyse.MFA, ihm.getDonneeParse().getType());
		// Reopened MFA data has groups again, so the group chart is enabled.
		assertTrue(menu("MtypeGRGr").isEnabled());
	}

	@Test
	public void ouvrirUnFichierQuiNEstPasUnGrapheGardeLesDonnees() throws Exception {
		File faux = dossier.newFile("faux.ser");
		// A text file with a .ser name cannot be loaded as a graph and should give one error
		// dialog.
		Files.write(faux.toPath(), "pas un graphe".getBytes("UTF-8"));
		DonneeParse avant = ihm.getDonneeParse();
		cliquerEtChoisir("Mouvrir", faux);
		// Allows up to 2 s (40 × 50 ms) for the watcher to close the dialog and record it.
		for (int i = 0; i < 40 && Fenetres.ERREURS.isEmpty(); i++) {
			Fenetres.pause(50);
		}
		assertEquals(1, Fenetres.ERREURS.size());
		// Clearing the expected error stops the after-test assertion from failing on it.
		Fenetres.ERREURS.clear();
		// The same object, not just an equal one, shows that the failed load left the data
		// untouched.
		assertSame(avant, ihm.getDonneeParse());
	}

	@Test
	public void exporterEcritUnPng() throws Exception {
		cliquerEtChoisir("Mexporter...", new File(dossier.getRoot(), "graphe"));
		// ImageIO.read gives null for a file that is not a readable image, so this checks for a
		// real PNG under the added extension.
		assertNotNull(javax.imageio.ImageIO.read(new File(dossier.getRoot(), "graphe.png")));
	}

	@Test
	public void quitterFermeLaFenetre() throws Exception {
		cliquer("Mquitter");
		// A disposed frame is no longer displayable.
		assertFalse(ihm.isDisplayable());
	}

	@Test
	public void typesDeGraphe() throws Exception {
		for (int type = 0; type < Gestionnaire.NB_TYPES_MAX; type++) {
			// The key at index i must belong to chart type i, so NB_TYPES_MAX cannot exceed these
			// five keys.
			String[] cles = { "MtypeGRInd", "MtypeGRVar", "MtypeGRGr", "MtypeGRAxesPart", "MtypeGRAxesDataframe" };
			cliquer(cles[type]);
			assertEquals(type, gest.getType());
			assertTrue(menu(cles[type]).isSelected());
			// Each chart type, on AFM data, must have at least one point to show.
			assertTrue(gest.getCourant().size() > 0);
		}
		// The AFM data has three groups: G1, G2 and "Type".
		assertEquals(3, ihm.getDonneeParse().getGroupes().size());
		// The ACP data has no groups, so the group and partial-axis charts are disabled while
		// variables stay enabled.
		ouvrir(DonneesTest.acp());
		assertTrue(menu("MtypeGRVar").isEnabled());
		assertFalse(menu("MtypeGRGr").isEnabled());
		assertFalse(menu("MtypeGRAxesPart").isEnabled());
	}

	@Test
	public void fenetresDesCommandes() throws Exception {
		String[] cles = { "Maxes", "Mproprietes", "MtailleAnnotations", "MfenetreSelection", "MfenetreHabillage" };
		// Each class matches the key at the same index. Each window is waited for up to 5 s and
		// left open for fermer.
		Class<?>[] fenetres = { FenetreChoixAxesFactoriels.class, FenetreProprietes.class,
				FenetreChoixTailleAnnotations.class, FenetreSelection.class, FenetreHabillage.class };
		for (int i = 0; i < cles.length; i++) {
			cliquer(cles[i]);
			assertNotNull(cles[i], Fenetres.attendre(fenetres[i].asSubclass(java.awt.Window.class)));
		}
	}

	/**
	 * L'axe choisi se voit dans sa liste ; OK sans axe choisi dans une liste ne change rien et
	 * laisse la fenêtre ouverte.
	 */
	@Test
	public void axesSansChoix() throws Exception {
		cliquer("Maxes");
		final FenetreChoixAxesFactoriels fenetre = Fenetres.attendre(FenetreChoixAxesFactoriels.class);
		Object avant = gest.getAxeX();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JList liste = Fenetres.chercher(fenetre, JList.class);
				// Renders the selected axis as selected; it must be opaque, or the selection
				// colour would not show.
				java.awt.Component choisi = liste.getCellRenderer().getListCellRendererComponent(liste,
						liste.getSelectedValue(), liste.getSelectedIndex(), true, false);
				assertTrue(choisi.isOpaque());
				assertEquals(liste.getSelectionBackground(), choisi.getBackground());
				// With no axis chosen, OK must keep the window open and leave the X axis
				// unchanged.
				liste.clearSelection();
				Fenetres.commande(fenetre, "Lok").doClick();
			}
		});
		assertTrue(fenetre.isVisible());
		assertSame(avant, gest.getAxeX());
	}

	@Test
	public void grille() throws Exception {
		cliquer("Mgrille");
		assertTrue(gest.isAffGrid());
		assertTrue(((XYPlot) ihm.getChartPanel().getChart().getPlot()).isDomainGridlinesVisible());
		// The search from the content pane skips the menu bar, so this checks the grid button
		// beside the menu item.
		assertTrue(Fenetres.commande(ihm.getContentPane(), "Mgrille").isSelected());
	}

	@Test
	public void annotationsMenuEtBoutonEnAccord() throws Exception {
		assertTrue(gest.isAnnotationsDonnesEnCours());
		cliquer("Mannotations");
		assertFalse(gest.isAnnotationsDonnesEnCours());
		assertFalse(Fenetres.commande(ihm.getContentPane(), "Mannotations").isSelected());
		// Turning annotations off must also clear the list of labels drawn on the canvas.
		assertTrue(gest.getCanvas().getVectAnnot().isEmpty());
	}

	@Test
	public void deselectionnerEtInverser() throws Exception {
		// With nothing selected at start, "deselect" is disabled. Inverting the empty selection
		// selects every current point.
		assertFalse(menu("Mdeselectionner").isEnabled());
		cliquer("Minverser");
		assertEquals(gest.getCourant().size(), gest.getSelectionnes().size());
		cliquer("Mdeselectionner");
		assertTrue(gest.getSelectionnes().isEmpty());
	}

	/** L'AC mêle modalités actives et illustratives dans une même nominale. */
	@Test
	public void masquerPuisAfficherRendTousLesPoints() throws Exception {
		// Runs the same check on AFM data and on CA data, whose nominales mix active and
		// illustrative modalities.
		for (DonneeParse donnees : new DonneeParse[] { DonneesTest.afm(), DonneesTest.ac() }) {
			ouvrir(donnees);
			int avant = gest.getCourant().size();
			cliquer("Mmasquer");
			assertTrue(gest.isContientFantomeDonnesEnCours());
			assertTrue(gest.getCourant().isEmpty());
			cliquer("Mafficher");
			assertFalse(gest.isContientFantomeDonnesEnCours());
			// Showing everything again must bring back exactly the count held before masking.
			assertEquals(avant, gest.getCourant().size());
		}
	}

	@Test
	public void partiels() throws Exception {
		cliquer("Mpartiels");
		assertTrue(gest.isAffPartielsDonnesEnCours());
		assertTrue(menu("Mpartiels").isSelected());
		// Partial points apply only to individuals, so the variables chart disables the command.
		cliquer("MtypeGRVar");
		assertFalse(menu("Mpartiels").isEnabled());
	}

	@Test
	public void habillageRapide() throws Exception {
		Nominale type = ihm.getDonneeParse().getNominales().get(0);
		// Quick habillage items are labelled with the language prefix, " : " and the variable
		// name.
		Fenetres.cliquer(Fenetres.chercherTexte(ihm.getJMenuBar(),
				IHM.getXmlLangue().getElement("Mnominale") + " : " + type.getAnnotation()));
		assertSame(type, gest.getHabilleur().getHabillageDiscret(Gestionnaire.INDIVIDUS));
		ContinueMoyenne v1 = ihm.getDonneeParse().getVariablesMoyennes().get(0);
		Fenetres.cliquer(Fenetres.chercherTexte(ihm.getJMenuBar(),
				IHM.getXmlLangue().getElement("MhabCont") + " : " + v1.getAnnotation()));
		assertSame(v1, gest.getHabilleur().getHabillageContinu(Gestionnaire.INDIVIDUS));
		ouvrir(DonneesTest.ac());
		// For the CA data, nominale "row" gets no quick habillage item.
		assertNull(Fenetres.chercherTexte(ihm.getJMenuBar(), IHM.getXmlLangue().getElement("Mnominale") + " : row"));
	}

	@Test
	public void affinage() throws Exception {
		final JSlider curseur = Fenetres.chercher(ihm.getContentPane(), JSlider.class);
		assertTrue(curseur.isEnabled());
		int avant = gest.getCanvas().getVectAnnot().size();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The test expects slider value 100 to give a threshold of 1.0 and fewer drawn
				// labels than before.
				curseur.setValue(100);
			}
		});
		assertEquals(1.0, gest.getSeuilAffinage(), 1e-9);
		assertTrue(gest.getCanvas().getVectAnnot().size() < avant);
		cliquer("MtypeGRAxesDataframe");
		// The dataframe axes chart disables refinement.
		assertFalse(curseur.isEnabled());
	}

	@Test
	public void langue() throws Exception {
		File config = new File(IHM.m_dir + IHM.FICHIER_CONFIGURATION);
		File copie = dossier.newFile("config.xml");
		// The real configuration file is rewritten by this test. A copy in the temporary folder is
		// restored and reloaded in finally, even after a failure.
		Files.copy(config.toPath(), copie.toPath(), StandardCopyOption.REPLACE_EXISTING);
		try {
			Fenetres.cliquer(Fenetres.chercherTexte(ihm.getJMenuBar(), "English"));
			assertEquals("File", ihm.getJMenuBar().getMenu(0).getText());
			// Switching language also writes the new default into the configuration file.
			assertEquals("English", new outils.XML(config.getPath()).getLangueDefaut());
			Fenetres.cliquer(Fenetres.chercherTexte(ihm.getJMenuBar(), "Français"));
			assertEquals("Fichier", ihm.getJMenuBar().getMenu(0).getText());

			// une langue sans fichier ne devient pas la langue par défaut
			String texte = new String(Files.readAllBytes(copie.toPath()), "UTF-8");
			// Every "</dyn>" gains a language entry that has no language file.
			Files.write(config.toPath(), texte.replace("</dyn>",
					"<langue><id>absente</id><nom>Absente</nom></langue></dyn>").getBytes("UTF-8"));
			IHM.getXmlConfiguration().reload(config.getPath());
			// Index 2 is expected to pick the appended language; the menus and the saved default
			// must stay French.
			ihm.updateLang(2);
			assertEquals("Fichier", ihm.getJMenuBar().getMenu(0).getText());
			assertEquals("Français", new outils.XML(config.getPath()).getLangueDefaut());
		} finally {
			Files.copy(copie.toPath(), config.toPath(), StandardCopyOption.REPLACE_EXISTING);
			IHM.getXmlConfiguration().reload(config.getPath());
		}
	}
}
