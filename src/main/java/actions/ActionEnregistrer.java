/*
 * Forces save mode before each click, so the shared dialog appends the extension and saves.
 */
package actions;

import ihm.Gestionnaire;

import java.awt.event.ActionEvent;

public class ActionEnregistrer extends ActionEnregOuvrir {

	public ActionEnregistrer(Gestionnaire gest) {
		super(gest);
	}
	public void actionPerformed(ActionEvent a) {
		setM_isSave(true);
		super.actionPerformed(a);
	}
}
