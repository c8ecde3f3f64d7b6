/*
 * Opens the annotation-size window for the current owner window and manager on each click.
 */
package actions;

import ihm.FenetreChoixTailleAnnotations;
import ihm.Gestionnaire;
import ihm.IHM;

import java.awt.event.ActionEvent;

public class ActionChoixTailleAnnotations  extends ActionGestionnaire {
	private IHM m_owner;
	private Gestionnaire m_gest = getM_gest();
	public ActionChoixTailleAnnotations(IHM ihm, Gestionnaire gest) {
		super(gest);
		m_owner = ihm;
	}
	/**
	 * Replaces the owner, so later windows attach to the new interface.
	 */
	public void update(IHM ihm) {
		m_owner = ihm;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
			new FenetreChoixTailleAnnotations(m_owner, m_gest);
		}
}
