package ihm;

import don.AxePartiel;
import don.ContinueAnalysee;
import don.ContinueMoyenne;
import don.DonneeID;
import don.DonneeParse;
import don.Groupe;
import don.IndividuMoyen;
import don.Modalite;
import don.Nominale;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

/** Cette classe represente la fenetre qui permet de choisir les individus ou modalites pour le plan factoriel
 * (et les tableaux de verification)
 * 
 */
public class FenetreSelection extends JDialog {

	/**
	 * Identifiant de version
	 */
	private static final long serialVersionUID = 1L;
	/** Nom du type de donnee
	 * 
	 */
	private final String indiv = IHM.getXmlLangue().getElement("Lindiv");
	private final String modActif = IHM.getXmlLangue().getElement("LmodActive");
	private final String modIllustratif = IHM.getXmlLangue().getElement("LmodIllustrative");
	private final String indivMoyens = IHM.getXmlLangue().getElement("LindivMoyens");
	private final String indivPartiels = IHM.getXmlLangue().getElement("LindivPartiels");
	private final String nomGroupes = IHM.getXmlLangue().getElement("LnomGroupes");
	private final String var = IHM.getXmlLangue().getElement("Lvar");
	private final String groupe = IHM.getXmlLangue().getElement("Lgroupe");
	private final String axesPart = IHM.getXmlLangue().getElement("CaxePart");

