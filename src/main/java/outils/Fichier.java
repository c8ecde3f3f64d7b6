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
		try {
			File serial = new File(chemin__ouverture);
			FileInputStream fis = new FileInputStream(serial);
			ObjectInputStream oin = new ObjectInputStream(fis);
			tmp = (Registre) oin.readObject();
			oin.close();
			fis.close();
		} catch (InvalidClassException ice) {
			JOptionPane.showMessageDialog(new JFrame(), IHM.getXmlLangue().getElement("version_fichier_incompatible"),
					IHM.getXmlLangue().getElement("erreur"), JOptionPane.ERROR_MESSAGE);
		} catch (Exception ex) {
			new FenetreErreur(ex);
		}
		return tmp;
	}

	public static void serialiser(Registre cartes, String chemin) {
		try {
			File arbredata = new File(chemin);
			FileOutputStream fos = new FileOutputStream(arbredata);
			ObjectOutputStream out = new ObjectOutputStream(fos);
			out.writeObject(cartes);
			out.flush();
			out.close();
			fos.close();
		} catch (IOException ioe) {
			new FenetreErreur(ioe);
		}
	}
}
