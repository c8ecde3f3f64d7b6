/*
 * On each click, hands the given nominal variable to the manager as its habillage.
 */
package actions;

import don.Nominale;

import ihm.Gestionnaire;

import java.awt.event.ActionEvent;

public class ActionHabillerNominale extends ActionGestionnaire {
	private Nominale m_nom;
	private Gestionnaire m_gest = getM_gest();
	public ActionHabillerNominale(Nominale nominale, Gestionnaire gest) {
		super(gest);
		m_nom = nominale;
	}
	public void actionPerformed(ActionEvent arg0) {
		m_gest.setHabillage(m_nom);
	}
}
