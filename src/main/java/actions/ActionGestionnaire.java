/*
 * Base for listeners that act on a manager, keeping the one given at construction.
 */
package actions;

import ihm.Gestionnaire;

import java.awt.event.ActionListener;

public abstract class ActionGestionnaire implements ActionListener {
	private Gestionnaire m_gest;
	public Gestionnaire getM_gest() {
		return m_gest;
	}
	
	public ActionGestionnaire(Gestionnaire gest) {
		m_gest = gest;
	}
}
