package don;

import java.util.Vector;

/**
 * Jeux de données de test construits avec les constructeurs publics des classes don,
 * comme le fait l'environnement statistique qui calcule les analyses.
 * <ul>
 * <li>{@link #acp()} : une ACP (individus, variables, modalités, vue dataframe) ;</li>
 * <li>{@link #afm()} : une AFM (individus et individus partiels, variables, groupes,
 * axes partiels, modalités, vue dataframe) ;</li>
 * <li>{@link #ac()} : une AC (modalités seules).</li>
 * </ul>
 * Chaque appel renvoie des objets neufs, qui passent verifierIntegrite().
 * Les libellés des axes (Dimension) lisent le fichier de langue : IHM doit le trouver
 * dans le répertoire de travail.
 */
public class DonneesTest {

	/** Nombre d'axes des deux jeux. */
	public static final int NB_AXES = 3;

	/** Inerties (pourcentages) de l'ACP, une par axe. */
	public static final double[] INERTIES_ACP = { 62.5, 28.4, 9.1 };
	/** Inerties (pourcentages) de l'AFM, une par axe. */
	public static final double[] INERTIES_AFM = { 48.2, 30.6, 12.7 };

	/** Noms des individus (le dernier est illustratif). */
	public static final String[] INDIVIDUS = { "I1", "I2", "I3", "I4", "I5" };

	/**
	 * Valeurs brutes des individus, la même table pour les deux analyses : V1, V2, V3, V4
	 * (dans l'ACP, V4 est illustrative).
	 */
	private static double[][] brutes() {
		return new double[][] {
				{ 1.0, 2.0, 3.5, 10.0 },
				{ 2.0, 1.5, 2.0, 12.0 },
				{ 3.0, 3.5, 1.0, 15.0 },
				{ 4.0, 4.0, 0.5, 18.0 },
				{ 2.5, 3.0, 2.5, 14.0 } };
	}

	// ---------------------------------------------------------------- ACP

	/**
	 * ACP normée : 4 individus actifs et 1 illustratif, 3 variables continues actives et
	 * 1 illustrative, une nominale illustrative "Type" à 2 modalités (A, B), 3 axes.
	 * Les valeurs brutes des individus suivent l'ordre des variables (V1, V2, V3, V4).
	 */
	public static DonneeParse acp() {
		Groupe g0 = Groupe.getGroupe0();
		DonneeParse d = new DonneeParse(new String[] { "V1", "V2", "V3", "V4", "Type" }, NB_AXES,
				DonneeParse.TypeAnalyse.PCA);
		d.setInerties(INERTIES_ACP.clone());

		double[][] brutes = brutes();
		double[][] coord = {
				{ -2.1, 0.6, 0.1 },
				{ -0.9, -1.1, -0.2 },
				{ 0.8, 0.7, -0.3 },
				{ 2.2, -0.2, 0.4 },
				{ 0.3, 0.4, 0.0 } };
		double[][] cos2 = {
				{ 0.90, 0.07, 0.01 },
				{ 0.38, 0.57, 0.02 },
				{ 0.53, 0.41, 0.06 },
				{ 0.95, 0.01, 0.04 },
				{ 0.36, 0.64, 0.00 } };
		double[][] contrib = {
				{ 38.0, 14.0, 4.0 },
				{ 7.0, 48.0, 16.0 },
				{ 6.0, 19.0, 36.0 },
				{ 49.0, 19.0, 44.0 },
				{ 0.0, 0.0, 0.0 } };
		Vector<IndividuMoyen> inds = new Vector<IndividuMoyen>();
		for (int i = 0; i < INDIVIDUS.length; i++) {
			IndividuMoyen ind = new IndividuMoyen(INDIVIDUS[i], i < 4, g0, coord[i], cos2[i],
					contrib[i], brutes[i]);
			inds.add(ind);
			d.addIndividuMoyen(ind);
		}

		// variables : coordonnées = corrélations avec les axes
		String[] noms = { "V1", "V2", "V3", "V4" };
		double[][] cor = {
				{ 0.95, 0.20, 0.10 },
				{ 0.80, -0.55, 0.15 },
				{ -0.85, -0.40, 0.30 },
				{ 0.90, 0.10, -0.05 } };
		double[][] cos2Var = new double[4][NB_AXES];
		for (int v = 0; v < 4; v++) {
			for (int a = 0; a < NB_AXES; a++) {
				cos2Var[v][a] = cor[v][a] * cor[v][a];
			}
		}
		double[][] contribVar = {
				{ 48.0, 5.0, 10.0 },
				{ 34.0, 42.0, 20.0 },
				{ 18.0, 53.0, 70.0 },
				{ 0.0, 0.0, 0.0 } };
		for (int v = 0; v < 4; v++) {
			d.addContinueMoyenne(new ContinueMoyenne(noms[v], v < 3, g0, cor[v], cos2Var[v],
					contribVar[v], true));
		}

		ajouterType(d, inds, g0, new double[][] { { -0.9, -0.03, -0.03 }, { 1.5, 0.25, 0.05 } },
				new double[][] { { 0.85, 0.01, 0.01 }, { 0.90, 0.03, 0.01 } });
		return d;
	}

