/*
 * Reads a language settings XML file and rewrites it when the default language changes. The root
 * element is named dyn and holds a defaut attribute, a debug element and langue entries, each with
 * an id and a nom. The constructor or reload parses the file into a DOM root that every getter
 * reads, and also starts an empty JDOM tree rooted at dyn. setDefaut fills that JDOM tree from the
 * DOM values and writes it to the same path, but the DOM root is not refreshed, so getDefaut keeps
 * the loaded value while getLangueDefaut reparses the file. Read failures open an error window
 * instead of throwing.
 */
package outils;

import ihm.FenetreErreur;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;
import org.xml.sax.SAXException;

public class XML {

	private Document document;
	private Element racine;
	/**
	 * DOM root of the file as last parsed. It stays null when the constructor's parse fails, so
	 * later reads then throw, and a failed reload leaves the previous root in place.
	 */
	private org.w3c.dom.Element nroot;
	private String m_path;

	public XML(String path) {
		try {
			racine = new Element("dyn");
			document = new Document(racine);

			DocumentBuilderFactory fabrique = DocumentBuilderFactory
					.newInstance();
			// Turns off external entities so that parsing does not pull in outside files.
			fabrique.setFeature("http://xml.org/sax/features/external-general-entities", false);
			fabrique.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder constructeur = fabrique.newDocumentBuilder();
			// The path is stored before parsing, so even after a failed parse, setDefaut and
			// getLangueDefaut still use this file.
			m_path = path;
			org.w3c.dom.Document xml = constructeur.parse(new File(path));
			nroot = xml.getDocumentElement();

		} catch (Exception e) {
			new FenetreErreur(e + "\n" + path);
		}
	}

	/**
	 * Repeats the constructor's steps. Call it after setDefaut so that getDefaut and the other
	 * getters see the written file.
	 */
	public void reload(String path) {
		try {
			racine = new Element("dyn");
			document = new Document(racine);

			DocumentBuilderFactory fabrique = DocumentBuilderFactory
					.newInstance();
			fabrique.setFeature("http://xml.org/sax/features/external-general-entities", false);
			fabrique.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder constructeur = fabrique.newDocumentBuilder();
			m_path = path;
			org.w3c.dom.Document xml = constructeur.parse(new File(path));
			nroot = xml.getDocumentElement();

		} catch (Exception e) {
			new FenetreErreur(e + "\n" + path);
		}
	}

	public String searchByNom(String nom) {
		// Pairs the i-th nom with the i-th id in document order, counting up to the number of
		// langue tags. For example, if the matching nom is the second one, the second id is
		// returned. Returns null when no nom matches.
		for (int i = 0; i < getNbBalise("langue"); i++) {
			if (nroot.getElementsByTagName("nom").item(i).getTextContent()
					.compareTo(nom) == 0)
				return nroot.getElementsByTagName("id").item(i)
						.getTextContent();
		}
		return null;
	}

	public void setDefaut(String id) throws Exception {
		// Clearing first stops repeated calls from piling up entries. The written file holds only
		// the defaut attribute, debug and the langue id/nom pairs.
		racine.removeContent();
		racine.setAttribute(new Attribute("defaut", id));

		Element debug = new Element("debug");
		debug.setText(getElement("debug"));
		racine.addContent(debug);

		for (int i = 0; i < getNbBalise("langue"); i++) {
			Element lang = new Element("langue"), elementId, elementNom;
			lang.addContent(elementId = new Element("id"));
			lang.addContent(elementNom = new Element("nom"));
			elementId.setText(getElement("id", i));
			elementNom.setText(getElement("nom", i));
			racine.addContent(lang);
		}
		enregistre(m_path);
	}

	public String getDefaut() {
		// Reads the DOM as loaded, and returns an empty string when the attribute is absent.
		return nroot.getAttribute("defaut");
	}

	public String getElement(String balise, int index) {
		try {
			// Returns the text of the last child node of the index-th match. An out-of-range index
			// makes item return null, which lands in the catch.
			return nroot.getElementsByTagName(balise).item(index)
					.getLastChild().getTextContent();
		} catch (Exception e) {
			new FenetreErreur("Erreur pour \"" + balise + "\" :\n" + e);
			return "erreur";
		}
	}

	public String getElement(String balise) {
		try {
			// Returns the whole text of the first match. A missing tag gives the literal string
			// balise.
			return nroot.getElementsByTagName(balise).item(0).getTextContent();
		} catch (Exception e) {
			new FenetreErreur(
					"Erreur pour retrouver l'item de texte \""
							+ balise + "\" :\n" + e);
			return "balise";
		}
	}

	public int getNbBalise(String balise) {
		return nroot.getElementsByTagName(balise).getLength();
	}

	private void enregistre(String fichier) throws FileNotFoundException,
			IOException
	{
		XMLOutputter sortie = new XMLOutputter();
		// Replaces the whole file with the rebuilt tree, and closes it.
		try (FileOutputStream flux = new FileOutputStream(fichier)) {
			sortie.output(document, flux);
		}
	}

	public String getLangueDefaut() {
		String resultat = "";
		
		XPath xpath;
		XPathExpression expr;
		org.w3c.dom.Document xml;
		org.w3c.dom.Element root;
		
		
		try {
			xpath = XPathFactory.newInstance().newXPath();
			// nom de la langue dont l'id correspond a l'attribut "defaut" de la racine
			expr = xpath.compile("//langue[child::id=/dyn/attribute::defaut]/nom");
		
			DocumentBuilderFactory fabrique = DocumentBuilderFactory.newInstance();
			fabrique.setFeature("http://xml.org/sax/features/external-general-entities", false);
			fabrique.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder constructeur = fabrique.newDocumentBuilder();
			xml = constructeur.parse(new File(m_path));
			root = xml.getDocumentElement();
			// Each call reparses the file, so the result follows the last setDefaut write.
			// evaluate returns the first matching nom as text, or an empty string when no id
			// equals defaut.
			resultat = expr.evaluate(root);
			
		} catch (XPathExpressionException e) {
			new FenetreErreur(e);
		} catch (ParserConfigurationException e) {
			new FenetreErreur(e);
		} catch (SAXException e) {
			new FenetreErreur(e);
		} catch (IOException e) {
			new FenetreErreur(e);
		}
		
		return resultat;
	}
	
	public boolean adjectifsAvant() {
		// Returns false when the tag is missing, because getElement then returns balise.
		return getElement("adjectifs").equals("avant");
	}
}
