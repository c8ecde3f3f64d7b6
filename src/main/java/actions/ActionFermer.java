package actions;

import ihm.IHM;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Actions lors d'un click sur le bouton <i>Fermer</i>
 * @see IHM
 *
 */
public class ActionFermer implements ActionListener {
	private IHM m_f;
	public ActionFermer(IHM f) {
		m_f = f;
	}
	/**
	 * Closing is left to the IHM window's quit logic.
	 */
	public void actionPerformed(ActionEvent e) {
		m_f.quitter();
	}
}
