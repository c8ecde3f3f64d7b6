package actions;

import ihm.Gestionnaire;
import ihm.IHM;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import org.jfree.ui.ExtensionFileFilterEtendu;

import outils.Constantes;

/**
 * Boite de dialogue permettant d'enregistrer/ouvrir un fichier
 * @see IHM
 */
public class ActionEnregOuvrir implements ActionListener {
	/**
	 * Donnees membres
	 */
	private Gestionnaire m_gest;
	/**
	 * A hidden frame that owns the dialog and gives it the application icon.
	 */
	private JFrame m_f = new JFrame();
	private boolean m_isSave;
	/**
	 * Permet de préciser si on enregistre ou ouvre un fichier
	 * @param isSave <code>TRUE</code> si on enregistre un fichier, <code>FALSE</code> si on l'ouvre
	 */
	public void setM_isSave(boolean isSave) {
		m_isSave = isSave;
	}
	public ActionEnregOuvrir(Gestionnaire gest) {
		m_f.setIconImage(Toolkit.getDefaultToolkit().getImage(IHM.m_dir + Constantes.ICONE_FENETRE));
		m_gest = gest;
	}
	public void actionPerformed(ActionEvent e) {
		// The dialog opens in the working directory and offers a filter for ".ser" files.
		JFileChooser select = new JFileChooser(System.getProperty("user.dir"));
		ExtensionFileFilterEtendu filter = new ExtensionFileFilterEtendu(IHM.getXmlLangue().getElement("Files"), ".ser");
		select.addChoosableFileFilter(filter);
		// Adding a filter no longer selects it, so the ".ser" filter is made the current one.
		select.setFileFilter(filter);
		String texte;
		// The same dialog serves both saving and opening; only the title and button text change.
		if (m_isSave) {
			texte = IHM.getXmlLangue().getElement("Tenregistrer");
		}
		else {
			texte = IHM.getXmlLangue().getElement("Touvrir");
		}
		select.setDialogTitle(texte);
		int option = select.showDialog(m_f, texte);
		if (option == JFileChooser.APPROVE_OPTION) {
			String filename = select.getSelectedFile().getPath();
			if (m_isSave) {
				// The extension comes from the ".ser" filter, whichever filter is chosen in the
				// dialog, and is appended only if the name doesn't already end with it, so "a.ser"
				// is never saved as "a.ser.ser".
				String ext = filter.getExtension();
				if (! filename.endsWith(ext)) {
					filename += ext;
				}
				m_gest.enregistrer(filename);
			}
			else {
				m_gest.ouvrir(filename);
			}
		}
		else {
			// The hidden owner frame is released only when the dialog is cancelled or closed.
			m_f.dispose();
		}
	}

}
