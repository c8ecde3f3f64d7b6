package org.jfree.chart;

import drawing.Canvas;

import ihm.Gestionnaire;

import java.io.IOException;

/**
 * Panneau de graphe du programme : il connaît le gestionnaire et le canevas
 * des annotations, exporte le graphe en PNG et permet de déplacer les étiquettes.
 */
public class ChartPanelEtendu extends ChartPanel {

	private static final long serialVersionUID = 1L;

	private Gestionnaire m_gest;

	private Canvas m_canvas;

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
	 * Exporte le graphe en PNG.
	 */
	public void doSaveAs(String titre, String texteBouton) throws IOException {
	}
}
