/*
 * On each click, makes the given continuous variable the manager's habillage.
 */
package actions;

import don.ContinueAnalysee;

import ihm.Gestionnaire;

import java.awt.event.ActionEvent;

public class ActionHabillerContinue extends ActionGestionnaire {
	private ContinueAnalysee m_var;
	/**
	 * Initialized after super(gest) runs, so it holds the constructor's manager.
	 */
	private Gestionnaire m_gest = getM_gest();
	public ActionHabillerContinue(ContinueAnalysee variable, Gestionnaire gest) {
		super(gest);
		m_var = variable;
	}
	public void actionPerformed(ActionEvent arg0) {
		m_gest.setHabillage(m_var);
	}
}
