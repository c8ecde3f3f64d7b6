/*
 * Main window of the program: builds a menu bar and a tool bar whose listeners forward each
 * command to the Gestionnaire, shows the chart panel in the centre, and keeps the enabled and
 * checked states of the commands in line with the loaded data and the current graph type.
 * Configuration and language texts are read lazily from XML files under m_dir and held in static
 * fields shared by every window. The constructor checks the data, builds the commands, draws the
 * graph and only then refreshes the states. Loading new data or a new language rebuilds the
 * commands first, then redraws and refreshes the states.
 */
package ihm;

import actions.ActionChangerAnnotations;
import actions.ActionChoixAxes;
import actions.ActionChoixTailleAnnotations;
import actions.ActionEnregistrer;
import actions.ActionExporter;
import actions.ActionFermer;
import actions.ActionHabillerContinue;
import actions.ActionHabillerNominale;
import actions.ActionLangue;
import actions.ActionOuvrir;

import don.ContinueMoyenne;
import don.DonneeParse;
import don.Nominale;
import don.NullDonneeParse;

import exceptions.ExceptionIntegrite;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jfree.chart.ChartPanelEtendu;

import outils.Constantes;
import outils.Variables;
import outils.XML;

/**
 * Fenêtre principale : menus et barre d'outils donnant accès à chaque commande,
 * graphe au centre. Les textes viennent du fichier de la langue choisie dans le
 * fichier de configuration.
 */
