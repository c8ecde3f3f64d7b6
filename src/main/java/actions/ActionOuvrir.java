/*
 * Clears the save flag before each click, so the shared dialog opens a file.
 */
package actions;

import ihm.Gestionnaire;

import java.awt.event.ActionEvent;

public class ActionOuvrir extends ActionEnregOuvrir {
	public ActionOuvrir(Gestionnaire gest) {
		super(gest);
	}
	public void actionPerformed(ActionEvent a) {
		setM_isSave(false);
		super.actionPerformed(a);
	}
}
