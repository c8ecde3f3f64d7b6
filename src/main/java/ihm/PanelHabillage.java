/*
 * Abstract Swing panel where the user picks the dressing of one kind of data shown in the graph.
 * It builds a continuous-dressing block made of a checkbox, a style group (cloud or bubble) and a
 * type group (cos2 or contribution), and the discrete block only when the data holds nominal
 * variables. Each widget is created on first request, and its initial state comes from the
 * Habilleur entry at the subclass's getType() index. Subclasses supply the discrete panel, the
 * listener, the type panel, the type index and the chosen variables, and they read the user's
 * choices back through getStyleHabillageContinu.
 */
package ihm;

import don.Continue;
import don.Contribution;
import don.DonneeParse;
import don.Variable;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public abstract class PanelHabillage extends JPanel {

	protected Gestionnaire m_gestionnaire;
	protected Habilleur m_habilleur;
	private static final long serialVersionUID = 1L;
	/**
	 * Adds every variable of liste in order and selects the one equal to habillage. When habillage
	 * is null or matches nothing, the selection is whatever Swing's default model keeps, normally
	 * the first item added.
	 */
	protected static void setComboBox(Variable habillage, List<? extends Variable> liste, JComboBox jComboBox) {
		
		for (Variable var : liste) {
			jComboBox.addItem(var);
			if (habillage != null && habillage.equals(var)) {
				jComboBox.setSelectedItem(var);
			}
		}
	}


	protected JPanel jPanelDiscret = null;
	
	protected JPanel jPanelContinu = null;

	protected JCheckBox jCheckBoxContinu = null;
	
	private JPanel jPanelStyle = null;

	private JLabel jLabelStyle = null;

	private JRadioButton jRadioButtonNuage = null;

	private JRadioButton jRadioButtonBulle = null;

	protected JPanel jPanelType = null;

	protected JRadioButton jRadioButtonCos2 = null;

	protected JRadioButton jRadioButtonContrib = null;

	protected ButtonGroup radioButtonGroupTypes = null;

	protected ButtonGroup radioButtonGroupStyles = null;
	
	public PanelHabillage(Gestionnaire gestionnaire) {
		super();
		m_gestionnaire = gestionnaire;
		m_habilleur = m_gestionnaire.getHabilleur();
	}
	
	/**
	 * This method initializes this  
	 */
	protected void initialize() {
		setLayout(new GridBagLayout());
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridx = 0;
		// When there are no nominal variables, jPanelDiscret is never added and may stay null.
		if (m_habilleur.isHabillageNominalePossible()) {
			ajouterJPanelDiscret(gridBagConstraints);
		}
		ajouterJPanelContinu(gridBagConstraints);
		
	}

	protected void ajouterJPanelContinu(GridBagConstraints gridBagConstraints) {
		add(getJPanelContinu(), gridBagConstraints);
	}

	protected void ajouterJPanelDiscret(GridBagConstraints gridBagConstraints) {
		add(getJPanelDiscret(), gridBagConstraints);
	}



	protected abstract JPanel getJPanelDiscret();

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	protected JPanel getJPanelContinu() {
		if (jPanelContinu == null) {
			// Both branches build the same panel.
			if (m_gestionnaire.getDon().getType() == DonneeParse.TypeAnalyse.PCA && m_gestionnaire.getType() == Gestionnaire.VARIABLES) {
				jPanelContinu = new JPanel();
				jPanelContinu.setLayout(new BorderLayout());
				jPanelContinu.add(getJCheckBoxContinu(), BorderLayout.NORTH);
				jPanelContinu.add(getJPanelStyle(), BorderLayout.EAST);
				jPanelContinu.add(getJPanelType(), BorderLayout.CENTER);
				// The style and type buttons were created just above, so the enabling can reach
				// them. The starting state follows the checkbox, which is ticked only when a
				// continuous dressing is already set for getType().
				setEnabledPanelContinu(jCheckBoxContinu.isSelected());
			} else {
				jPanelContinu = new JPanel();
				jPanelContinu.setLayout(new BorderLayout());
				jPanelContinu.add(getJCheckBoxContinu(), BorderLayout.NORTH);
				jPanelContinu.add(getJPanelStyle(), BorderLayout.EAST);
				jPanelContinu.add(getJPanelType(), BorderLayout.CENTER);
				setEnabledPanelContinu(jCheckBoxContinu.isSelected());
			}
		}
		return jPanelContinu;
	}


	/**
	 * This method initializes jCheckBoxContinu
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBoxContinu() {
		if (jCheckBoxContinu == null) {
			jCheckBoxContinu = new JCheckBox(IHM.getXmlLangue().getElement("MhabCont") + " : ");
			// Calling setSelected afterwards fires no ActionEvent, so restoring the initial state
			// does not trigger the listener.
			jCheckBoxContinu.addActionListener(getListener());
			jCheckBoxContinu
					.setSelected(m_habilleur.getHabillageContinu(getType()) != null);
		}
		return jCheckBoxContinu;
	}

		
	protected abstract ActionListener getListener();

	private JPanel getJPanelStyle() {
		if (jPanelStyle == null) {
			// The group must exist before getJRadioButtonNuage and getJRadioButtonBulle, which add
			// themselves to it.
			radioButtonGroupStyles = new ButtonGroup();
			GridBagConstraints gridBagConstraintsBulle = new GridBagConstraints();
			gridBagConstraintsBulle.gridx = 0;
			gridBagConstraintsBulle.gridy = 2;
			gridBagConstraintsBulle.anchor = GridBagConstraints.WEST;
			GridBagConstraints gridBagConstraintsNuage = new GridBagConstraints();
			gridBagConstraintsNuage.gridx = 0;
			// Cloud sits on row 1 and bubble on row 2, below the label.
			gridBagConstraintsNuage.gridy = 1;
			gridBagConstraintsNuage.anchor = GridBagConstraints.WEST;
			GridBagConstraints gridBagConstraintsLabel = new GridBagConstraints();
			gridBagConstraintsLabel.anchor = GridBagConstraints.WEST;
			jLabelStyle = new JLabel();
			jLabelStyle.setText(IHM.getXmlLangue().getElement("MhabStyle")
					+ " :");
			jPanelStyle = new JPanel();
			jPanelStyle.setLayout(new GridBagLayout());
			jPanelStyle.add(jLabelStyle, gridBagConstraintsLabel);
			jPanelStyle.add(getJRadioButtonNuage(), gridBagConstraintsNuage);
			jPanelStyle.add(getJRadioButtonBulle(), gridBagConstraintsBulle);
		}
		return jPanelStyle;
	}

	/**
	 * This method initializes jRadioButtonNuage
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButtonNuage() {
		if (jRadioButtonNuage == null) {
			jRadioButtonNuage = new JRadioButton(IHM.getXmlLangue().getElement(
					"MhabNuage"));
			radioButtonGroupStyles.add(jRadioButtonNuage);
			jRadioButtonNuage.setSelected(true);
		}
		return jRadioButtonNuage;
	}

	/**
	 * This method initializes jRadioButtonBulle
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButtonBulle() {
		if (jRadioButtonBulle == null) {
			jRadioButtonBulle = new JRadioButton(IHM.getXmlLangue().getElement(
					"MhabBulle"));
			radioButtonGroupStyles.add(jRadioButtonBulle);
			// Nuage was added first and selected. If the stored style is STYLE_BULLES, selecting
			// this button deselects Nuage through the group.
			jRadioButtonBulle.setSelected(m_habilleur.getHabillageStyleContinu(getType()) == Habilleur.STYLE_BULLES);
		}
		return jRadioButtonBulle;
	}

	

	/**
	 * This method initializes jPanel
	 * @return javax.swing.JPanel
	 */
	protected JPanel getJPanelType() {
		// Created here so that the buttons made by getJPanelTypeImpl through getJRadioButtonCos2
		// or getJRadioButtonContrib have a group to join.
		if (radioButtonGroupTypes == null) {
			radioButtonGroupTypes = new ButtonGroup();
		}
		return getJPanelTypeImpl();
	}

	protected abstract JPanel getJPanelTypeImpl();

	
	/**
	 * This method initializes jRadioButtonCos2
	 * 
	 * @return javax.swing.JRadioButton
	 */
	protected JRadioButton getJRadioButtonCos2() {
		if (jRadioButtonCos2 == null) {
			jRadioButtonCos2 = new JRadioButton(IHM.getXmlLangue().getElement(
					"Mcos2Habillage"));
			radioButtonGroupTypes.add(jRadioButtonCos2);
			jRadioButtonCos2.setSelected(true);
		}
		return jRadioButtonCos2;
	}

	/**
	 * This method initializes jRadioButtonContrib
	 * 
	 * @return javax.swing.JRadioButton
	 */
	protected JRadioButton getJRadioButtonContrib() {
		if (jRadioButtonContrib == null) {
			jRadioButtonContrib = new JRadioButton(IHM.getXmlLangue().getElement(
					"McontribHabillage"));
			radioButtonGroupTypes.add(jRadioButtonContrib);
			// Cos2 is selected by default. When the current continuous dressing is a Contribution,
			// this button takes the selection over within the shared group.
			jRadioButtonContrib
					.setSelected(m_habilleur.getHabillageContinu(getType()) instanceof Contribution);
		}
		return jRadioButtonContrib;
	}

	protected void setEnabledPanelContinu(boolean b) {
		setEnabledPanelStyle(b);
		// A subclass may never build the type buttons, which is why they are checked for null.
		if (jRadioButtonContrib != null) {
			jRadioButtonContrib.setEnabled(b);
		}
		if (jRadioButtonCos2 != null) {
			jRadioButtonCos2.setEnabled(b);
		}
	}

	/**
	 * There is no null check here, so getJPanelStyle must have run before this method.
	 */
	protected void setEnabledPanelStyle(boolean b) {
		jRadioButtonBulle.setEnabled(b);
		jRadioButtonNuage.setEnabled(b);
	}
	
	public abstract Variable getHabillageDiscret();
	
	public abstract int getType();
	
	public abstract Continue getHabillageContinu();
	
	/**
	 * Returns STYLE_BULLES (0) when the bubble button is selected and STYLE_NUAGE (1) when the
	 * cloud button is. It returns -1 when the style panel was never built or neither button is
	 * selected.
	 */
	public int getStyleHabillageContinu() {
		if (jRadioButtonBulle != null && jRadioButtonNuage != null) {
			if (jRadioButtonBulle.isSelected()) {
				return Habilleur.STYLE_BULLES;
			} else if (jRadioButtonNuage.isSelected()) {
				return  Habilleur.STYLE_NUAGE;
			} else {
				return -1;
			}
		} else {
			return -1;
		}
		
	}
	
	
}