	/**
	 * Nominale illustrative "Type" du groupe donné : I1, I2, I5 -> A ; I3, I4 -> B, avec
	 * les coordonnées et cos2 de A puis de B.
	 */
	private static void ajouterType(DonneeParse d, Vector<IndividuMoyen> inds, Groupe groupe,
			double[][] coord, double[][] cos2) {
		Nominale type = new Nominale("Type");
		String[] noms = { "A", "B" };
		int[] modaliteDe = { 0, 0, 1, 1, 0 };
		ModaliteMoyenne[] modalites = new ModaliteMoyenne[2];
		for (int m = 0; m < 2; m++) {
			modalites[m] = new ModaliteMoyenne(type, noms[m], false, groupe, coord[m], cos2[m],
					new double[] { 0, 0, 0 }, 0);
			type.addModaliteMoyenne(modalites[m]);
		}
		for (int i = 0; i < inds.size(); i++) {
			inds.get(i).addModalite(modalites[modaliteDe[i]]);
		}
		d.addNominale(type);
	}

	// ---------------------------------------------------------------- AFM

	/**
	 * AFM : 3 groupes, G1 (V1, V2) et G2 (V3, V4) actifs, G3 "Type" illustratif (la
	 * nominale). 4 individus actifs et 1 illustratif, chacun avec un individu partiel par
	 * groupe actif ; 2 axes partiels par groupe actif ; 3 axes.
	 */
	public static DonneeParse afm() {
		Groupe g0 = Groupe.getGroupe0();
		Groupe g1 = new Groupe("G1", true, new double[] { 0.85, 0.40, 0.10 },
				new double[] { 0.78, 0.17, 0.01 }, new double[] { 52.0, 44.0, 30.0 }, 1, null);
		Groupe g2 = new Groupe("G2", true, new double[] { 0.80, 0.51, 0.23 },
				new double[] { 0.65, 0.26, 0.05 }, new double[] { 48.0, 56.0, 70.0 }, 2, null);
		Groupe g3 = new Groupe("Type", false, new double[] { 0.60, 0.05, 0.02 },
				new double[] { 0.90, 0.01, 0.00 }, new double[] { 0.0, 0.0, 0.0 }, 3, null);
		Groupe[] actifs = { g1, g2 };

		DonneeParse d = new DonneeParse(new String[] { "V1", "V2", "V3", "V4", "Type" }, NB_AXES,
				DonneeParse.TypeAnalyse.MFA);
		d.setInerties(INERTIES_AFM.clone());
		d.addGroupe(g1);
		d.addGroupe(g2);
		d.addGroupe(g3);

		double[][] brutes = brutes();
		double[][] coord = {
				{ -1.8, 0.5, 0.1 },
				{ -0.7, -0.9, -0.2 },
				{ 0.6, 0.8, -0.2 },
				{ 1.9, -0.4, 0.3 },
				{ 0.2, 0.3, 0.0 } };
		double[][] cos2 = {
				{ 0.91, 0.07, 0.01 },
				{ 0.36, 0.59, 0.04 },
				{ 0.34, 0.61, 0.05 },
				{ 0.93, 0.04, 0.02 },
				{ 0.31, 0.69, 0.00 } };
		double[][] contrib = {
				{ 40.0, 14.0, 5.0 },
				{ 6.0, 45.0, 20.0 },
				{ 4.0, 35.0, 20.0 },
				{ 50.0, 6.0, 55.0 },
				{ 0.0, 0.0, 0.0 } };
		// décalage des individus partiels de chaque groupe actif autour du point moyen
		double[][] decalage = { { 0.3, -0.2, 0.1 }, { -0.3, 0.2, -0.1 } };
		Vector<IndividuMoyen> inds = new Vector<IndividuMoyen>();
		for (int i = 0; i < INDIVIDUS.length; i++) {
			IndividuMoyen ind = new IndividuMoyen(INDIVIDUS[i], i < 4, g0, coord[i], cos2[i],
					contrib[i], brutes[i]);
			for (int g = 0; g < actifs.length; g++) {
				double[] c = new double[NB_AXES];
				for (int a = 0; a < NB_AXES; a++) {
					c[a] = coord[i][a] + decalage[g][a];
				}
				ind.addBranche(new IndividuPartiel(INDIVIDUS[i], i < 4, actifs[g], c,
						cos2[i].clone(), new double[NB_AXES], brutes[i]));
			}
			inds.add(ind);
			d.addIndividuMoyen(ind);
		}

		// variables actives, chacune dans son groupe
		String[] noms = { "V1", "V2", "V3", "V4" };
		Groupe[] groupeVar = { g1, g1, g2, g2 };
		double[][] cor = {
				{ 0.92, 0.30, 0.10 },
				{ 0.75, -0.60, 0.20 },
				{ -0.80, -0.45, 0.35 },
				{ 0.88, 0.15, -0.10 } };
		double[][] contribVar = {
				{ 27.0, 8.0, 5.0 },
				{ 25.0, 36.0, 25.0 },
				{ 22.0, 30.0, 45.0 },
				{ 26.0, 26.0, 25.0 } };
		for (int v = 0; v < 4; v++) {
			double[] c2 = new double[NB_AXES];
			for (int a = 0; a < NB_AXES; a++) {
				c2[a] = cor[v][a] * cor[v][a];
			}
			d.addContinueMoyenne(new ContinueMoyenne(noms[v], true, groupeVar[v], cor[v], c2,
					contribVar[v], true));
		}

		// axes partiels : les 2 premiers axes de l'analyse de chaque groupe actif
		double[][][] corPart = {
				{ { 0.98, 0.15, 0.05 }, { -0.12, 0.95, 0.20 } },
				{ { 0.93, -0.30, 0.10 }, { 0.25, 0.90, -0.30 } } };
		for (int g = 0; g < actifs.length; g++) {
			for (int k = 0; k < 2; k++) {
				double[] c = corPart[g][k];
				double[] c2 = new double[NB_AXES];
				for (int a = 0; a < NB_AXES; a++) {
					c2[a] = c[a] * c[a];
				}
				d.addAxePartiel(new AxePartiel("Dim" + (k + 1) + "." + actifs[g].getAnnotation(),
						true, actifs[g], c, c2, new double[NB_AXES], true));
			}
		}

		// nominale illustrative dans le groupe G3
		ajouterType(d, inds, g3, new double[][] { { -0.8, -0.03, -0.03 }, { 1.25, 0.2, 0.05 } },
				new double[][] { { 0.86, 0.01, 0.01 }, { 0.92, 0.02, 0.01 } });
		return d;
	}

