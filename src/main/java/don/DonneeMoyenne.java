package don;

import java.util.Vector;

/** permet d'avoir des éléments plus ou moins similaires */
public interface DonneeMoyenne {
	/** retourne les branches partant de ce point moyen*/
	public Vector<DonneeID> getBranches();
	/** retourne le nombre de branches*/
	public int getNbBranches();
}
