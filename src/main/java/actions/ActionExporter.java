/*
 * Exports the manager's chart panel through its save-as dialog, with titles taken from the current
 * language.
 */
package actions;

import ihm.FenetreErreur;
import ihm.Gestionnaire;
import ihm.IHM;

import java.awt.event.ActionEvent;
import java.io.IOException;

/**
 * Actions lors d'un click sur le bouton <i>Exporter</i>
 * @see IHM
 *
 */
public class ActionExporter extends ActionGestionnaire {

	private Gestionnaire m_gest = getM_gest();
	public ActionExporter(Gestionnaire gest) {
		super(gest);
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		try {
			m_gest.getPanel().doSaveAs(IHM.getXmlLangue().getElement("Mexporter..."), IHM.getXmlLangue().getElement("Bexporter"));
		} catch (IOException e) {
			// An I/O failure while writing is shown in an error window and does not leave the
			// listener.
			new FenetreErreur(e);
		}

	}
}
