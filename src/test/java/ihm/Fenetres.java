package ihm;

import don.DonneeParse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.jfree.chart.annotations.XYIDAnnotation;

/**
 * Aide des tests graphiques : trouve fenêtres et commandes, répond aux boîtes
 * modales (erreurs et choix de fichier) depuis un autre fil.
 */
public class Fenetres {

	/** Textes des boîtes d'erreur fermées par {@link #fermerErreurs()}. */
	public static final List<String> ERREURS = new Vector<String>();

	private static Thread m_veilleur;

	/**
	 * Ferme chaque boîte d'erreur qui s'ouvre et garde son texte, pour qu'une
	 * erreur ne bloque pas les tests.
	 */
	public static synchronized void fermerErreurs() {
		if (m_veilleur == null) {
			m_veilleur = new Thread() {
				public void run() {
					while (true) {
						for (Window w : Window.getWindows()) {
							JOptionPane option = chercher(w, JOptionPane.class);
							if (w.isVisible() && option != null) {
								JTextArea texte = chercher(w, JTextArea.class);
								ERREURS.add(texte != null ? texte.getText() : String.valueOf(option.getMessage()));
								w.dispose();
							}
						}
						pause(50);
					}
				}
			};
			m_veilleur.setDaemon(true);
			m_veilleur.start();
		}
	}

	public static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Les composants contenus, éléments des menus compris. */
	private static Component[] enfants(Component c) {
		return c instanceof JMenu ? ((JMenu) c).getMenuComponents()
				: c instanceof Container ? ((Container) c).getComponents() : new Component[0];
	}

	public static <T extends Component> T chercher(Component c, Class<T> classe) {
		if (classe.isInstance(c)) {
			return classe.cast(c);
		}
		for (Component enfant : enfants(c)) {
			T trouve = chercher(enfant, classe);
			if (trouve != null) {
				return trouve;
			}
		}
		return null;
	}

	/** La fenêtre visible de la classe donnée, ou null. */
	public static <T extends Window> T visible(Class<T> classe) {
		for (Window w : Window.getWindows()) {
			if (w.isVisible() && classe.isInstance(w)) {
				return classe.cast(w);
			}
		}
		return null;
	}

	/** La fenêtre visible de la classe donnée, attendue jusqu'à 5 s. */
	public static <T extends Window> T attendre(Class<T> classe) {
		for (int i = 0; i < 100 && visible(classe) == null; i++) {
			pause(50);
		}
		return visible(classe);
	}

	/** Ferme toutes les fenêtres ouvertes. */
	public static void toutFermer() {
		for (Window w : Window.getWindows()) {
			w.dispose();
		}
	}

	/** Le bouton ou l'élément de menu dont le texte ou la bulle est celui de la clé. */
	public static AbstractButton commande(Container racine, String cle) {
		String texte = IHM.getXmlLangue().getElement(cle);
		return chercherTexte(racine, texte);
	}

	/** Le bouton ou l'élément de menu de ce texte ou de cette bulle. */
	public static AbstractButton chercherTexte(Component c, String texte) {
		if (c instanceof AbstractButton && !(c instanceof JMenu)
				&& (texte.equals(((AbstractButton) c).getText()) || texte.equals(((AbstractButton) c).getToolTipText()))) {
			return (AbstractButton) c;
		}
		for (Component enfant : enfants(c)) {
			AbstractButton b = chercherTexte(enfant, texte);
			if (b != null) {
				return b;
			}
		}
		return null;
	}

	/** Élément du menu, cherché dans la barre de menus. */
	public static AbstractButton menu(IHM ihm, String cle) {
		JMenuBar barre = ihm.getJMenuBar();
		return commande(barre, cle);
	}

	/** La fenêtre principale ouverte sur ces données, construite sur le fil de Swing. */
	public static IHM ouvrir(final DonneeParse donnees) throws Exception {
		final IHM[] resultat = new IHM[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					resultat[0] = new IHM(donnees);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		return resultat[0];
	}

	/** L'étiquette de ce texte sur le graphe du gestionnaire, ou null. */
	public static XYIDAnnotation etiquette(Gestionnaire gest, String texte) {
		for (XYIDAnnotation annot : gest.getCanvas().getVectAnnot()) {
			if (annot.getAnnot().equals(texte)) {
				return annot;
			}
		}
		return null;
	}

	/** Clique sur le fil de Swing, comme l'utilisateur. */
	public static void cliquer(final AbstractButton bouton) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				bouton.doClick();
			}
		});
	}

	/**
	 * Répond à la prochaine boîte de choix de fichier par ce fichier, ou par
	 * Annuler s'il est null.
	 */
	public static Thread choisirFichier(final File fichier) {
		return choisirFichier(fichier, false);
	}

	/** Idem, le filtre « tous les fichiers » choisi d'abord si tous est vrai. */
	public static Thread choisirFichier(final File fichier, final boolean tous) {
		Thread t = new Thread() {
			public void run() {
				for (int i = 0; i < 200; i++) {
					for (Window w : Window.getWindows()) {
						final JFileChooser choix = chercher(w, JFileChooser.class);
						if (w instanceof JDialog && w.isVisible() && choix != null) {
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									if (tous) {
										choix.setFileFilter(choix.getAcceptAllFileFilter());
									}
									if (fichier == null) {
										choix.cancelSelection();
									} else {
										choix.setSelectedFile(fichier);
										choix.approveSelection();
									}
								}
							});
							return;
						}
					}
					pause(50);
				}
			}
		};
		t.start();
		return t;
	}
}
