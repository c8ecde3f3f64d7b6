/*
 * Builds the Swing panel that chooses how modalities are dressed. It has no discrete part, so
 * getJPanelDiscret and getHabillageDiscret return null and ajouterJPanelDiscret adds nothing. The
 * continuous part is switched on by the inherited jCheckBoxContinu. When the gestionnaire shows
 * individuals it offers Cos2 and, outside PCA, Contribution on the current X and Y axes. It also
 * offers a radio and combo of analysed continuous variables when the habilleur allows continuous
 * dressing and the analysis is not PCA. Widgets are built lazily from the habilleur's dressing for
 * type MODALITES, and a listener keeps the quanti combo enabled only while its radio is selected.
 */
package ihm;

import don.Continue;
import don.ContinueAnalysee;
import don.ContinueArtificielleSurAxes;
import don.Contribution;
import don.Cos2;
import don.Dimension;
import don.DonneeParse;
import don.Variable;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ListCellRenderer;

/** Interface permettant de définir la façon d'habiller les modalités. */ 
public class PanelHabillageModalites extends PanelHabillage{

	/** 
	 * serial 
	 */
	private static final long serialVersionUID = 1L;


	/** 
	 * Bouton sélectionnant l'habillage continu des modalités selon une variable continue active 
	 */
	protected JRadioButton jRadioButtonQuanti = null;
	
	/** 
	 * Liste présentant les variables continues actives possibles 
	 */
	protected JComboBox jComboBoxQuanti = null;
	

	/**  
	 * Constructeur 
	 * @param gestionnaire Gestionnaire de l'application
	 * */
	public PanelHabillageModalites(Gestionnaire gestionnaire) {
		super(gestionnaire);
		// Runs after the superclass constructor, so inherited state is ready when the widgets are
		// built.
		initialize();
	}
	
	
	@Override
	public Continue getHabillageContinu(){
		// An unticked continuous box gives null.
		if(jCheckBoxContinu.isSelected()){

			// getJRadioButtonQuanti creates the radio if needed, even in PCA, where
			// getJPanelTypeImpl never adds it to the panel.
			if(getJRadioButtonQuanti().isSelected()){
				Object selection = jComboBoxQuanti.getSelectedItem();
				// Only a ContinueAnalysee selection is returned; null or any other item gives
				// null.
				if( selection instanceof ContinueAnalysee){
					return (ContinueAnalysee) selection;
				}
				return null;
			}
			else{
				// Axis-based dressings are made only while the gestionnaire shows individuals;
				// each call builds a new Cos2 or Contribution on the current X and Y axes.
				if(m_gestionnaire.getType() == Gestionnaire.INDIVIDUS){
					if(getJRadioButtonContrib().isSelected()) return new Contribution((Dimension)m_gestionnaire.getAxeX(),(Dimension)m_gestionnaire.getAxeY());
					else if(getJRadioButtonCos2().isSelected()) return new Cos2((Dimension)m_gestionnaire.getAxeX(),(Dimension)m_gestionnaire.getAxeY());
				}
				// Reached when the view is not on individuals or no axis radio is selected.
				return null;
			}

		} else return null;
	}

	@Override
	public Variable getHabillageDiscret() {
		// Modalities have no discrete dressing, so this method always returns null.
		return null;
	}

	@Override
	protected JPanel getJPanelDiscret() {
		// There is no discrete part to build; ajouterJPanelDiscret is empty to match.
		return null;
	}

	@Override
	protected JPanel getJPanelTypeImpl() {
		// Built once; later calls return the same panel.
		if (jPanelType == null) {
			
			jPanelType = new JPanel();
			jPanelType.setLayout(new GridBagLayout());
			
			if(m_gestionnaire.getType() == Gestionnaire.INDIVIDUS){
				
					// Cos2 takes row 0, column 0, indented 10 pixels, and appears only when the
					// gestionnaire shows individuals.
					GridBagConstraints gridBagConstraintsCos2 = new GridBagConstraints();
					gridBagConstraintsCos2.anchor = GridBagConstraints.WEST;
					gridBagConstraintsCos2.insets = new Insets(0,10,0,0);
					gridBagConstraintsCos2.gridy = 0;
					gridBagConstraintsCos2.gridx = 0;
					// Ajout de la partie cos2
					jPanelType.add(getJRadioButtonCos2(),gridBagConstraintsCos2);
					
					// In PCA only Cos2 is offered. Contribution is added for every other analysis
					// type, after Cos2, whose getter selects it, so a dressing by Contribution stays
					// selected.
					if(m_habilleur.getTypeAnalyse() != DonneeParse.TypeAnalyse.PCA){
						GridBagConstraints gridBagConstraintsContrib = new GridBagConstraints();
						gridBagConstraintsContrib.anchor = GridBagConstraints.WEST;
						gridBagConstraintsContrib.insets = new Insets(0,10,0,0);
						gridBagConstraintsContrib.gridy = 1;
						gridBagConstraintsContrib.gridx = 0;
						jPanelType.add(getJRadioButtonContrib(),gridBagConstraintsContrib);
					}
				}
	
			
			// The quanti row is skipped in PCA, and also when the habilleur rules out continuous
			// dressing. Its combo, in column 2 with fill BOTH and weightx 1.0, takes the spare
			// width.
			if(m_habilleur.isHabillageContinuePossible() && m_habilleur.getTypeAnalyse() != DonneeParse.TypeAnalyse.PCA){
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
			// dressing for MODALITES.
			setComboBox(m_habilleur.getHabillageContinu(getType()),
					m_habilleur.getHabillageParContinuesPossible(getType()), jComboBoxQuanti);
		}
		// Refreshed on every call; calling getJRadioButtonQuanti here also makes sure the radio
		// exists.
		jComboBoxQuanti.setEnabled(getJRadioButtonQuanti().isSelected());
		return jComboBoxQuanti;
	}
	
	/**
	 * Empty, because modalities have no discrete part to place.
	 */
	@Override
	protected void ajouterJPanelDiscret(GridBagConstraints gridBagConstraintsJPanelDiscret) {}
	
	@Override
	protected ActionListener getListener(){
		// Returns a new listener on each call: the continuous box toggles the whole part and the
		// quanti radio toggles its combo.
		return new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				Object source = e.getSource();
				if (source.equals(jCheckBoxContinu)) setEnabledPanelContinu(jCheckBoxContinu.isSelected());
				else if(source.equals(jRadioButtonQuanti)) jComboBoxQuanti.setEnabled(jRadioButtonQuanti.isSelected());
			}
		};
	}

	
	@Override
	public int getType() {
		// This key selects the modalities' entries whenever the habilleur is queried with
		// getType().
		return Habilleur.MODALITES;
	}


	@Override
	protected void setEnabledPanelContinu(boolean enabled) {
		super.setEnabledPanelContinu(enabled);
		
		// The quanti widgets may be absent, for example in PCA where getJPanelTypeImpl skips them;
		// hence the null checks.
		if(jRadioButtonQuanti != null) jRadioButtonQuanti.setEnabled(enabled);
		
		if(jComboBoxQuanti != null){
			// When enabling, the combo follows the quanti radio, which exists once
			// getJComboBoxQuanti has returned.
			if(enabled) jComboBoxQuanti.setEnabled(jRadioButtonQuanti.isSelected());
			else jComboBoxQuanti.setEnabled(false);
		}
	}


	
}
