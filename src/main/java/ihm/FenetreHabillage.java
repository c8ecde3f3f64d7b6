/*
 * Shows a dialog of appearance settings for the graph that the given Gestionnaire manages, and the
 * constructor builds it and makes it visible. Which tabs appear depends on the gestionnaire's
 * type, the data's analysis type and whether modalities are visible, and every tab is a panel
 * built around the same gestionnaire. OK walks the tabs, pushes each PanelHabillage's settings
 * into the gestionnaire, then saves annotations, redraws the graph and closes. Cancel only closes,
 * so nothing reaches the gestionnaire until OK.
 */
package ihm;

import don.DonneeParse;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class FenetreHabillage extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel m_panelOkAnnuler = null;
	private JPanel m_panelSSOkAnnuler = null;
	private JButton m_btOk = null;
	private JButton m_btAnnuler = null;
	
	private Gestionnaire m_gestionnaire;

	public FenetreHabillage(Frame owner,Gestionnaire gestionnaire) {
		super(owner);
		// Assigned before initialize because building the tabs reads the type, the data and the
		// modality flag from it, so a null gestionnaire fails there.
		m_gestionnaire=gestionnaire;
		
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setContentPane(getJContentPane());
		
		setTitle(IHM.getXmlLangue().getElement("Mhabillage"));
		// pack sizes the dialog from the tabs' preferred sizes first, so the centring below works
		// on the final size and the non-resizable dialog fits its content.
		pack();
		setResizable(false);
		this.setLocationRelativeTo(null);
		this.setVisible(true);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			// The inner getJContentPane call returns the panel assigned just above, since the
			// field is no longer null, so the BoxLayout is bound to this same panel and stacks the
			// tabs over the button row.
			jContentPane.setLayout(new BoxLayout(getJContentPane(), BoxLayout.Y_AXIS));
			jContentPane.add(getJTabbedPane(), null);
			jContentPane.add(getPanelOkAnnuler(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jTabbedPane	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			// INDIVIDUS drops the individuals tab for CA analyses. DATAFRAME always shows it. Any other
			// type leaves the pane empty, so OK then only saves and redraws.
			if(m_gestionnaire.getType()==Gestionnaire.INDIVIDUS){
				if(m_gestionnaire.getDon().getType()!=DonneeParse.TypeAnalyse.CA){
					
					jTabbedPane.add(IHM.getXmlLangue().getElement("MtypeHabInd"), new PanelHabillageIndividus(m_gestionnaire));
				}
				// The modalities tab is added only when the gestionnaire reports modalities as
				// visible, in both the INDIVIDUS and the DATAFRAME cases.
				if(m_gestionnaire.isModalitesVisibles()){
					jTabbedPane.add(IHM.getXmlLangue().getElement("MtypeHabMod"),new PanelHabillageModalites(m_gestionnaire));
				}
			}else if(m_gestionnaire.getType()==Gestionnaire.VARIABLES){
				// VARIABLES and AXES_PARTIELS reuse the same panel class, and only the Habilleur
				// constant passed in tells it which kind of items it dresses.
				jTabbedPane.add(IHM.getXmlLangue().getElement("MtypeHabVar"),new PanelHabillageVariables(m_gestionnaire,Habilleur.CONTINUES));
			}
			else if(m_gestionnaire.getType()==Gestionnaire.AXES_PARTIELS){
				jTabbedPane.add(IHM.getXmlLangue().getElement("MtypeHabAxesPart"),new PanelHabillageVariables(m_gestionnaire,Habilleur.AXES_PARTIELS));
			}
			else if(m_gestionnaire.getType()==Gestionnaire.DATAFRAME){
				jTabbedPane.add(IHM.getXmlLangue().getElement("MtypeHabInd"), new PanelHabillageIndividus(m_gestionnaire));
				if(m_gestionnaire.isModalitesVisibles()){
					jTabbedPane.add(IHM.getXmlLangue().getElement("MtypeHabMod"),new PanelHabillageModalites(m_gestionnaire));
				}
			}
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes m_panelOkAnnuler	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanelOkAnnuler() {
		if (m_panelOkAnnuler == null) {
			m_panelOkAnnuler = new JPanel();
			m_panelOkAnnuler.setLayout(new BorderLayout());
			// The EAST region keeps OK and Cancel together at the right edge at their preferred
			// width.
			m_panelOkAnnuler.add(getPanelSSOkAnnuler(),BorderLayout.EAST);
		}
		return m_panelOkAnnuler;
	}

	/**
	 * This method initializes m_panelSSOkAnnuler	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanelSSOkAnnuler() {
		if (m_panelSSOkAnnuler == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.insets = new Insets(8, 8, 8, 8);
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.insets = new Insets(8, 8, 8, 8);
			m_panelSSOkAnnuler = new JPanel();
			m_panelSSOkAnnuler.setLayout(new GridBagLayout());
			m_panelSSOkAnnuler.add(getBtOk(), gridBagConstraints1);
			m_panelSSOkAnnuler.add(getBtAnnuler(), gridBagConstraints2);
		}
		return m_panelSSOkAnnuler;
	}

	/**
	 * This method initializes m_btOk	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtOk() {
		if (m_btOk == null) {
			m_btOk = new JButton();
			m_btOk.setText(IHM.getXmlLangue().getElement("Lok"));
			m_btOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The tab pane's direct children are the panels passed to add, so each tab is
					// visited in order, and any component that is not a PanelHabillage is skipped.
					for(Component component : jTabbedPane.getComponents()){
						if(component instanceof PanelHabillage){
							PanelHabillage panel = (PanelHabillage) component;
							// PCA with VARIABLES only passes the continuous settings. Every other
							// case passes the discrete settings first, then the continuous ones,
							// under the same panel type.
							if(m_gestionnaire.getDon().getType()==DonneeParse.TypeAnalyse.PCA
									&& m_gestionnaire.getType()==Gestionnaire.VARIABLES){
								m_gestionnaire.setHabillage(panel.getType(), panel.getHabillageContinu(), panel.getStyleHabillageContinu());
							}else{
								m_gestionnaire.setHabillage(panel.getType(), panel.getHabillageDiscret());
								m_gestionnaire.setHabillage(panel.getType(), panel.getHabillageContinu(), panel.getStyleHabillageContinu());
							}
						}
					}
					// Saving and redrawing run once, after every tab's settings have been handed
					// over, and dispose comes last so the panels still exist while being read.
					m_gestionnaire.sauverAnnotations();
					m_gestionnaire.updateGraphe();
					getJDialog().dispose();
				}
			});
		}
		return m_btOk;
	}

	/**
	 * This method initializes m_btAnnuler	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtAnnuler() {
		if (m_btAnnuler == null) {
			m_btAnnuler = new JButton();
			m_btAnnuler.setText(IHM.getXmlLangue().getElement("Lannuler"));
			m_btAnnuler.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					getJDialog().dispose();
				}
			});
		}
		return m_btAnnuler;
	}

	/**
	 * Lets the anonymous listeners reach the dialog, since inside them this refers to the
	 * listener.
	 */
	protected JDialog getJDialog() {
		return this;
	}

}
