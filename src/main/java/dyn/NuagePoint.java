package dyn;

import drawing.Series;

import ihm.Gestionnaire;
import ihm.Habilleur;

import java.util.Iterator;

import org.jfree.chart.ChartFactoryEtendue;
import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.DefaultXYDataset;
import org.jfree.data.xy.XYDataset;

/**
 * Nuage de points simple classique ou groupé.
 * 
 */
public class NuagePoint extends Graphe {

	public NuagePoint(final Gestionnaire gest, final Habilleur hab, final String titreGraphe,
			final String titreX, final String titreY) {
		super(gest, hab, titreGraphe, titreX, titreY);

	}

	/**
	 * GROUPES is drawn as a group plot; every other type is drawn as a scatter plot.
	 */
	protected JFreeChart createChart(final XYDataset dataset) {
		final JFreeChart chart;

		if (m_gestionnaire.getType() == Gestionnaire.GROUPES) {
			chart = ChartFactoryEtendue.createGroupPlot(getTitreGraphe(), // Titre
					getTitreX(), getTitreY(), dataset, // Les données
					getOrientation(), // Orientation du graphe
					m_gestionnaire.isAffLegende(), // Légende
					false, // Infobulles
					false); // URLs
		} else {
			chart = ChartFactoryEtendue.createScatterPlot(getTitreGraphe(), // Titre
					getTitreX(), getTitreY(), dataset, // Les données
					getOrientation(), // Orientation du graphe
					m_gestionnaire.isAffLegende(), // Légende
					false, // Infobulles
					false // URLs
					);
		}

		return chart;
	}

	/**
	 * One dataset series per Series, holding only non-ghost points. Each point is also added to
	 * the shared canvas.
	 */
	protected XYDataset construireSeries() {
		setCanvas();
		m_data = new DefaultXYDataset();

		final Iterator<Series> ite = getDonnee().iterator();

		while (ite.hasNext()) {

			final Series s = ite.next();
			final String cde = s.getSemantique(); // la clé sert de nom de série
			final double[][] don1 = new double[2][s.getNbDonneeID()];
			int nb = 0;
			for (int i = 0; i < s.getNbDonneeID(); i++) {
				if (!m_gestionnaire.isFantome(s.getDonneeID(i))) {

					don1[0][nb] = s.getDonneeID(i).getCoord(m_gestionnaire.getAxeX());
					don1[1][nb] = s.getDonneeID(i).getCoord(m_gestionnaire.getAxeY());
					m_canvas.addPoint(s.getDonneeID(i));

					nb++;
				}
			}
			// Trimmed to nb so skipped ghosts leave no (0,0) point.
			final double[][] donF = new double[2][nb];
			for (int j = 0; j < nb; j++) {
				donF[0][j] = don1[0][j];
				donF[1][j] = don1[1][j];
			}

			// An empty series is omitted, so dataset indexes can differ from the order of
			// getDonnee().
			if (nb != 0) {
				// on ajoute la série au dataset
				((DefaultXYDataset) m_data).addSeries(cde, donF);
			}
		}
		return m_data;
	}
}