	// ---------------------------------------------------------------- AC

	/**
	 * AC d'un tableau de contingence, sans individus : les lignes sont les modalités de la
	 * nominale "row", les colonnes celles de "col" ; dans chacune, 2 modalités actives et
	 * 1 illustrative.
	 */
	public static DonneeParse ac() {
		Groupe g0 = Groupe.getGroupe0();
		DonneeParse d = new DonneeParse(new String[] { "row", "col" }, NB_AXES, DonneeParse.TypeAnalyse.CA);
		d.setInerties(INERTIES_ACP.clone());
		double[][] coord = { { -0.6, 0.2, 0.1 }, { 0.5, -0.3, 0.0 }, { 0.2, 0.6, -0.1 } };
		double[][] contrib = { { 60.0, 30.0, 50.0 }, { 40.0, 70.0, 50.0 }, { 0, 0, 0 } };
		for (String nom : new String[] { "row", "col" }) {
			Nominale nominale = new Nominale(nom);
			for (int m = 0; m < coord.length; m++) {
				nominale.addModaliteMoyenne(new ModaliteMoyenne(nominale, nom + m, m < 2, g0, coord[m],
						new double[] { 0.5, 0.3, 0.2 }, contrib[m], 0));
			}
			d.addNominale(nominale);
		}
		return d;
	}
}