	private JPanel m_contentPane = null;
	private JPanel m_panelListe = null;
	private JPanel m_panelOKAnnuler = null;
	private JLabel m_lblTypes = null;
	private JCheckBox m_checkTriModalites = null;
	private JButton m_btOk = null;
	private JButton m_btAnnuler = null;
	private JList m_lstPossibles = null;
	private JList m_lstChoisis = null;
	private boolean isTriModaliteChoisi = false;
	private JButton m_btPrendre1 = null;
	private JButton m_btPrendreTous = null;
	private JButton m_btEnleverTous = null;
	private JButton m_btEnlever1 = null;
	private JComboBox m_cmbTypes = null;
	private Gestionnaire m_gestionnaire;
	private DonneeParse m_donneeParse;
	/** Cree une nouvelle fenetre de choix
	 * @param owner IHM principale
	 * @param parse Objet contenant les donnees lues dans l'analyse
	 * @param gest Gestionnaire des donnees
	 */
	public FenetreSelection(IHM owner, DonneeParse parse, Gestionnaire gest) {
		// The lists and the type combo are built and filled before the dialog is shown, so it
		// never appears empty.
		super(owner);
		m_gestionnaire = gest;
		m_donneeParse = parse;
		initialize();
		setResizable(false);
		// A null argument centres the dialog on the screen rather than on the owner.
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/** Initialise tous les attributs de la fenetre
	 * 
	 */
	private void initialize() {
		// The size is fixed here and resizing is turned off in the constructor, so the GridBag
		// weights only share out this fixed area.
		this.setSize(441, 344);
		
		this.setTitle(IHM.getXmlLangue().getElement("Tselect"));
		// The content pane has to be built first: it creates the two lists and the combo that the
		// next two lines read.
		this.setContentPane(getJContentPane());
		// The chosen list is filled before the possible list because isChoisi reads the chosen
		// list, so items already selected are left out of the possibles. If no type is available,
		// the combo's selected item is null and proposerPossibles returns an empty vector.
		fixerListe(m_lstChoisis, m_gestionnaire.getSelectionnes());
		mettreAJourPossibles((String)m_cmbTypes.getSelectedItem());
	}

	/** Renvoie le panel principal
	 * @return le panel principal
	 */
	private JPanel getJContentPane() {
		if (m_contentPane == null) {
			m_contentPane = new JPanel();
			m_contentPane.setLayout(new BorderLayout());
			m_contentPane.add(getJPanelListes(), BorderLayout.CENTER);
			m_contentPane.add(getJPanelOkAnnuler(),BorderLayout.SOUTH);
		}
		return m_contentPane;
	}

	/** Retourne la case a cocher pour le tri ou non des modalites
	 * @return La case a cocher
	 */
	public JCheckBox getM_checkTriModalites() {
		if (m_checkTriModalites == null) {
			m_checkTriModalites = new JCheckBox(IHM.getXmlLangue().getElement("LtriModalites"));
			m_checkTriModalites.setSelected(false);
			m_checkTriModalites.setEnabled(false);
			m_checkTriModalites.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The flag is set before the possibles are rebuilt because the comparator
					// reads it each time it compares. Only the possible list is re-sorted; the
					// chosen list keeps its order until it is next rebuilt.
					if (m_checkTriModalites.isSelected()) {
						setTriModaliteChoisi(true);
						mettreAJourPossibles();
					} else {
						setTriModaliteChoisi(false);
					}
					mettreAJourPossibles();
				}
			});
		}
		return m_checkTriModalites;
	}

	/** Retourne le panel contenant les listes des donnees
	 * @return Le panel contenant les listes
	 */
	private JPanel getJPanelListes() {
		if (m_panelListe == null) {
			GridBagConstraints gridBagConstraintsCombo = new GridBagConstraints();
			gridBagConstraintsCombo.gridx = 1;
			gridBagConstraintsCombo.gridy = 0;
			gridBagConstraintsCombo.insets = new Insets(4, 8, 4, 8);
			gridBagConstraintsCombo.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsCombo.weightx = 1.0;
			gridBagConstraintsCombo.gridwidth = 1;
			gridBagConstraintsCombo.gridheight = 1;
			GridBagConstraints gridBagConstraintsLabel = new GridBagConstraints();
			gridBagConstraintsLabel.gridx = 0;
			gridBagConstraintsLabel.gridy = 0;
			gridBagConstraintsLabel.insets = new Insets(8, 8, 8, 0);
			gridBagConstraintsLabel.weightx = 0.0;
			// Column 4 is the last column that the chosen list spans (3 and 4), so the sort
			// checkbox sits above its right edge.
			GridBagConstraints gridBagConstraintsCheckTri = new GridBagConstraints();
			gridBagConstraintsCheckTri.gridx = 4;
			gridBagConstraintsCheckTri.gridy = 0;
			GridBagConstraints gridBagConstraintsPanelVide1 = new GridBagConstraints();
			gridBagConstraintsPanelVide1.gridx = 2;
			gridBagConstraintsPanelVide1.gridy = 1;
			// Columns 2 holds the arrow buttons. The empty panels in rows 1, 4 and 7 take the
			// extra height through their weighty, which spaces the two pairs of buttons apart.
			gridBagConstraintsPanelVide1.weighty = 2.d;
			GridBagConstraints gridBagConstraintsPrendre1 = new GridBagConstraints();
			gridBagConstraintsPrendre1.gridx = 2;
			gridBagConstraintsPrendre1.gridy = 2;
			gridBagConstraintsPrendre1.weighty = 1.d;
			gridBagConstraintsPrendre1.insets = new Insets(0,8,0,8);
			GridBagConstraints gridBagConstraintsPrendreTous = new GridBagConstraints();
			gridBagConstraintsPrendreTous.gridx = 2;
			gridBagConstraintsPrendreTous.gridy = 3;
			gridBagConstraintsPrendreTous.weighty = 1.d;
			gridBagConstraintsPrendreTous.insets = new Insets(0,8,0,8);
			GridBagConstraints gridBagConstraintsPanelVide2 = new GridBagConstraints();
			gridBagConstraintsPanelVide2.gridx = 2;
			gridBagConstraintsPanelVide2.gridy = 4;
			gridBagConstraintsPanelVide2.weighty = 2.5d;
			GridBagConstraints gridBagConstraintsEnleverTous = new GridBagConstraints();
			gridBagConstraintsEnleverTous.gridx = 2;
			gridBagConstraintsEnleverTous.gridy = 5;
			gridBagConstraintsEnleverTous.weighty = 1.d;
			gridBagConstraintsEnleverTous.insets = new Insets(0,8,0,8);
			GridBagConstraints gridBagConstraintsEnlever1 = new GridBagConstraints();
			gridBagConstraintsEnlever1.gridx = 2;
			gridBagConstraintsEnlever1.gridy = 6;
			gridBagConstraintsEnlever1.weighty = 1.d;
			gridBagConstraintsEnlever1.insets = new Insets(0,8,0,8);
			GridBagConstraints gridBagConstraintsPanelVide3 = new GridBagConstraints();
			gridBagConstraintsPanelVide3.gridx = 2;
			gridBagConstraintsPanelVide3.gridy = 7;
			gridBagConstraintsPanelVide3.weighty = 2.d;
			GridBagConstraints gridBagConstraintsChoisis = new GridBagConstraints();
			gridBagConstraintsChoisis.fill = GridBagConstraints.BOTH;
			// The chosen list gets weightx 3.3 against 2 for the possible list, so it takes the
			// larger share of any extra width.
			gridBagConstraintsChoisis.weightx = 3.3d;
			gridBagConstraintsChoisis.weighty = 1.d;
			gridBagConstraintsChoisis.gridx = 3;
			gridBagConstraintsChoisis.gridy = 1;
			gridBagConstraintsChoisis.insets = new Insets(8, 8, 8, 8);
			gridBagConstraintsChoisis.gridheight = 7;
			gridBagConstraintsChoisis.gridwidth = 2;
			GridBagConstraints gridBagConstraintsPossibles = new GridBagConstraints();
			gridBagConstraintsPossibles.fill = GridBagConstraints.BOTH;
			gridBagConstraintsPossibles.weighty = 1.d;
			gridBagConstraintsPossibles.gridheight = 7;
			gridBagConstraintsPossibles.gridwidth = 2;
			gridBagConstraintsPossibles.weightx = 2.d;
			gridBagConstraintsPossibles.insets = new Insets(8, 8, 8, 8);
			gridBagConstraintsPossibles.gridx = 0;
			gridBagConstraintsPossibles.gridy = 1;
			m_panelListe = new JPanel();
			m_panelListe.setLayout(new GridBagLayout());
			m_lblTypes = new JLabel();
			m_lblTypes.setText(IHM.getXmlLangue().getElement("Ltypes")+" :");
			JScrollPane jsChoisis = new JScrollPane(getJListChoisis());
			m_panelListe.add(m_lblTypes, gridBagConstraintsLabel);
			m_panelListe.add(getM_checkTriModalites(), gridBagConstraintsCheckTri);
			m_panelListe.add(getJComboBoxTypes(), gridBagConstraintsCombo);
			m_panelListe.add(jsChoisis, gridBagConstraintsChoisis);
			m_panelListe.add(getJButtonPrendre1(), gridBagConstraintsPrendre1);
			JScrollPane jsPossibles = new JScrollPane(getJListPossibles());
			JPanel vide1 = new JPanel();
			m_panelListe.add(jsPossibles, gridBagConstraintsPossibles);
			m_panelListe.add(vide1, gridBagConstraintsPanelVide1);
			m_panelListe.add(getJButtonPrendreTous(), gridBagConstraintsPrendreTous);
			JPanel vide2 = new JPanel();
			m_panelListe.add(vide2, gridBagConstraintsPanelVide2);
			m_panelListe.add(getJButtonEnleverTous(),gridBagConstraintsEnleverTous);
			m_panelListe.add(getJButtonEnlever1(),gridBagConstraintsEnlever1);
			JPanel vide3 = new JPanel();
			m_panelListe.add(vide3, gridBagConstraintsPanelVide3);
		}
		return m_panelListe;
	}

	/** Retourne le panel contenant les boutons ok et annuler
	 * @return Le panel contenant les deux boutons
	 */
	private JPanel getJPanelOkAnnuler() {
		if (m_panelOKAnnuler == null) {
			GridBagConstraints gridBagConstraintsOk = new GridBagConstraints();
			gridBagConstraintsOk.insets = new Insets(8, 0, 8, 0);
			gridBagConstraintsOk.weightx = 1.d;
			gridBagConstraintsOk.gridx = 4;
			GridBagConstraints gridBagConstraintsAnnuler = new GridBagConstraints();
			gridBagConstraintsAnnuler.insets = new Insets(8, 0, 8, 0);
			gridBagConstraintsAnnuler.weightx = 1.d;
			gridBagConstraintsAnnuler.gridx = 5;
			m_panelOKAnnuler = new JPanel();
			m_panelOKAnnuler.setLayout(new BorderLayout());
			JPanel ssPanelOkAnnuler = new JPanel();
			ssPanelOkAnnuler.add(getJButtonOK(), gridBagConstraintsOk);
			ssPanelOkAnnuler.add(getJButtonAnnuler(), gridBagConstraintsAnnuler);
			m_panelOKAnnuler.add(ssPanelOkAnnuler,BorderLayout.EAST);
		}
		return m_panelOKAnnuler;
	}

	/** Retourne le bouton ok avec son listener
	 * @return Le bouton ok
	 */
	private JButton getJButtonOK() {
		if (m_btOk == null) {
			m_btOk = new JButton();
			m_btOk.setText(IHM.getXmlLangue().getElement("Lok"));
			m_btOk.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {
					// The chosen list always holds DonneeID objects, because both lists are only
					// filled from proposerPossibles results or from each other.
					ListModel list = m_lstChoisis.getModel();
					Collection<DonneeID> collec = new Vector<DonneeID>();
					for (int i = 0; i < list.getSize(); i++) {
						collec.add((DonneeID) list.getElementAt(i));
					}
					// The manager's selection is cleared and then replaced as a whole with the
					// chosen list, so items removed in the dialog are dropped there too.
					m_gestionnaire.rmSelectionnes();
					m_gestionnaire.addSelectionnes(collec);
					dispose();
				}
			});
		}
		return m_btOk;
	}

	/** Retourne le bouton annuler avec son listener
	 * @return Le bouton annuler
	 */
	private JButton getJButtonAnnuler() {
		if (m_btAnnuler == null) {
			m_btAnnuler = new JButton();
			m_btAnnuler.setText(IHM.getXmlLangue().getElement("Lannuler"));
			m_btAnnuler.addActionListener(new ActionListener() { 
				// Cancel only closes the dialog. The manager's selection is changed only by the OK
				// button.
				public void actionPerformed(ActionEvent e) {
					dispose();
				}
			});
		}
		return m_btAnnuler;
	}

	/** Retourne la liste des possibles
	 * @return La liste des possibles
	 */
	private JList getJListPossibles() {
		if (m_lstPossibles == null) {
			m_lstPossibles = new JList();
			m_lstPossibles.addMouseListener(new MouseAdapter(){
				public void mouseClicked(MouseEvent evt){
			         JList list = (JList)evt.getSource();
			         if (evt.getClickCount() == 2) {
			            // Double-click detected
			            int index = list.locationToIndex(evt.getPoint());
			            // An empty list gives -1 here. Otherwise the nearest cell is returned,
			            // even for a click below the last item.
			            if (index >= 0) {
			            	ajouterChoisis(new Object[]{m_lstPossibles.getModel().getElementAt(index)});
			            }
			         } 
			    }
			});
		}
		m_lstPossibles.setCellRenderer(new RenduDonneeID(m_gestionnaire));
		return m_lstPossibles;
	}

	/** Retourne la liste des choisis
	 * @return La liste des choisis
	 */
	private JList getJListChoisis() {
		if (m_lstChoisis == null) {
			m_lstChoisis = new JList();
			m_lstChoisis.addMouseListener(new MouseAdapter(){
				public void mouseClicked(MouseEvent evt){
			         JList list = (JList)evt.getSource();
			         if (evt.getClickCount() == 2) {
			            // Double-click detected
			            int index = list.locationToIndex(evt.getPoint());
			            if (index >= 0) {
			            	enleverChoisis(new Object[]{m_lstChoisis.getModel().getElementAt(index)});
			            }
			         } 
			    }
			});
		}
		m_lstChoisis.setCellRenderer(new RenduDonneeID(m_gestionnaire));
		return m_lstChoisis;
	}

	/** Retourne le bouton pour ajouter uniquement les elements selectionnes a la liste des choisis
	 * @return Le bouton prendre selection
	 */
	private JButton getJButtonPrendre1() {
		if (m_btPrendre1 == null) {
			m_btPrendre1 = new JButton();
			m_btPrendre1.setText(">");
			m_btPrendre1.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {
					ajouterChoisis(m_lstPossibles.getSelectedValues());
				}
			});
		}
		return m_btPrendre1;
	}

	/** Retourne le bouton pour ajouter tous les possibles a la liste des choisis
	 * @return Le bouton prendre tous
	 */
	private JButton getJButtonPrendreTous() {
		if (m_btPrendreTous == null) {
			m_btPrendreTous = new JButton();
			m_btPrendreTous.setText(">>");
			m_btPrendreTous.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {
					// Both lists are merged into one TreeSet with the display comparator, so the
					// chosen list comes out sorted and any items that render with the same text
					// are merged into one.
					ListModel listeChoisis = m_lstChoisis.getModel();
					ListModel listePossibles = m_lstPossibles.getModel();
					SortedSet<Object> vect =  new TreeSet<Object>(getComparateur());
					for (int i = 0; i < listeChoisis.getSize();i++) {
						vect.add(listeChoisis.getElementAt(i));
					}
					for (int i = 0; i < listePossibles.getSize();i++) {
						vect.add(listePossibles.getElementAt(i));
					}
					m_lstPossibles.setListData(new Vector<Object>());
					m_lstChoisis.setListData(vect.toArray());
				}
			});
		}
		return m_btPrendreTous;
	}

	/** Retourne le bouton pour retirer toute la liste des choisis vers la liste des possibles
	 * @return Le bouton enlever tous
	 */
	private JButton getJButtonEnleverTous() {
		if (m_btEnleverTous == null) {
			m_btEnleverTous = new JButton();
			m_btEnleverTous.setText("<<");
			m_btEnleverTous.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					// The chosen list is emptied first so that isChoisi excludes nothing when the
					// possibles are rebuilt for the current type.
					m_lstChoisis.setListData(new Vector<Object>());
					mettreAJourPossibles((String)m_cmbTypes.getSelectedItem());
				}
			});
		}
		return m_btEnleverTous;
	}

	/** Retourne le bouton pour retirer les elements selectionnes de la liste des choisis.
	 * @return Le bouton enlever 1
	 */
	private JButton getJButtonEnlever1(){
		if (m_btEnlever1 == null) {
			m_btEnlever1 = new JButton();
			m_btEnlever1.setText("<");
			m_btEnlever1.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					enleverChoisis(m_lstChoisis.getSelectedValues());
				}
			});
		}
		return m_btEnlever1;
	}
	/** Retourne la combo box des types de donnees
	 * @return La combo box des types de donnees
	 */
	private JComboBox getJComboBoxTypes() {
		if (m_cmbTypes == null) {
			Vector<String> tab = new Vector<String>();
			// INDIVIDUS and DATAFRAME offer the same entries. Each label is added only when the parsed data
			// reports that kind of element, and any other type leaves the combo empty.
			switch (m_gestionnaire.getType()) {
			case Gestionnaire.INDIVIDUS:
				if (m_donneeParse.isIndActif() || m_donneeParse.isIndIllus())
					tab.add(indiv);
				if (m_donneeParse.isModActif())
					tab.add(modActif);
				if (m_donneeParse.isModIllus())
					tab.add(modIllustratif);
				break;
			case Gestionnaire.VARIABLES:
				if (m_donneeParse.isVarActifNonOrtho()||
						m_donneeParse.isVarActifOrtho()||
						m_donneeParse.isVarIllusNonOrtho()||
						m_donneeParse.isVarIllusOrtho()||
						m_donneeParse.isVarPart()
				) {
					tab.add(var);
				}
				break;
			case Gestionnaire.GROUPES:
				if (m_donneeParse.isGroupeActif()||
						m_donneeParse.isGroupeIllus()
				) {
					tab.add(groupe);
				}
				break;
			case Gestionnaire.AXES_PARTIELS:
				if (m_donneeParse.isAxesPart())
					tab.add(axesPart);
				break;
			case Gestionnaire.DATAFRAME:
				if (m_donneeParse.isIndActif() || m_donneeParse.isIndIllus())
					tab.add(indiv);
				if (m_donneeParse.isModActif())
					tab.add(modActif);
				if (m_donneeParse.isModIllus())
					tab.add(modIllustratif);
				break;
			default: break;
			}
			
			m_cmbTypes = new JComboBox(tab.toArray());
			m_cmbTypes.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent arg0) {
					String select = (String)m_cmbTypes.getSelectedItem();
					mettreAJourPossibles(select);
					// Sorting by modality only applies to modalities, so the checkbox is enabled
					// only for the active or illustrative modality types.
					boolean isModalitesChoisi = modActif.equals(select) || modIllustratif.equals(select);
					if (isModalitesChoisi) {
						m_checkTriModalites.setEnabled(true);
					} else {
						m_checkTriModalites.setEnabled(false);
					}
				}
			});
		}
		return m_cmbTypes;
	}

	/** Ajoute les donnees selon le type choisis (sauf celles deju choisies)
	 * @param type String contenant le type de donnees correspondant a un element de la combo box des types de donnees de la fenetre
	 */
	private void mettreAJourPossibles(String type) {
		fixerListe(m_lstPossibles, proposerPossibles(type));
	}
	
	/** Ajoute les donnees selon le type choisis (sauf celles deju choisies)
	 */
	private void mettreAJourPossibles() {
		String type = (String)m_cmbTypes.getSelectedItem();
		fixerListe(m_lstPossibles, proposerPossibles(type));
	}
	
	/** Propose des possibles selon le type choisi
	 * @param type Le type (individu, variables modalites ...)
	 * @return Retourne un vector contenent les possibles.
	 */
	private Vector<? extends DonneeID> proposerPossibles(String type) {
		// The combo item is matched against the translated labels, so this only works if each
		// label text is unique. Otherwise the first matching branch wins. An unknown or null type
		// gives an empty vector.
		if (indiv.equals(type)) {
			return proposerIndividus();
		} else if (modActif.equals(type)) {
			return proposerModalitesActives();
		} else if (modIllustratif.equals(type)) {
			return proposerModalitesIllustratives();
		} else if (indivMoyens.equals(type)) {
			return proposerIndividusMoyens();
		} else if (nomGroupes.equals(type)) {
			return proposerNomGroupes();
		} else if (var.equals(type)) {
			return proposerVariables();
		} else if (groupe.equals(type)) {
			return proposerGroupes();
		} else if (axesPart.equals(type)) {
			return proposerAxesPart();
		} else {
			return new Vector<DonneeID>();
		}
	}
	
	/** Propose les possibles parmis les individus
	 * @return Vector<IndividuMoyen> des individus possibles 
	 */
	protected Vector<IndividuMoyen> proposerIndividus() {
		Vector<IndividuMoyen> vect = m_donneeParse.getIndividusMoyens();
		Vector<IndividuMoyen> res = new Vector<IndividuMoyen>();
		for (IndividuMoyen ind : vect) {
			if (!isChoisi(ind)) {
				res.add(ind);
			}
		}
		return res;
	}
	
	/** Propose les possibles parmis les moyens des individus
	 * @return Vectpr<IndividuMoyen> contenant les individus possibles
	 */
	private Vector<IndividuMoyen> proposerIndividusMoyens() {
		Vector<IndividuMoyen> vect = m_donneeParse.getIndividusMoyens();
		Vector<IndividuMoyen> res = new Vector<IndividuMoyen>();
		for (IndividuMoyen individuMoyen : vect) {
			if (!isChoisi(individuMoyen)) {
				res.add(individuMoyen);
			}
		}
		return res;
	}
	
	/** Propose les groupes
	 * @return Vector<Groupe> des groupes possibles
	 */
	protected Vector<Groupe> proposerNomGroupes() {
		Vector<Groupe> vect = m_donneeParse.getGroupes();
		Vector<Groupe> res = new Vector<Groupe>();
		for (Groupe groupe : vect) {
			// Groups numbered 0 and inactive groups are never offered.
			if (!isChoisi(groupe) && groupe.getNum() != 0 && groupe.isActive()) {
				res.add(groupe);
			}
		}
		return res;
	}
	
	/** Propose les groupes
	 * @return Vector<Groupe> des groupes possibles
	 */
	protected Vector<Groupe> proposerGroupes() {
		Vector<Groupe> vect = m_donneeParse.getGroupes();
		Vector<Groupe> res = new Vector<Groupe>();
		for (Groupe groupe : vect) {
			if (!isChoisi(groupe) && groupe.getNum() != 0 && groupe.isActive()) {
				res.add(groupe);
			}
		}
		return res;
	}
	
	/** Propose les variables
	 * @return Vector<ContinueMoyenne> des variables possibles
	 */
	protected Vector<ContinueMoyenne> proposerVariables() {
		Vector<ContinueMoyenne> vect = m_donneeParse.getVariablesMoyennes();
		Vector<ContinueMoyenne> res = new Vector<ContinueMoyenne>();
		for (ContinueMoyenne var : vect) {
			if (!isChoisi(var)) {
				res.add(var);
			}
		}
		return res;
	}
	
	/** Propose les axes partiels
	 * @return Vector<ContinueAnalysee> des axes possibles
	 */
	protected Vector<ContinueAnalysee> proposerAxesPart() {
		Vector<AxePartiel> vect = m_donneeParse.getAxesPartiels();
		Vector<ContinueAnalysee> res = new Vector<ContinueAnalysee>();
		// Each AxePartiel is read as a ContinueAnalysee, so the result can hold them under that
		// type.
		for (ContinueAnalysee var : vect) {
			if (!isChoisi(var)) {
				res.add(var);
			}
		}
		return res;
	}

	/** Propose les modalites actives
	 * @return Vector<DonneeID> des modalites actives avec le compateur ordonne les donnees par ordre alphabetique de modalites ou nominale si le tri est demande
	 */
	protected Vector<DonneeID> proposerModalitesActives() {
		// Using a TreeSet orders the modalities with the current comparator. Modalities whose
		// compared text is the same collapse into one entry.
		SortedSet<DonneeID> modalites = new TreeSet<DonneeID>(getComparateur());
		for (Nominale nom : m_donneeParse.getNominales()) {
			for (Modalite mod : nom.getModalites()) {
				if (!isChoisi(mod) && mod.isActive()) {
					modalites.add(mod);
				}
			}
		}
		Vector<DonneeID> res = new Vector<DonneeID>();
		res.addAll(modalites);
		return res;
	}
	
	/** Propose les modalites illustratives
	 * @return Vector<DonneeID> des modalites illustratives avec le compateur ordonne les donnees par ordre alphabetique de modalites ou nominale si le tri est demande
	 */
	protected Vector<DonneeID> proposerModalitesIllustratives() {
		SortedSet<DonneeID> modalites = new TreeSet<DonneeID>(getComparateur());
		for (Nominale nom : m_donneeParse.getNominales()) {
			for (Modalite mod : nom.getModalites()) {
				if (!isChoisi(mod) && !mod.isActive()) {
					modalites.add(mod);
				}
			}
		}
		Vector<DonneeID> res = new Vector<DonneeID>();
		res.addAll(modalites);
		return res;
	}
	
	/** Indique si une donnee est deja choisie
	 * @param don DonneID a tester
	 * @return Retourne v=si la donnee est choisie
	 */
	private boolean isChoisi(DonneeID don) {
		// The match uses equals against a fresh copy of the chosen list, which costs one full pass
		// per call. The lists themselves deduplicate by the comparator, not by equals.
		ListModel listeChoisis = m_lstChoisis.getModel();
		Vector<Object> vectChoisis = new Vector<Object>();
		for (int i = 0; i < listeChoisis.getSize(); i++) {
			vectChoisis.add(listeChoisis.getElementAt(i));
		}
		return vectChoisis.contains(don);
	}
	
	/** Construit le comateur de donne
	 * @return Le comateur
	 */
	protected Comparator<Object> getComparateur() {
		// The comparator compares display text, so two different elements that render the same are
		// treated as equal by every TreeSet that uses it. With modality sorting on and both
		// arguments being modalities, the key puts the modality first. For example, modality "B"
		// of nominal "A" gives "B : A", so modalities group by their own name rather than by
		// nominal.
		return new Comparator<Object>() {
			public int compare(Object arg0, Object arg1) {
				String chaine0 = null;
				String chaine1 = null;
				RenduDonneeID r = new RenduDonneeID(m_gestionnaire);
				boolean isModalite = arg0 instanceof Modalite && arg1 instanceof Modalite;
				if (isTriModaliteChoisi && isModalite) {
					Modalite mod0 = ((Modalite)arg0);
					Modalite mod1 = ((Modalite)arg1);
					chaine0 = mod0.getAnnotation() + " : " + mod0.getNominale().getAnnotation();
					chaine1 = mod1.getAnnotation() + " : " + mod1.getNominale().getAnnotation();
				} else {
					// The renderer is asked for the text it would show, with a null list and index
					// 0. Sorting therefore follows exactly what the user sees in the list.
					chaine0 = ((RenduDonneeID)r.getListCellRendererComponent(null, arg0, 0, true, false)).getText();
					chaine1 = ((RenduDonneeID)r.getListCellRendererComponent(null, arg1, 0, true, false)).getText();
				}
				return chaine0.compareTo(chaine1);
			}
		};
	}

	/** Ajoute une donnee a la liste
	 * @param list List des donnees incomplete
	 * @param vector Vector des nouvelles donnees
	 */
	@SuppressWarnings("unchecked")
	private void fixerListe(JList list, Vector vector) {
		// Rebuilding through a TreeSet sorts the list by the comparator and drops any elements
		// that compare equal. The setting of the modality-sort flag at the time of the call
		// decides the order.
		SortedSet<Object> set = new TreeSet<Object>(getComparateur());
		set.addAll(vector);
		list.setListData(set.toArray());
	}
	
	/** Enleve les elements dans le tableau element a la liste des choisis pour les mettre dans celle des possibles
	 * @param element Tableau contenant les elements a enlever aux choisis et a remettre aux possible
	 */
	private void enleverChoisis(Object[] element) {
		ListModel listeChoisis = m_lstChoisis.getModel();
		ListModel listePossibles = m_lstPossibles.getModel();
		Vector<Object> vectChoisis = new Vector<Object>();
		for (int i = 0; i < listeChoisis.getSize();i++) {
			vectChoisis.add(listeChoisis.getElementAt(i));
		}
		Vector<Object> vectPossibles = new Vector<Object>();
		for (int i = 0; i < listePossibles.getSize();i++) {
			vectPossibles.add(listePossibles.getElementAt(i));
		}
		Vector<Object> enleves = new Vector<Object>();
		enleves.addAll(Arrays.asList(element));
		// Removing by equals takes every copy of each removed element off the chosen list.
		vectChoisis.removeAll(enleves);
		// The chosen list must be updated before proposerPossibles is called. Otherwise isChoisi
		// still sees the removed items and excludes them, so none would return to the possibles.
		fixerListe(m_lstChoisis, vectChoisis);
		Vector<? extends DonneeID> vectPossiblesInit = proposerPossibles((String)m_cmbTypes.getSelectedItem());
		// Only removed items that belong to the type currently shown go back to the possible list.
		// Items of other types just leave the chosen list and reappear when their type is
		// selected.
		enleves.retainAll(vectPossiblesInit);
		vectPossibles.addAll(enleves);
		fixerListe(m_lstPossibles, vectPossibles);
	}
	
	/** Ajoute les elements dans le tableau elements a la liste des choisis et les enleve de celle des possibles
	 * @param elements Tableau d'elements a ajouter aux choisis et a enlever aux possibles
	 */
	private void ajouterChoisis(Object[] elements) {
		ListModel listeChoisis = m_lstChoisis.getModel();
		ListModel listePossibles = m_lstPossibles.getModel();
		Vector<Object> vectChoisis = new Vector<Object>();
		for (int i = 0; i < listeChoisis.getSize();i++) {
			vectChoisis.add(listeChoisis.getElementAt(i));
		}
		Vector<Object> vectPossibles = new Vector<Object>();
		for (int i = 0; i < listePossibles.getSize();i++) {
			vectPossibles.add(listePossibles.getElementAt(i));
		}
		Vector<Object> nouveaux = new Vector<Object>();
		nouveaux.addAll(Arrays.asList(elements));
		// No type check is made here. Items already chosen, or items that render the same, are
		// merged when fixerListe rebuilds the list.
		vectChoisis.addAll(nouveaux);
		fixerListe(m_lstChoisis, vectChoisis);
		vectPossibles.removeAll(nouveaux);
		fixerListe(m_lstPossibles, vectPossibles);
	}

	/** Indique si le tri des modalites a ete choisi
	 * @return v=si le tri est choisi
	 */
	public boolean isTriModaliteChoisi() {
		return isTriModaliteChoisi;
	}

	/** Indique si tri des modalites a ete choisi
	 * @param isTriModaliteChoisi le tri est represente par un boolean
	 */
	public void setTriModaliteChoisi(boolean isTriModaliteChoisi) {
		this.isTriModaliteChoisi = isTriModaliteChoisi;
	}

}
