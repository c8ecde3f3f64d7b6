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

	public static Registre chargerDonnees(String chemin__ouverture) {
		Registre tmp = null;
		File serial = new File(chemin__ouverture);
		// The streams are closed even when reading fails.
		try (FileInputStream fis = new FileInputStream(serial);
				ObjectInputStream oin = new ObjectInputStream(fis)) {
			tmp = (Registre) oin.readObject();
		} catch (InvalidClassException ice) {
			JOptionPane.showMessageDialog(new JFrame(), IHM.getXmlLangue().getElement("version_fichier_incompatible"),
					IHM.getXmlLangue().getElement("erreur"), JOptionPane.ERROR_MESSAGE);
		} catch (Exception ex) {
			new FenetreErreur(ex);
		}
		return tmp;
	}

	public static void serialiser(Registre cartes, String chemin) {
		File arbredata = new File(chemin);
		// The streams are closed even when writing fails.
		try (FileOutputStream fos = new FileOutputStream(arbredata);
				ObjectOutputStream out = new ObjectOutputStream(fos)) {
			out.writeObject(cartes);
			out.flush();
		} catch (IOException ioe) {
			new FenetreErreur(ioe);
		}
	}
}
