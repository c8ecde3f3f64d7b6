package org.jfree.chart;

import drawing.Canvas;

import ihm.Gestionnaire;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.jfree.chart.annotations.XYIDAnnotation;

/**
 * Panneau de graphe du programme : il connaît le gestionnaire et le canevas
 * des annotations, exporte le graphe en PNG et permet de déplacer les étiquettes.
 */
public class ChartPanelEtendu extends ChartPanel {

	private static final long serialVersionUID = 1L;

	private Gestionnaire m_gest;

	private Canvas m_canvas;

	/** Étiquette en cours de déplacement (null sinon). */
	private XYIDAnnotation m_annotDeplacee;

	/** Écart (coordonnées graphe) entre l'étiquette et le point pressé. */
	private double m_ecartX, m_ecartY;

	public ChartPanelEtendu(JFreeChart chart) {
		super(chart);
	}

	public void setGestionnaire(Gestionnaire gest) {
		m_gest = gest;
	}

	public Gestionnaire getGestionnaire() {
		return m_gest;
	}

	public void setCanvas(Canvas canvas) {
		m_canvas = canvas;
	}

	public Canvas getCanvas() {
		return m_canvas;
	}

	/**
	 * Exporte le graphe en PNG, à la taille du panneau, dans le fichier choisi
	 * (l'extension .png est ajoutée s'il le faut). Annuler n'écrit rien.
	 */
	public void doSaveAs(String titre, String texteBouton) throws IOException {
		JFileChooser choix = new JFileChooser();
		choix.setCurrentDirectory(getDefaultDirectoryForSaveAs());
		FileNameExtensionFilter filtre = new FileNameExtensionFilter(
				localizationResources.getString("PNG_Image_Files"), "png");
		choix.addChoosableFileFilter(filtre);
		choix.setFileFilter(filtre);
		choix.setDialogTitle(titre);
		if (choix.showDialog(this, texteBouton) == JFileChooser.APPROVE_OPTION) {
			String nom = choix.getSelectedFile().getPath();
			if (!nom.endsWith(".png")) {
				nom += ".png";
			}
			ChartUtilities.saveChartAsPNG(new File(nom), getChart(), getWidth(), getHeight());
		}
	}

	/**
	 * Presser sur une étiquette commence son déplacement ; ailleurs, le
	 * panneau garde son comportement (zoom).
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		m_annotDeplacee = null;
		if (m_canvas != null && getChart() != null && SwingUtilities.isLeftMouseButton(e)
				&& !e.isPopupTrigger()) {
			Point2D p = translateScreenToJava2D(e.getPoint());
			XYIDAnnotation annot = m_canvas.findAnnot(this, p);
			if (annot != null) {
				m_annotDeplacee = annot;
				m_ecartX = annot.getLblx() - Canvas.java2Dtochart(this, p.getX(), true);
				m_ecartY = annot.getLbly() - Canvas.java2Dtochart(this, p.getY(), false);
				return;
			}
		}
		super.mousePressed(e);
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		if (m_annotDeplacee == null) {
			super.mouseDragged(e);
			return;
		}
		Point2D p = translateScreenToJava2D(e.getPoint());
		m_annotDeplacee.setLblx(Canvas.java2Dtochart(this, p.getX(), true) + m_ecartX);
		m_annotDeplacee.setLbly(Canvas.java2Dtochart(this, p.getY(), false) + m_ecartY);
		getChart().fireChartChanged();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (m_annotDeplacee == null) {
			super.mouseReleased(e);
		}
		m_annotDeplacee = null;
	}
}
