package dyn;

import don.Continue;
import don.DonneeID;
import don.Individu;
import don.IndividuMoyen;
import don.Modalite;

import drawing.Series;

import ihm.Gestionnaire;
import ihm.Habilleur;

import java.util.Iterator;
import java.util.Vector;

import org.jfree.chart.ChartFactoryEtendue;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.renderer.xy.XYBubbleRendererDynGraph;
import org.jfree.data.xy.DefaultXYZDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYZDataset;

/**
 * Nuage de point dont les points sont dessinés par une bulle dont la taille est
 * liée aux données.
 * 
 */
public class Bubble extends NuagePointHabille {

	public Bubble(final Gestionnaire gest, final Habilleur hab, final String titreGraphe,
			final String titreX, final String titreY) {
		super(gest, hab, titreGraphe, titreX, titreY);

	}

	/**
	 * Bubbles need a Z value, so any dataset that is not an XYZDataset yields null.
	 */
	protected JFreeChart createChart(final XYDataset dataset) {
		if (dataset instanceof XYZDataset) {
			return ChartFactoryEtendue.createBubbleChart(getTitreGraphe(),
					getTitreX(), getTitreY(), (XYZDataset) dataset, getOrientation(),
					m_gestionnaire.isAffLegende(), // Légende
					false, // Infobulles
					false, // URLs
					new XYBubbleRendererDynGraph());
		}
		return null;
	}

	/**
	 * Same layout as the scatter plot, plus a third row holding the bubble size Z for each point.
	 */
	protected XYDataset construireSeries() {
		setCanvas();
		m_data = new DefaultXYZDataset();

		final Iterator<Series> ite = getDonnee().iterator();

		final Vector<Series> partiels = new Vector<Series>();
		int taille = 0;

		while (ite.hasNext()) {
			final Series s = ite.next();

			final String cde = s.getSemantique(); // la clé sert de nom de série
			// Rows are X, Y and Z. Sized for every DonneeID; only the first nb slots are filled.
			final double[][] don1 = new double[3][s.getNbDonneeID()];
			int i = 0;
			int nb = 0;
			for (; i < s.getNbDonneeID(); i++) {
				DonneeID donneeID = s.getDonneeID(i);
				if (!m_gestionnaire.isFantome(donneeID)) {

					don1[0][nb] = donneeID.getCoord(m_gestionnaire.getAxeX());
					don1[1][nb] = donneeID.getCoord(m_gestionnaire.getAxeY());

					m_canvas.addPoint(donneeID);
					if (donneeID instanceof IndividuMoyen
							&& m_gestionnaire.isAffPartiels(donneeID)) {
						Series part = new Series();

						IndividuMoyen ind = (IndividuMoyen) donneeID;
						for (int j = 0; j < ind.getNbBranches(); j++) {
							part.addDonneeID(ind.getBranches().get(j));

							taille++;
						}
						partiels.add(part);

					}

					// Individu uses continuous dressing slot INDIVIDUS and Modalite slot MODALITES. Z
					// comes from that dressing only when it exists and its style is STYLE_BULLES;
					// otherwise the size is a fixed 0.05. Other DonneeID types keep the array default of 0.
					if (donneeID instanceof Individu) {

						Continue habillageInd = m_habilleur.getHabillageContinu(Habilleur.INDIVIDUS);
						if (habillageInd != null
								&& m_habilleur.getHabillageStyleContinu(Habilleur.INDIVIDUS).intValue() == Habilleur.STYLE_BULLES) {

							don1[2][nb] = m_habilleur.getZ(donneeID, habillageInd);
						} else {
							don1[2][nb] = 0.05;
						}

					} else if (donneeID instanceof Modalite) {
						Continue habillageMod = m_habilleur.getHabillageContinu(Habilleur.MODALITES);
						if (habillageMod != null
								&& m_habilleur.getHabillageStyleContinu(Habilleur.MODALITES).intValue() == Habilleur.STYLE_BULLES) {

							don1[2][nb] = m_habilleur.getZ(donneeID, habillageMod);
						} else {
							don1[2][nb] = 0.05;
						}

					}

					nb++;
				}

			}

			// Trimmed to nb so ghosts leave no (0,0,0) bubble.
			final double[][] donF = new double[3][nb];
			for (int j = 0; j < nb; j++) {
				donF[0][j] = don1[0][j];
				donF[1][j] = don1[1][j];
				donF[2][j] = don1[2][j];
			}

			if (nb != 0) {
				// on ajoute la série au dataset
				((DefaultXYZDataset) m_data).addSeries(cde, donF);
			}
		}
		// One "partiel" series holding every branch of the IndividuMoyen points whose partials are
		// shown, sized by taille.
		final double[][] don1 = new double[3][taille];
		int cpt = 0;
		for (int i = 0; i < partiels.size(); i++) {
			m_partiel = true;
			for (int j = 0; j < partiels.get(i).getNbDonneeID(); j++) {
				don1[0][cpt] = partiels.get(i).getDonneeID(j)
						.getCoord(m_gestionnaire.getAxeX());
				don1[1][cpt] = partiels.get(i).getDonneeID(j)
						.getCoord(m_gestionnaire.getAxeY());

				// Partial points are drawn with a size of 0.
				don1[2][cpt] = 0d;

				m_canvas.addPoint(partiels.get(i).getDonneeID(j));

				cpt++;
			}
		}

		if (partiels.size() != 0) {
			// on ajoute la série au dataset
			((DefaultXYZDataset) m_data).addSeries("partiel", don1);
		}
		return m_data;

	}
}
