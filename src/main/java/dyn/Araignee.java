/*
 * Builds the XY dataset for the spider-shaped point cloud. Each current series becomes one dataset
 * series, named by its semantic key, holding the X/Y coordinates on the manager's current axes of
 * its non-null, non-ghost points. Each kept point is also registered on the shared canvas, so
 * setCanvas runs first. Branches of averaged points whose partials are shown are gathered and then
 * appended as one extra series named "partiel".
 */
package dyn;

import don.DonneeID;
import don.DonneeMoyenne;

import drawing.Series;

import ihm.Gestionnaire;
import ihm.Habilleur;

import java.util.Iterator;
import java.util.Vector;

import org.jfree.data.xy.DefaultXYDataset;
import org.jfree.data.xy.XYDataset;

/**
 * Nuage point habillé et en forme d'araignée plus performant qu'un nuage de
 * point simple.
 * 
 */
public class Araignee extends NuagePointHabille {

	public Araignee(final Gestionnaire gest, final Habilleur hab, final String titreGraphe,
			final String titreX, final String titreY) {
		super(gest, hab, titreGraphe, titreX, titreY);

	}

	protected XYDataset construireSeries() {
		setCanvas();
		m_data = new DefaultXYDataset();

		Iterator<Series> ite = getDonnee().iterator();
		Vector<Series> partiels = new Vector<Series>();
		int taille = 0;

		while (ite.hasNext()) {
			int nb = 0;

			Series s = ite.next();
			String cde = s.getSemantique(); // la clé sert de nom de série
			// The array is sized for every entry, while nb counts only the kept ones; for example,
			// 5 entries with 2 ghosts give nb = 3 and a trimmed 3-column donFinal.
			double[][] don1 = new double[2][s.getNbDonneeID()];
			for (int i = 0; i < s.getNbDonneeID(); i++) {

				if (s.getDonneeID(i) != null) {

					if (!m_gestionnaire.isFantome(s.getDonneeID(i))) {
						don1[0][nb] = s.getDonneeID(i)
								.getCoord(m_gestionnaire.getAxeX());

						don1[1][nb] = s.getDonneeID(i)
								.getCoord(m_gestionnaire.getAxeY());

						m_canvas.addPoint(s.getDonneeID(i));
						if (s.getDonneeID(i) instanceof DonneeMoyenne
								&& m_gestionnaire.isAffPartiels(s.getDonneeID(i))) {
							Series part = new Series();

							DonneeMoyenne donnee = (DonneeMoyenne) s.getDonneeID(i);
							for (int j = 0; j < donnee.getNbBranches(); j++) {
								part.addDonneeID(donnee.getBranches()
										.get(j));

								// taille sums the branches over all partials, so the array at 87
								// fits them exactly.
								taille++;

							}
							partiels.add(part);

						}
						nb++;
					}
				}

			}
			double[][] donFinal = new double[2][nb];
			for (int i = 0; i < nb; i++) {
				donFinal[0][i] = (don1[0][i]);
				donFinal[1][i] = (don1[1][i]);
			}
			// A series whose points are all null or ghosts is left out rather than added empty.
			if (nb != 0) {
				// on ajoute la série au dataset
				((DefaultXYDataset) m_data).addSeries(cde, donFinal);
			}
		}
		double[][] don1 = new double[2][taille];
		// cpt runs across partials; means with 3 and 2 branches fill indexes 0 to 4.
		int cpt = 0;
		for (int i = 0; i < partiels.size(); i++) {
			m_partiel = true;
			for (int j = 0; j < partiels.get(i).getNbDonneeID(); j++) {
				don1[0][cpt] = partiels.get(i).getDonneeID(j)
						.getCoord(m_gestionnaire.getAxeX());
				don1[1][cpt] = partiels.get(i).getDonneeID(j)
						.getCoord(m_gestionnaire.getAxeY());
				m_canvas.addPoint(partiels.get(i).getDonneeID(j));

				cpt++;
			}
		}

		if (partiels.size() != 0) {
			// on ajoute la série au dataset
			((DefaultXYDataset) m_data).addSeries("partiel", don1);
		}
		return m_data;
	}
}
