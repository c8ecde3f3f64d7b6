/*
 * Toggles the manager's annotation flag on each click and sets every registered toggle button to
 * the new state.
 */
package actions;

import ihm.Gestionnaire;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractButton;

public class ActionChangerAnnotations extends ActionGestionnaire {
	/**
	 * Static, so buttons from all instances share one list, and a click on any instance updates
	 * them all.
	 */
	private static Vector<AbstractButton> m_boutons;
	private Gestionnaire m_gest = getM_gest();
	public ActionChangerAnnotations(Gestionnaire gest) {
		super(gest);
		if (m_boutons == null) {
			m_boutons = new Vector<AbstractButton>();
		}
	}
	public ActionChangerAnnotations(Gestionnaire gest, AbstractButton source) {
		super(gest);
		if (m_boutons == null) {
			m_boutons = new Vector<AbstractButton>();
		}
		m_boutons.add(source);
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		boolean nouvel_etat = ! m_gest.isAnnotationsDonnesEnCours();
		m_gest.setAnnotationsDonnesEnCours(nouvel_etat);
		for (AbstractButton bouton : m_boutons) {
			bouton.setSelected(nouvel_etat);
		}
	}

}
