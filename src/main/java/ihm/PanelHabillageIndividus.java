/*
 * Builds the Swing panel that chooses how individuals are dressed and reads that choice back. The
 * discrete part pairs a check box with a combo of nominal variables. The continuous part is
 * switched on by the inherited jCheckBoxContinu. It offers Cos2 and Contribution radios on the
 * current X and Y axes and, when the habilleur allows it, a radio and combo of analysed continuous
 * variables. Getters create the widgets lazily and seed them from the habilleur's current dressing
 * for type INDIVIDUS. Listeners keep each combo enabled only while its box or radio is selected,
 * and getHabillageDiscret and getHabillageContinu turn the widget state into a Variable, a
 * Continue or null.
 */
package ihm;

import don.Continue;
import don.ContinueAnalysee;
import don.ContinueArtificielleSurAxes;
import don.Contribution;
import don.Cos2;
import don.Dimension;
import don.Nominale;
import don.Variable;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ListCellRenderer;

/** Interface permettant de définir la façon d'habiller les individus */ 
public class PanelHabillageIndividus extends PanelHabillage{

	/** 
	 * serial 
	 */
	private static final long serialVersionUID = 1L;

	/** 
	 * Bouton sélectionnant l'habillage discret des individus selon une nominale
	 */
	protected JCheckBox jCheckBoxNominale = null;
	
	/** 
	 * Liste présentant les variables nominales possibles pour habiller les individus 
	 */
	protected JComboBox jComboBoxNominale = null;
	
	
	/** 
	 * Listener des boutons et comboBox de l'interface  
	 */
	private PanelHabillageIndividusListener m_listener;
	
	

	/** Bouton sélectionnant l'habillage continu des individus selon une variable continue active */
	protected JRadioButton jRadioButtonQuanti = null;
	
	/** Liste présentant les variables continues actives possibles  */
	protected JComboBox jComboBoxQuanti = null;
	

	
	/** 
	 * Constructeur 
	 * @param gestionnaire Gestionnaire de l'application
	 * */
	public PanelHabillageIndividus(Gestionnaire gestionnaire) {
		super(gestionnaire);
		// Runs after the superclass constructor, so whatever that constructor prepares is
		// available when initialize builds the widgets.
		initialize();
	}
	
	
	
	
	
	
	/**
	 * Places the discrete part, built once by getJPanelDiscret, inside this panel at the position
	 * the caller's constraints give.
	 */
	@Override
	protected void ajouterJPanelDiscret(GridBagConstraints gridBagConstraints) {
		// Ajout de la partie sur l'habillage des données actives discrètes
		super.add(getJPanelDiscret(),gridBagConstraints);
	}

	@Override
	protected JPanel getJPanelDiscret(){
		
		if (jPanelDiscret == null) {
			GridBagConstraints gridBagConstraintsCheckBox = new GridBagConstraints();
			gridBagConstraintsCheckBox.anchor = GridBagConstraints.WEST;
			gridBagConstraintsCheckBox.gridy = 0;
			jPanelDiscret = new JPanel();
			jPanelDiscret.setLayout(new GridBagLayout());
			// The check box must exist first, because getJComboBoxNominale reads the
			// jCheckBoxNominale field directly to set the combo's enabled state.
			jPanelDiscret.add(getJCheckBoxNominale(),gridBagConstraintsCheckBox);
			
			GridBagConstraints gridBagConstraintsCombo = new GridBagConstraints();
			gridBagConstraintsCombo.anchor = GridBagConstraints.WEST;
			// Both widgets sit in row 0 with gridx left at its default RELATIVE, so the combo
			// lands to the right of the check box added before it.
			gridBagConstraintsCombo.gridy = 0;
			jPanelDiscret.add(getJComboBoxNominale(),gridBagConstraintsCombo);
		}
		return jPanelDiscret;
	}
	

	
	/** 
	 * Cette méthode initialise jCheckBoxNominale. 
	 */
	protected JCheckBox getJCheckBoxNominale() {
		if (jCheckBoxNominale == null) {
			// The label is the language entry Mnominale followed by " : ".
			jCheckBoxNominale = new JCheckBox(IHM.getXmlLangue().getElement("Mnominale")+" : ");
			// Uses the single shared listener from getListenerI, whose handler enables the nominal
			// combo to match this box.
			jCheckBoxNominale.addActionListener(getListenerI());
			// Greyed out when the habilleur reports that individuals cannot be dressed by a
			// nominal.
			jCheckBoxNominale.setEnabled(m_habilleur.isHabillageIndividusParNominalePossible());
			// Starts ticked only if a discrete dressing is already set for the INDIVIDUS type.
			jCheckBoxNominale.setSelected(m_habilleur.getHabillageDiscret(getType())!=null);
		}
		return jCheckBoxNominale;
	}
	
