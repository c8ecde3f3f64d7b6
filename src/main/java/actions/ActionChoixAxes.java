package actions;

import ihm.FenetreChoixAxes;
import ihm.FenetreChoixAxesFactoriels;
import ihm.Gestionnaire;
import ihm.IHM;

import java.awt.event.ActionEvent;

/**
 * ActionListener permettant de choisir les axes à afficher dans les graphiques
 * @see IHM
 * @see FenetreChoixAxesFactoriels
 * @see FenetreChoixAxes
 *
 */
public class ActionChoixAxes extends ActionGestionnaire {
	private IHM m_owner;
	private int m_nbAxes;
	/**
	 * Pourcentage d'inertie
	 */
	private double[] m_inerties;
	private Gestionnaire m_gest = getM_gest();
	/**
	 * The axis count and inertias are captured here and used only when the window is opened.
	 */
	public ActionChoixAxes(IHM ihm, int nbAxes, double[] inerties, Gestionnaire gest) {
		super(gest);
		m_nbAxes = nbAxes;
		m_inerties = inerties;
		m_owner = ihm;
	}
	/**
	 * Lets the same listener stay attached while the displayed analysis changes.
	 */
	public void update(IHM ihm, int nbAxes, double[] inerties) {
		m_nbAxes = nbAxes;
		m_inerties = inerties;
		m_owner = ihm;
	}
	public void actionPerformed(ActionEvent e) {
		// DATAFRAME gets a window without inertias; every other type shows them.
		if (m_gest.getType() != Gestionnaire.DATAFRAME) {
			new FenetreChoixAxesFactoriels(m_owner, m_inerties, m_nbAxes, m_gest);
		}
		else {
			// pour le type DATAFRAME, fenêtre de choix sans les inerties
			new FenetreChoixAxes(m_owner, m_gest);
		}
	}
	
}
