package actions;

import don.DonneeParse;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Permet de changer le pourcentage affiché lors d'un changement d'axe
 * @see AnalyseFactorielle
 * @see ihm.PanelAnalyseFactorielle
 */
public class ActionChangerAxe extends AbstractAction implements ListSelectionListener {
	private static final long serialVersionUID = 6932619576085566191L;
	/**
	 * Liste permettant de sélectionner un axe
	 */
	private JList m_liste;
	/**
	 * Donnees membres
	 */
	private JLabel m_labelInertie;
	private double[] m_inertie;
	/**
	 * Constructeur
	 * @param list axe séléctionné
	 * @param labelInertie affichage de l'inertie
	 * @param inertie intertie de l'axe sélectionné
	 */
	public ActionChangerAxe(JList list, JLabel labelInertie, double[] inertie) {
		m_liste = list;
		m_labelInertie = labelInertie;
		m_inertie = inertie;
	}
	/**
	 * Actions lors du changement d'axe sélectionné
	 * @param e événement appelant la méthode
	 */
	public void valueChanged(ListSelectionEvent e) {
		int axe = m_liste.getSelectedIndex();
		// With no axis selected (-1) the label keeps its text.
		if (axe >= 0)
			m_labelInertie.setText(DonneeParse.pourcentage(m_inertie[axe]));
	}
	/**
	 * Does the same as valueChanged, so the label can also be refreshed from an action event.
	 */
	public void actionPerformed(ActionEvent arg0) {
		int axe = m_liste.getSelectedIndex();
		if (axe >= 0)
			m_labelInertie.setText(DonneeParse.pourcentage(m_inertie[axe]));
	}
}
