package ihm;

import don.Continue;
import don.Contribution;
import don.Cos2;
import don.Dimension;
import don.DonneeParse;
import don.Variable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/** Interface permettant de définir la façon d'habiller les variables */ 
public class PanelHabillageVariables extends PanelHabillage {

	/**
	 * Serial Version
	 */
	private static final long serialVersionUID = -5187882059225812158L;
	

	/** 
	 * Bouton sélectionnant l'habillage discret des variables selon les groupes 
	 */
	private JCheckBox jCheckBoxGroupe;

	/**
	 * Type de l'élément considéré
	 */
	private int m_type;

	
	 /**
	  * Construit ue Panel d'IHM pour habiller les variables 
	  * @param gestionnaire : le gestionnaire de l'application
	  * @param type : le type de l'élément considéré
	  */  
	 public PanelHabillageVariables(Gestionnaire gestionnaire, int type) {
		 super(gestionnaire);
		 // getType() and getJPanelTypeImpl() read m_type, so it must be set before initialize()
		 // runs.
		 this.m_type = type;
		 initialize();
	 }	
	 
	 @Override
	 public Continue getHabillageContinu() {
	  	 // The radio buttons are created only when the habilleur allows them for m_type, hence the
	  	 // null checks. Cos2 is tested before Contribution.
	  	 if(this.jCheckBoxContinu.isSelected()){
			 if(jRadioButtonCos2 != null && jRadioButtonCos2.isSelected()) return new Cos2((Dimension)m_gestionnaire.getAxeX(),(Dimension)m_gestionnaire.getAxeY());
			 else if(jRadioButtonContrib != null && jRadioButtonContrib.isSelected()) return new Contribution((Dimension)m_gestionnaire.getAxeX(),(Dimension)m_gestionnaire.getAxeY());
			 else return null;
	  	 }else return null;
	 }
	 
	@Override
	public Variable getHabillageDiscret() {
		// La case n'est pas créée pour les analyses PCA
		if(this.jCheckBoxGroupe != null && this.jCheckBoxGroupe.isSelected()){ return this.m_habilleur.getHabillageGroupe(); }
		else{ return null; }
	}

	@Override
	protected JPanel getJPanelDiscret() {
		if (jPanelDiscret == null) {
			GridBagConstraints gridBagConstraintsCheckBox = new GridBagConstraints();
			gridBagConstraintsCheckBox.anchor = GridBagConstraints.WEST;
			gridBagConstraintsCheckBox.fill = GridBagConstraints.HORIZONTAL;
			jPanelDiscret = new JPanel();
			jPanelDiscret.setLayout(new GridBagLayout());

			// Seulement pour les analyses autres que PCA
			if(this.m_gestionnaire.getDon().getType() != DonneeParse.TypeAnalyse.PCA ){ jPanelDiscret.add(getJCheckBoxGroupe(), gridBagConstraintsCheckBox); }

		}
		return jPanelDiscret;
	}
	
	private JCheckBox getJCheckBoxGroupe() {
		if(this.jCheckBoxGroupe == null) {
			this.jCheckBoxGroupe = new JCheckBox(IHM.getXmlLangue().getElement("MgroupeHabillage"));
			this.jCheckBoxGroupe.addActionListener(getListener());
			// The box reflects a stored discrete dressing but can be toggled only in MFA. In other
			// non-PCA analyses it is shown disabled.
			this.jCheckBoxGroupe.setSelected(this.m_habilleur.getHabillageDiscret(getType()) != null);
			this.jCheckBoxGroupe.setEnabled(this.m_gestionnaire.getDon().getType() == DonneeParse.TypeAnalyse.MFA);		
		}
		return this.jCheckBoxGroupe;
	}


	@Override
	protected JPanel getJPanelTypeImpl() {
		// Si pas encore créé
		if (this.jPanelType == null) {
			
			// Contraintes le RadioButtonCos2
			GridBagConstraints gridBagConstraintsCos2 = new GridBagConstraints();
			gridBagConstraintsCos2.anchor = GridBagConstraints.WEST;
			gridBagConstraintsCos2.insets = new Insets(0,10,0,0);
			gridBagConstraintsCos2.gridy = 0;
			gridBagConstraintsCos2.gridx = 0;

			// Contraintes pour le RadioContrib
			GridBagConstraints gridBagConstraintsContrib = new GridBagConstraints();
			gridBagConstraintsContrib.anchor = GridBagConstraints.WEST;
			gridBagConstraintsContrib.insets = new Insets(0,10,0,0);
			// Contrib goes on row 2 and Cos2 on row 0; nothing is placed on row 1.
			gridBagConstraintsContrib.gridy = 2;
			gridBagConstraintsContrib.gridx = 0;
			
			// Création de l'IHM
			jPanelType = new JPanel();
			jPanelType.setLayout(new GridBagLayout());
			
			// Si le cos2 est possible on ajoute le radio
			if(m_habilleur.isHabillageCos2Possible(m_type)) jPanelType.add(getJRadioButtonCos2(),gridBagConstraintsCos2);
			// Si les contributions sont possibles on ajoute le radio
			if(m_habilleur.isHabillageContribPossible(m_type)) jPanelType.add(getJRadioButtonContrib(),gridBagConstraintsContrib);
			// Pour le type AXES_PARTIELS, les contributions sont sélectionnées par défaut
			if(this.m_type == Habilleur.AXES_PARTIELS){ this.jRadioButtonContrib.setSelected(true); }
		}
		return jPanelType;
	}

	@Override
	protected ActionListener getListener(){
		return new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				Object source = e.getSource();
				// Only the continuous check box is handled here. Clicks on the groups check box,
				// which also uses this listener, are ignored.
				if (source.equals(jCheckBoxContinu)) setEnabledPanelContinu(jCheckBoxContinu.isSelected());
			}
		};
	}
	
	
	
	@Override
	public int getType() {
		return this.m_type;
	}



	@Override
	protected void setEnabledPanelContinu(boolean enabled) {
		super.setEnabledPanelContinu(enabled);
		// Whatever the value of enabled, the style section is disabled for variables.
		setEnabledPanelStyle(false);
	}
	
	
	 
}