public class IHM extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Dossier du programme ; les chemins des ressources y sont collés
	 * directement, il est donc vide ou finit par un séparateur.
	 */
	public static String m_dir = "";

	public static final String FICHIER_CONFIGURATION = "config.xml";

	public static final String DOSSIER_LANGUES = "langues" + File.separator;

	private static XML m_xmlConfiguration;

	private static XML m_xmlLangue;

	/**
	 * Vrai pendant un chargement de langue : une erreur de lecture ouvre une
	 * FenetreErreur qui redemande la langue.
	 */
	private static boolean m_chargementEnCours;

	private DonneeParse m_donneeParse;

	private Gestionnaire m_gestionnaire;

	private ChartPanelEtendu m_chartPanel;

	/**
	 * Vrai quand main a ouvert la fenêtre : quitter termine alors le programme.
	 */
	private boolean m_finProgramme;

	private ActionChoixAxes m_actionChoixAxes;

	private JToolBar m_barreOutils;

	private JMenuItem m_itemEnregistrer, m_itemExporter, m_itemAxes, m_itemProprietes,
			m_itemTailleAnnotations, m_itemSelection, m_itemDeselectionner, m_itemInverser,
			m_itemFantome, m_itemHabillage;

	private JCheckBoxMenuItem m_itemGrille, m_itemAnnotations, m_itemPartiels;

	private JRadioButtonMenuItem[] m_itemsTypes;

	private JMenu m_menuHabillageRapide;

	private JButton m_btFantome, m_btDeselectionner, m_btInverser, m_btSelection, m_btHabillage;

	private JToggleButton m_btGrille, m_btAnnotations, m_btPartiels;

	private JSlider m_sliderAffinage;

	/**
	 * Vrai pendant la mise à jour des états, pour que les composants ne
	 * relancent pas leurs commandes.
	 */
	private boolean m_miseAJour;

	/**
	 * Démarre le programme ; un argument facultatif est un fichier .ser à
	 * ouvrir.
	 */
	public static void main(final String[] args) {
		// m_dir must end with a separator because resource paths are appended to it directly. It
		// is set before getXmlLangue, which reads files under it, so the language is loaded on the
		// main thread before the window is built.
		m_dir = System.getProperty("user.dir") + File.separator;
		getXmlLangue();
		// The window is created on the Swing event thread, as Swing components require.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					IHM ihm = new IHM(new NullDonneeParse());
					// Only the window opened here ends the JVM when it is quit; a window opened
					// through the public constructor only disposes itself.
					ihm.m_finProgramme = true;
					if (args.length > 0) {
						// The optional file is opened after the window exists, so the Gestionnaire
						// already has its window to update.
						ihm.m_gestionnaire.ouvrir(args[0]);
					}
				} catch (ExceptionIntegrite e) {
					// Covers both a failed integrity check and a file that cannot be opened; if
					// the constructor threw, no main window exists.
					new FenetreErreur(e);
				}
			}
		});
	}

	/**
	 * Ouvre la fenêtre sur des résultats, par exemple ceux que l'environnement
	 * statistique vient de calculer.
	 */
	public IHM(DonneeParse donnees) throws ExceptionIntegrite {
		// The check comes first, so invalid data throws before any field, component or window is
		// set up.
		donnees.verifierIntegrite();
		Variables.initialiser();
		m_donneeParse = donnees;
		m_gestionnaire = new Gestionnaire(this);
		// Created before construireCommandes, which installs this same instance on the Axes item;
		// setDonneeParse later updates it instead of replacing it.
		m_actionChoixAxes = new ActionChoixAxes(this, donnees.getNbAxe(), donnees.getInerties(), m_gestionnaire);
		setIconImage(Toolkit.getDefaultToolkit().getImage(m_dir + Constantes.ICONE_FENETRE));
		// Closing the frame goes through quitter, so the description window is hidden and the
		// program ends only when main opened the window.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				quitter();
			}
		});
		getContentPane().setLayout(new BorderLayout());
		// Must run before updateMenuBarre, which reads the component fields filled here and does
		// nothing while they are null.
		construireCommandes();
		setSize(900, 700);
		setLocationRelativeTo(null);
		m_gestionnaire.updateGraphe();
		updateMenuBarre();
		setVisible(true);
	}

	/**
	 * Loaded on the first call and reused afterwards; unlike getXmlLangue, this does not check
	 * that the file exists.
	 */
	static XML getXmlConfiguration() {
		if (m_xmlConfiguration == null) {
			m_xmlConfiguration = new XML(m_dir + FICHIER_CONFIGURATION);
		}
		return m_xmlConfiguration;
	}

	/**
	 * Langue de l'interface, chargée au premier appel ; null tant que rien
	 * n'est chargé. C'est le même objet jusqu'au changement de langue.
	 */
	public static XML getXmlLangue() {
		// Loads only when nothing is loaded yet, no load is already running, and the configuration
		// file exists. Without that file the method returns null.
		if (m_xmlLangue == null && !m_chargementEnCours && new File(m_dir + FICHIER_CONFIGURATION).exists()) {
			m_chargementEnCours = true;
			XML configuration = getXmlConfiguration();
			// The default language's name is looked up in the configuration to get its id, which
			// names the file langues/<id>.xml.
			chargerLangue(configuration.searchByNom(configuration.getLangueDefaut()));
			m_chargementEnCours = false;
		}
		return m_xmlLangue;
	}

	/** @return vrai si le fichier de la langue existe et a été chargé */
	private static boolean chargerLangue(String id) {
		// A null id or a missing file returns false and leaves the previously loaded language in
		// place.
		if (id != null && new File(m_dir + DOSSIER_LANGUES + id + ".xml").exists()) {
			m_xmlLangue = new XML(m_dir + DOSSIER_LANGUES + id + ".xml");
			return true;
		}
		return false;
	}

	/**
	 * Fait de la langue d'index donné la langue par défaut et l'applique à
	 * toute l'interface, si son fichier a pu être chargé.
	 */
	public void updateLang(int index) throws Exception {
		// index counts the langue elements of the configuration in the same order as the Language
		// menu, whose items are built with ActionLangue(this, i).
		String id = getXmlConfiguration().getElement("id", index);
		// Same guard as in getXmlLangue while the file is being read.
		m_chargementEnCours = true;
		boolean chargee = chargerLangue(id);
		m_chargementEnCours = false;
		// Only a successful load saves the new default and rebuilds the interface; a failure
		// leaves both the language and the configuration unchanged.
		if (chargee) {
			getXmlConfiguration().setDefaut(id);
			// The rebuild picks up the new texts; redemarrer then redraws the graph and refreshes
			// the states.
			construireCommandes();
			redemarrer();
		}
	}

	public DonneeParse getDonneeParse() {
		return m_donneeParse;
	}

	/**
	 * Appelé après Nouveau et Ouvrir, une fois le gestionnaire remis à zéro.
	 */
	public void setDonneeParse(DonneeParse donnees) {
		// The data is stored before the rebuild because construireCommandes reads it to fill the
		// quick-dressing menu.
		m_donneeParse = donnees;
		m_actionChoixAxes.update(this, donnees.getNbAxe(), donnees.getInerties());
		construireCommandes();
		m_gestionnaire.updateGraphe();
		updateMenuBarre();
	}

	/**
	 * Appelé après un changement de type ou de propriétés.
	 */
	public void redemarrer() {
		// The description window relates to the previous graph, so it is hidden before redrawing.
		FenetreDescriptionContinue.masquer();
		m_gestionnaire.updateGraphe();
		updateMenuBarre();
	}

	public ChartPanelEtendu getChartPanel() {
		return m_chartPanel;
	}

	public void setChartPanel(ChartPanelEtendu panel) {
		// The old panel is removed so that only one component occupies CENTER; validate then lays
		// out the new one.
		if (m_chartPanel != null) {
			getContentPane().remove(m_chartPanel);
		}
		m_chartPanel = panel;
		getContentPane().add(panel, BorderLayout.CENTER);
		validate();
	}

	public void quitter() {
		FenetreDescriptionContinue.masquer();
		dispose();
		if (m_finProgramme) {
			System.exit(0);
		}
	}

	private static String texte(String cle) {
		// Looks up the key in the language currently loaded, so the texts follow the last call to
		// chargerLangue.
		return getXmlLangue().getElement(cle);
	}

	/**
	 * The cast to JMenuItem holds because every caller passes a JMenuItem, JCheckBoxMenuItem or
	 * JRadioButtonMenuItem.
	 */
	private static JMenuItem item(JMenu menu, AbstractButton item, String cle, ActionListener action) {
		item.setText(texte(cle));
		item.addActionListener(action);
		menu.add(item);
		return (JMenuItem) item;
	}

	/**
	 * Adds the button to the current m_barreOutils, so it is called only after a new tool bar has
	 * been created.
	 */
	private AbstractButton bouton(AbstractButton bouton, String icone, String cle, ActionListener action) {
		bouton.setIcon(new ImageIcon(m_dir + icone));
		bouton.setToolTipText(texte(cle));
		bouton.addActionListener(action);
		m_barreOutils.add(bouton);
		return bouton;
	}

	/**
	 * (Re)construit menus et barre d'outils dans la langue courante ; les
	 * menus d'habillage rapide suivent les données.
	 */
	private void construireCommandes() {
		// Every call builds new components. setJMenuBar replaces the old bar, so the old items and
		// their listeners are dropped together.
		setTitle(texte("TIHM"));
		// A final local copy is captured by the anonymous listeners below.
		final Gestionnaire gest = m_gestionnaire;
		JMenuBar barre = new JMenuBar();

		JMenu fichier = new JMenu(texte("Mfichier"));
		item(fichier, new JMenuItem(), "Mnouveau", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				gest.setDonnee();
			}
		});
		item(fichier, new JMenuItem(), "Mouvrir", new ActionOuvrir(gest));
		m_itemEnregistrer = item(fichier, new JMenuItem(), "Menregistrer", new ActionEnregistrer(gest));
		m_itemExporter = item(fichier, new JMenuItem(), "Mexporter...", new ActionExporter(gest));
		fichier.addSeparator();
		item(fichier, new JMenuItem(), "Mquitter", new ActionFermer(this));
		barre.add(fichier);

		JMenu type = new JMenu(texte("MtypeGraphe"));
		ButtonGroup groupeTypes = new ButtonGroup();
		// Keys are indexed by type number and must hold at least NB_TYPES_MAX entries, in the same
		// order as typesPossibles in updateMenuBarre.
		String[] clesTypes = { "MtypeGRInd", "MtypeGRVar", "MtypeGRGr", "MtypeGRAxesPart", "MtypeGRAxesDataframe" };
		m_itemsTypes = new JRadioButtonMenuItem[Gestionnaire.NB_TYPES_MAX];
		for (int i = 0; i < Gestionnaire.NB_TYPES_MAX; i++) {
			// A fixed copy of i, so each radio item selects its own type.
			final int numero = i;
			m_itemsTypes[i] = (JRadioButtonMenuItem) item(type, new JRadioButtonMenuItem(), clesTypes[i],
					new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							gest.setType(numero);
						}
					});
			// The group keeps at most one graph type checked.
			groupeTypes.add(m_itemsTypes[i]);
		}
		barre.add(type);

		JMenu affichage = new JMenu(texte("Maffichage"));
		m_itemAxes = item(affichage, new JMenuItem(), "Maxes", m_actionChoixAxes);
		m_itemProprietes = item(affichage, new JMenuItem(), "Mproprietes", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new FenetreProprietes(gest, m_chartPanel.getChart());
			}
		});
		m_itemTailleAnnotations = item(affichage, new JMenuItem(), "MtailleAnnotations",
				new ActionChoixTailleAnnotations(this, gest));
		// The menu item flips the Gestionnaire's own state, while the tool-bar button sets it from
		// its selected state; updateMenuBarre then aligns the two.
		m_itemGrille = (JCheckBoxMenuItem) item(affichage, new JCheckBoxMenuItem(), "Mgrille", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				gest.setAffGrid(!gest.isAffGrid());
				updateMenuBarre();
			}
		});
		// Created before the action so the action receives the item whose state it reads.
		m_itemAnnotations = new JCheckBoxMenuItem();
		item(affichage, m_itemAnnotations, "Mannotations", new ActionChangerAnnotations(gest, m_itemAnnotations));
		barre.add(affichage);

		JMenu selection = new JMenu(texte("Mselection"));
		// These listeners are shared by a menu item and a tool-bar button, so both entries run the
		// same command.
		ActionListener fenetreSelection = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new FenetreSelection(IHM.this, m_donneeParse, gest);
			}
		};
		ActionListener deselectionner = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				gest.rmSelectionnes();
			}
		};
		ActionListener inverser = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				gest.inverserSelectionnes();
			}
		};
		ActionListener fantome = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// updateMenuBarre then swaps the text and icon to the opposite command.
				gest.setFantomeDonnesEnCours(!gest.isContientFantomeDonnesEnCours());
				updateMenuBarre();
			}
		};
		ActionListener partiels = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				gest.setAffPartielsDonnesEnCours(!gest.isAffPartielsDonnesEnCours());
				updateMenuBarre();
			}
		};
		m_itemSelection = item(selection, new JMenuItem(), "MfenetreSelection", fenetreSelection);
		m_itemDeselectionner = item(selection, new JMenuItem(), "Mdeselectionner", deselectionner);
		m_itemInverser = item(selection, new JMenuItem(), "Minverser", inverser);
		selection.addSeparator();
		m_itemFantome = item(selection, new JMenuItem(), "Mmasquer", fantome);
		m_itemPartiels = (JCheckBoxMenuItem) item(selection, new JCheckBoxMenuItem(), "Mpartiels", partiels);
		barre.add(selection);

		JMenu habillage = new JMenu(texte("Mhabillage"));
		ActionListener fenetreHabillage = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new FenetreHabillage(IHM.this, gest);
			}
		};
		m_itemHabillage = item(habillage, new JMenuItem(), "MfenetreHabillage", fenetreHabillage);
		m_menuHabillageRapide = new JMenu(texte("MhabillageRapide"));
		// Les nominales habillent les individus : sans individus, pas d'habillage rapide par nominale.
		if (m_donneeParse.isIndActif() || m_donneeParse.isIndIllus()) {
			for (Nominale nominale : m_donneeParse.getNominales()) {
				// The key sets a text that is then replaced with the translated label, " : " and
				// the variable's annotation.
				item(m_menuHabillageRapide, new JMenuItem(), "Mnominale", new ActionHabillerNominale(nominale, gest))
						.setText(texte("Mnominale") + " : " + nominale.getAnnotation());
			}
		}
		// Continuous variables are listed whether or not the data contains individuals.
		for (ContinueMoyenne continue_ : m_donneeParse.getVariablesMoyennes()) {
			item(m_menuHabillageRapide, new JMenuItem(), "MhabCont", new ActionHabillerContinue(continue_, gest))
					.setText(texte("MhabCont") + " : " + continue_.getAnnotation());
		}
		habillage.add(m_menuHabillageRapide);
		barre.add(habillage);

		JMenu langue = new JMenu(texte("Mlangue"));
		XML configuration = getXmlConfiguration();
		// One item per langue element, labelled with its name from the configuration rather than a
		// translated text.
		for (int i = 0; i < configuration.getNbBalise("langue"); i++) {
			JMenuItem itemLangue = new JMenuItem(configuration.getElement("nom", i));
			itemLangue.addActionListener(new ActionLangue(this, i));
			langue.add(itemLangue);
		}
		barre.add(langue);
		setJMenuBar(barre);

		// The previous tool bar is removed so rebuilt bars do not pile up in NORTH.
		if (m_barreOutils != null) {
			getContentPane().remove(m_barreOutils);
		}
		m_barreOutils = new JToolBar();
		m_btSelection = (JButton) bouton(new JButton(), Constantes.ICONE_SELECTION_LISTE, "MfenetreSelection", fenetreSelection);
		m_btDeselectionner = (JButton) bouton(new JButton(), Constantes.ICONE_DESELECTION, "Mdeselectionner", deselectionner);
		m_btInverser = (JButton) bouton(new JButton(), Constantes.ICONE_INVERSER, "Minverser", inverser);
		m_btFantome = (JButton) bouton(new JButton(), Constantes.ICONE_FANTOME, "Mmasquer", fantome);
		m_btPartiels = (JToggleButton) bouton(new JToggleButton(), Constantes.ICONE_PARTIELS, "Mpartiels", partiels);
		m_barreOutils.addSeparator();
		m_btAnnotations = new JToggleButton();
		// As with the menu item, the action is given the button whose state it reads.
		bouton(m_btAnnotations, Constantes.ICONE_ANNOTATIONS, "Mannotations", new ActionChangerAnnotations(gest, m_btAnnotations));
		m_btGrille = (JToggleButton) bouton(new JToggleButton(), Constantes.ICONE_GRID, "Mgrille", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The button's own selected state gives the new grid value.
				gest.setAffGrid(m_btGrille.isSelected());
				updateMenuBarre();
			}
		});
		m_btHabillage = (JButton) bouton(new JButton(), Constantes.ICONE_HABILLAGE, "MfenetreHabillage", fenetreHabillage);
		m_barreOutils.addSeparator();
		m_barreOutils.add(new JLabel(texte("Maffinage") + " : "));
		// The slider runs from 0 to 100 and stands for 0.0 to 1.0, for example 25 sends 0.25.
		m_sliderAffinage = new JSlider(0, 100, (int) Math.round(Constantes.VALEUR_AFFINAGE_DEFAUT * 100));
		m_sliderAffinage.setToolTipText(texte("Maffinage"));
		m_sliderAffinage.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// Values are ignored during a drag, so only the released value is sent. They are
				// also ignored while updateMenuBarre sets the value, which would otherwise send it
				// back to the Gestionnaire.
				if (!m_miseAJour && !m_sliderAffinage.getValueIsAdjusting()) {
					gest.setAffinage(m_sliderAffinage.getValue() / 100.0);
				}
			}
		});
		m_barreOutils.add(m_sliderAffinage);
		getContentPane().add(m_barreOutils, BorderLayout.NORTH);
		validate();
	}

	/**
	 * Met à jour les états (actif, coché) des commandes, sans redessiner.
	 */
	public void updateMenuBarre() {
		// Guards calls made before construireCommandes has created the components.
		if (m_itemsTypes == null) {
			return;
		}
		// The flag is set for the whole update so that setValue on the slider does not trigger
		// setAffinage.
		m_miseAJour = true;
		final Gestionnaire gest = m_gestionnaire;
		final DonneeParse don = m_donneeParse;
		// NullDonneeParse means no data is loaded, which disables most commands and unchecks every
		// graph type.
		final boolean donnees = !(don instanceof NullDonneeParse);
		// Commands that act on the drawn graph also need a panel holding a chart.
		final boolean graphe = donnees && m_chartPanel != null && m_chartPanel.getChart() != null;
		final int type = gest.getType();

		// Same order as clesTypes: individuals or modalities, variables, groups, partial axes,
		// dataframe.
		boolean[] typesPossibles = {
				don.isIndActif() || don.isIndIllus() || don.isModActif() || don.isModIllus(),
				don.isVar(),
				don.isGroupeActif() || don.isGroupeIllus(),
				don.isAxesPart(),
				don.isRepDataframePossible() };
		for (int i = 0; i < Gestionnaire.NB_TYPES_MAX; i++) {
			m_itemsTypes[i].setEnabled(typesPossibles[i]);
			m_itemsTypes[i].setSelected(donnees && i == type);
		}

		m_itemEnregistrer.setEnabled(donnees);
		m_itemExporter.setEnabled(graphe);
		m_itemAxes.setEnabled(donnees);
		m_itemProprietes.setEnabled(graphe);
		m_itemTailleAnnotations.setEnabled(donnees);

		m_itemGrille.setEnabled(graphe);
		m_btGrille.setEnabled(graphe);
		m_itemGrille.setSelected(gest.isAffGrid());
		m_btGrille.setSelected(gest.isAffGrid());

		boolean annotations = donnees && gest.isAnnotationsDonnesEnCours();
		m_itemAnnotations.setEnabled(graphe);
		m_btAnnotations.setEnabled(graphe);
		m_itemAnnotations.setSelected(annotations);
		m_btAnnotations.setSelected(annotations);

		// Deselect is enabled only when at least one element is selected.
		boolean selection = gest.getSelectionnes().size() > 0;
		m_itemSelection.setEnabled(donnees);
		m_btSelection.setEnabled(donnees);
		m_itemDeselectionner.setEnabled(selection);
		m_btDeselectionner.setEnabled(selection);
		m_itemInverser.setEnabled(graphe);
		m_btInverser.setEnabled(graphe);

		// L'icône montre l'état vers lequel la commande fait passer.
		boolean fantome = donnees && gest.isContientFantomeDonnesEnCours();
		m_itemFantome.setEnabled(donnees);
		m_btFantome.setEnabled(donnees);
		// When ghosts are present the command shows them again, otherwise it hides them.
		m_itemFantome.setText(texte(fantome ? "Mafficher" : "Mmasquer"));
		m_btFantome.setToolTipText(m_itemFantome.getText());
		m_btFantome.setIcon(new ImageIcon(m_dir + (fantome ? Constantes.ICONE_NON_FANTOME : Constantes.ICONE_FANTOME)));

		// Partials apply only to the individuals graph of data with partial individuals; otherwise
		// the item is unchecked even if the Gestionnaire flag is set.
		boolean partielsPossibles = donnees && type == Gestionnaire.INDIVIDUS && don.isIndPart();
		boolean partiels = partielsPossibles && gest.isAffPartielsDonnesEnCours();
		m_itemPartiels.setEnabled(partielsPossibles);
		m_btPartiels.setEnabled(partielsPossibles);
		m_itemPartiels.setSelected(partiels);
		m_btPartiels.setSelected(partiels);

		// The full dressing window is unavailable for groups; quick dressing applies only to
		// individuals and dataframe graphs.
		boolean habillage = donnees && type != Gestionnaire.GROUPES;
		m_itemHabillage.setEnabled(habillage);
		m_btHabillage.setEnabled(habillage);
		m_menuHabillageRapide.setEnabled(donnees && (type == Gestionnaire.INDIVIDUS || type == Gestionnaire.DATAFRAME));

		m_sliderAffinage.setEnabled(gest.isAffinagePossible());
		// Rounded to a slider step, for example 0.426 gives 43. Since m_miseAJour is true, the
		// listener does not send 0.43 back and overwrite the threshold.
		m_sliderAffinage.setValue((int) Math.round(gest.getSeuilAffinage() * 100));
		m_miseAJour = false;
	}
}
