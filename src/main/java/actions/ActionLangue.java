package actions;

import ihm.FenetreErreur;
import ihm.IHM;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener permettant de changer la langue de l'interface
 * @see IHM
 * @see Langues
 */
public class ActionLangue implements ActionListener {
	private int m_index;
	private IHM m_interfac;
	/**
	 * Constructeur
	 * @param interfac IHM à afficher
	 * @param index index de la nouvelle langue
	 */
	public ActionLangue(IHM interfac, int index) {
		m_interfac = interfac;
		m_index = index;
	}
	/**
	 * Any exception from the language switch is shown in an error window, not thrown.
	 */
	public void actionPerformed(ActionEvent arg0) {
		try {
			m_interfac.updateLang(m_index);
		} catch (Exception e) {
			new FenetreErreur(e.toString());
		}
	}

}
