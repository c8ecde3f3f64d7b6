/*
 * Loads and saves a Registre with Java object serialization. Neither method throws: each shows its
 * failures in a window instead, and loading tells the caller about a failure only by returning
 * null.
 */
package outils;

import drawing.Registre;

import ihm.FenetreErreur;
import ihm.IHM;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class Fichier {

	public static Registre chargerDonnees(String chemin) {
		Registre registre = null;
		// The streams are closed even when reading fails.
		try (FileInputStream fis = new FileInputStream(new File(chemin));
				ObjectInputStream oin = new ObjectInputStream(fis)) {
			// The file must hold a serialized Registre; any other object fails the cast and
			// reaches the general handler.
			registre = (Registre) oin.readObject();
		} catch (InvalidClassException ice) {
			// An InvalidClassException, such as a serialVersionUID mismatch, gets a translated
			// message instead of the generic error window. This catch must stay before the
			// Exception one.
			JOptionPane.showMessageDialog(new JFrame(), IHM.getXmlLangue().getElement("version_fichier_incompatible"),
					IHM.getXmlLangue().getElement("erreur"), JOptionPane.ERROR_MESSAGE);
		} catch (Exception ex) {
			new FenetreErreur(ex);
		}
		return registre;
	}

	public static void serialiser(Registre registre, String chemin) {
		// The streams are closed even when writing fails.
		try (FileOutputStream fos = new FileOutputStream(new File(chemin));
				ObjectOutputStream out = new ObjectOutputStream(fos)) {
			out.writeObject(registre);
			out.flush();
		} catch (IOException ioe) {
			new FenetreErreur(ioe);
		}
	}
}