	/** 
	 * Cette méthode initialise jComboBoxNominale. 
	 */
	protected JComboBox getJComboBoxNominale() {
		if (jComboBoxNominale == null) {
			jComboBoxNominale = new JComboBox();
			// Each cell gets a new JLabel with the nominal's annotation; any other value,
			// including null when nothing is selected, shows "*error".
			jComboBoxNominale.setRenderer(new ListCellRenderer() {
				
				@Override
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,boolean cellHasFocus) {
					if( value instanceof Nominale){
						Nominale nominale = (Nominale) value;
						return new JLabel(nominale.getAnnotation());
					}
					else return new JLabel("*error"); 
				}
			});
			
			// Fills the combo once, from the possible nominal dressings and the current discrete
			// dressing for INDIVIDUS, both taken from the habilleur.
			setComboBox(m_habilleur.getHabillageDiscret(getType()),
					m_habilleur.getHabillageParNominalePossible(getType()), jComboBoxNominale);
		}
		// Runs on every call, not only the first, so each fetch refreshes the combo's enabled
		// state from the check box.
		jComboBoxNominale.setEnabled(jCheckBoxNominale.isSelected());
		return jComboBoxNominale;
	}
	

	@Override
	public Variable getHabillageDiscret() {
		// An unticked box, an empty combo whose selection is null, or an item that is not a
		// Variable all give null, meaning no discrete dressing.
		if(getJCheckBoxNominale().isSelected()){
			Object selection = jComboBoxNominale.getSelectedItem();
			if( selection instanceof Variable){
				return (Variable) selection;
			}
			return null;
		}else{
			return null;
		}
	}

	@Override
	public int getType() {
		// This key selects the individuals' entries whenever the habilleur is queried with
		// getType().
		return Habilleur.INDIVIDUS;
	}	



	/** Retourne le listener du panel 
	 * @return listener
	 * */
	protected ActionListener getListenerI(){
		// Created on first use and then reused, so every widget wired through this method shares
		// one listener instance.
		if (m_listener==null) m_listener=new PanelHabillageIndividusListener();
		return m_listener;
	}

	
	
	/** 
	 * Listener des items de l'interface. 
	 */
	private class PanelHabillageIndividusListener implements ActionListener{

		public void actionPerformed(ActionEvent e) {
			// Dispatches on the event source: the nominal box toggles its combo, the quanti radio
			// toggles its combo, and the continuous box enables or disables the whole continuous
			// part.
			Object source = e.getSource();
			if (source.equals(jCheckBoxNominale)) jComboBoxNominale.setEnabled(jCheckBoxNominale.isSelected()); 
			else if(source.equals(jRadioButtonQuanti)) jComboBoxQuanti.setEnabled(jRadioButtonQuanti.isSelected());
			else if (source.equals(jCheckBoxContinu)) setEnabledPanelContinu(jCheckBoxContinu.isSelected());
		}		
	}

	

	
	

	@Override
	protected void setEnabledPanelContinu(boolean enabled) {
		super.setEnabledPanelContinu(enabled);
		
		// The quanti widgets may not exist yet, since getJPanelTypeImpl creates them only when
		// continuous dressing is possible; hence the null checks.
		if(jRadioButtonQuanti != null) jRadioButtonQuanti.setEnabled(enabled);
		
		if(jComboBoxQuanti != null){
			// When enabling, the combo follows the quanti radio. The radio is non-null here
			// because getJComboBoxQuanti has created it by the time it returns.
			if(enabled) jComboBoxQuanti.setEnabled(jRadioButtonQuanti.isSelected());
			else jComboBoxQuanti.setEnabled(false);
		}
	}

	

	@Override
	public Continue getHabillageContinu(){
		// An unticked continuous box means no continuous dressing at all.
		if(jCheckBoxContinu.isSelected()){

			// getJRadioButtonQuanti creates the radio and adds it to the group if that has not
			// happened yet.
			if(getJRadioButtonQuanti().isSelected()){
				Object selection = jComboBoxQuanti.getSelectedItem();
				// Only a ContinueAnalysee selection counts; a null or other item gives null.
				if( selection instanceof ContinueAnalysee){
					return (ContinueAnalysee) selection;
				}
				return null;
			}
			else{
				// Cos2 and Contribution are built anew on the gestionnaire's current X and Y axes,
				// and only while it shows individuals.
				if(m_gestionnaire.getType() == Gestionnaire.INDIVIDUS){
					if(getJRadioButtonContrib().isSelected()) return new Contribution((Dimension)m_gestionnaire.getAxeX(),(Dimension)m_gestionnaire.getAxeY());
					else if(getJRadioButtonCos2().isSelected()) return new Cos2((Dimension)m_gestionnaire.getAxeX(),(Dimension)m_gestionnaire.getAxeY());
				}
				// Reached when the view is not on individuals or neither axis radio is selected.
				return null;
			}

		} else return null;
	}	
	
	
	@Override
	protected JPanel getJPanelTypeImpl(){
		// Built once; later calls return the same panel.
		if (jPanelType == null) {
			
			jPanelType = new JPanel();
			jPanelType.setLayout(new GridBagLayout());
			
			// Cos2 goes in row 0 and Contribution in row 1, both in column 0 indented 10 pixels,
			// and only when the gestionnaire shows individuals.
			if(m_gestionnaire.getType() == Gestionnaire.INDIVIDUS){
				
				GridBagConstraints gridBagConstraintsContrib = new GridBagConstraints();
				gridBagConstraintsContrib.anchor = GridBagConstraints.WEST;
				gridBagConstraintsContrib.insets = new Insets(0,10,0,0);
				gridBagConstraintsContrib.gridy = 1;
				gridBagConstraintsContrib.gridx = 0;
	
				GridBagConstraints gridBagConstraintsCos2 = new GridBagConstraints();
				gridBagConstraintsCos2.anchor = GridBagConstraints.WEST;
				gridBagConstraintsCos2.insets = new Insets(0,10,0,0);
				gridBagConstraintsCos2.gridy = 0;
				gridBagConstraintsCos2.gridx = 0;
				// Ajout de la partie cos2
				jPanelType.add(getJRadioButtonCos2(),gridBagConstraintsCos2);
				// Ajout de la partie contrib
				jPanelType.add(getJRadioButtonContrib(),gridBagConstraintsContrib);
			}
			// The quanti row 2 exists only when the habilleur allows continuous dressing. The
			// combo sits in column 2, and with fill BOTH and weightx 1.0 it takes the spare width.
			if(m_habilleur.isHabillageContinuePossible()){
				GridBagConstraints gridBagConstraintsComboQuanti = new GridBagConstraints();
				gridBagConstraintsComboQuanti.fill = GridBagConstraints.BOTH;
				gridBagConstraintsComboQuanti.anchor = GridBagConstraints.WEST;
				gridBagConstraintsComboQuanti.gridx = 2;
				gridBagConstraintsComboQuanti.gridy = 2;
				gridBagConstraintsComboQuanti.weightx = 1.0;
				gridBagConstraintsComboQuanti.insets = new Insets(6, 6, 6, 6);

	
				GridBagConstraints gridBagConstraintsButtonQuanti = new GridBagConstraints();
				gridBagConstraintsButtonQuanti.anchor = GridBagConstraints.WEST;
				gridBagConstraintsButtonQuanti.insets = new Insets(0,10,0,0);
				gridBagConstraintsButtonQuanti.gridy = 2;
				gridBagConstraintsButtonQuanti.gridx = 0;
				
				// Ajout de la partie quantitative
				jPanelType.add(getJRadioButtonQuanti(),gridBagConstraintsButtonQuanti);
				jPanelType.add(getJComboBoxQuanti(),gridBagConstraintsComboQuanti);
			}
		}
		return jPanelType;
	}
	
	
	private JRadioButton getJRadioButtonQuanti() {
		if (jRadioButtonQuanti == null) {
			jRadioButtonQuanti = new JRadioButton(IHM.getXmlLangue().getElement("MhabZ")+" : ");
			// Joining the inherited button group means selecting this radio deselects the group's
			// other members.
			radioButtonGroupTypes.add(jRadioButtonQuanti);
			// Wired to a fresh listener from getListener, not the shared one from getListenerI.
			jRadioButtonQuanti.addActionListener(getListener());
			Continue habillageContinu = m_habilleur.getHabillageContinu(getType());
			// Preselected only when a continuous dressing is set and it is not a
			// ContinueArtificielleSurAxes instance.
			jRadioButtonQuanti.setSelected(habillageContinu!=null && !(habillageContinu instanceof ContinueArtificielleSurAxes));			
		}
		return jRadioButtonQuanti;
	}
	

	/**
	 * Cette méthode initialise jComboBoxQuanti.
	 */
	private JComboBox getJComboBoxQuanti() {
		if (jComboBoxQuanti == null) {
			jComboBoxQuanti = new JComboBox();
			
			// Shows a ContinueAnalysee by its annotation; anything else, null included, renders as
			// "*error".
			jComboBoxQuanti.setRenderer(new ListCellRenderer() {
				
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,boolean cellHasFocus) {
					if( value instanceof ContinueAnalysee){
						ContinueAnalysee analysee = (ContinueAnalysee) value;
						return new JLabel(analysee.getAnnotation());
					}
					else return new JLabel("*error"); 
				}
			});

			// Filled once from the possible continuous dressings and the current continuous
			// dressing for INDIVIDUS.
			setComboBox(m_habilleur.getHabillageContinu(getType()),
					m_habilleur.getHabillageParContinuesPossible(getType()), jComboBoxQuanti);
		}
		// Refreshed on every call; calling getJRadioButtonQuanti here also makes sure the radio
		// exists.
		jComboBoxQuanti.setEnabled(getJRadioButtonQuanti().isSelected());
		return jComboBoxQuanti;
	}	
	

	
	
	/** Retourne le listener du panel continu
	 * @return listener
	 * */
	@Override
	protected ActionListener getListener(){
		// Returns a new listener on each call. It handles only the continuous box and the quanti
		// radio, because the nominal box uses getListenerI.
		return new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				Object source = e.getSource();
				if (source.equals(jCheckBoxContinu)) setEnabledPanelContinu(jCheckBoxContinu.isSelected());
				else if(source.equals(jRadioButtonQuanti)) jComboBoxQuanti.setEnabled(jRadioButtonQuanti.isSelected());
			}
		};
		
	}
	
	
	
}
