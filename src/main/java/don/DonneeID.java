package don;

import exceptions.ExceptionIntegrite;

import java.io.Serializable;
import java.util.HashMap;

import org.jfree.chart.annotations.XYIDAnnotation;
import org.jfree.ui.TextAnchor;

/** 
 *  Classe regroupant ce qui n'est pas une donnée au sens stricte mais qui a une place dans le graphique : individus moyens, branches, centres de gravité. 
 * C'est les éléments dont on pourra modifier les paramètres d'annotations et de posssibilité de les décocher */
public abstract class DonneeID implements Serializable,Verifiable {
	/** numéro de version de la class couplé à la sérialisation */
	private static final long serialVersionUID = 1L; 
	/** annotation des coordonnées de ce point */
	private String m_annotation;
	/** Un individu moyen a un groupe. 
	 * Le centre de gravité de la variable illustre ou active a un groupe. 
	 * Le centre de gravité d'une modalité n'a pas de groupe. */
	private Groupe m_gr;
	/** Tableau des coordonnées du point à afficher (un point par axe)*/
	private double[] m_coord;
	/** Positions x et y mémorisées de l'annotation, par axe x puis par axe y */
	private HashMap<Continue,HashMap<Continue,Double>> m_coord_annotX, m_coord_annotY;
	/** Tableau des cos2 de ce point (un pour chaque axe) par rapport au centre de gravité*/
	private double[] m_cos2;
	/** Tableau des contribution de ce point (un pour chaque axe)*/
	private double[] m_contrib;
	/** Si le point est actif : il participe au calcul du centre de gravité*/
	private boolean m_active;
	/** Ancrage du texte de l'annotation (null : ancrage par défaut). */
	private TextAnchor m_anchor;

	/** constructeur
	 * @param annotation
	 * @param active
	 * @param gr
	 * @param coord
	 * @param cos2
	 * @param contrib
	 */
	public DonneeID(String annotation, boolean active, Groupe gr, 
			double[] coord, double[] cos2, double[] contrib){
		// With null coordinates the annotation position maps stay null until setCoord, setCos2 or
		// setContrib runs, and getXannot or getYannot would fail before that.
		m_annotation = annotation;
		m_active = active;
		m_gr = gr;
		m_coord = coord;
		m_cos2 = cos2;
		m_contrib=contrib;
		if(m_coord!=null){
			calcCoordAnnotDefaut();
		}
	}
	/** Si le point est actif : il participe au calcul du centre de gravité */
	public boolean isActive() {
		return m_active;
	}
	/** Si le point est actif : il participe au calcul du centre de gravité */
	public void setActive(boolean active) {
		m_active = active;
	}
	/** annotation des coordonnées de ce point */
	public String getAnnotation() {
		return m_annotation;
	}
	/** annotation des coordonnées de ce point */
	public void setAnnotation(String annotation) {
		m_annotation = annotation;
	}
	/** Tableau des contribution de ce point (un pour chaque axe)
	 * @param num : numéro de l'axe (en commençant par 0).
	 */
	public double getContrib(int num) {
		return m_contrib[num];
	}
	/** Tableau des contribution de ce point (un pour chaque axe)*/
	public void setContrib(double[] contrib) {
		this.m_contrib = contrib;
		// Changing contributions, coordinates or cos2 discards every stored label position, so
		// labels return to their default place on every plane.
		calcCoordAnnotDefaut();
	}
	/** Tableau des coordonnées du point à afficher (un point par axe)
	 * 
	 * @param num : numéro de l'axe (en commençant par 0).
	 */
	public double getCoord(int num) {
		return m_coord[num];
	}
	/** Tableau des coordonnées du point à afficher (un point par axe)
	 */
	public double getCoord(Continue c) {
		// The value comes from the axis object itself; m_coord is not read here.
		return c.getValeur(this);
	}
	/** Tableau des coordonnées du point à afficher (un point par axe)*/
	public void setCoord(double[] coord) {
		this.m_coord = coord;
		calcCoordAnnotDefaut();
	}
	/** Réinitialise les positions d'annotation mémorisées. */ 
	private void calcCoordAnnotDefaut(){
		// Positions are keyed by x axis, then y axis, so the plane (1,2) keeps a position separate
		// from (2,1) and from (1,3).
		m_coord_annotX = new HashMap<Continue, HashMap<Continue, Double>>();
		m_coord_annotY = new HashMap<Continue, HashMap<Continue, Double>>();
	}
	/** Tableau des cos2 de ce point (un pour chaque axe) par rapport au centre de gravité
	 * @param num : numéro de l'axe (en commençant par 0).
	 * */
	public double getCos2(int num) {
		// A point without cos2 reports 0 on every axis instead of failing.
		if(m_cos2==null){
			return 0;
		}else{
			return m_cos2[num];	
		}
	}
	/** Tableau des cos2 de ce point (un pour chaque axe) par rapport au centre de gravité*/
	public void setCos2(double[] cos2) {
		this.m_cos2 = cos2;
		calcCoordAnnotDefaut();
	}
	/** Un individu moyen a un groupe. 
	 * Le centre de gravité de la variable illustre ou active a un groupe. 
	 * Le centre de gravité d'une modalité n'a pas de groupe.*/
	public Groupe getGr() {
		return m_gr;
	}
	/** Position x de l'annotation (par défaut la valeur sur l'axe x) */
	public double getXannot(Continue axeX,Continue axeY){
		Double xannot=null;
		HashMap<Continue, Double> tab = m_coord_annotX.get(axeX);
		if(tab!=null){
			xannot=tab.get(axeY);
		}
		// The default is written back on first read, so later changes to the point's axis values
		// do not move the label until the maps are reset.
		if(xannot==null){
			xannot=axeX.getValeur(this);
			setXannot(axeX, axeY, xannot);
		}
		return xannot;
	}
	/** Position y de l'annotation (par défaut la valeur sur l'axe y) */
	public double getYannot(Continue axeX,Continue axeY){
		Double yannot=null;
		// Y positions are also keyed by the x axis first, matching setYannot.
		HashMap<Continue, Double> tab = m_coord_annotY.get(axeX);
		if(tab!=null){
			yannot=tab.get(axeY);
		}
		if(yannot==null){
			yannot=axeY.getValeur(this);
			setYannot(axeX, axeY, yannot);
		}
		return yannot;
	}
	/** Ancrage de l'annotation */
	public TextAnchor getAnchor(){
		// A null anchor falls back to the library's default text anchor.
		if(m_anchor==null){
			return XYIDAnnotation.DEFAULT_TEXT_ANCHOR;
		}else{
			return m_anchor;
		}
	}
	/** Positions x et y et ancrage de l'annotation */
	public void setXYannot(Continue axeX,Continue axeY,double xannot,double yannot, TextAnchor anchor){
		setXannot(axeX,axeY,xannot);
		setYannot(axeX, axeY, yannot);
		// There is one anchor per point, shared by all axis pairs, unlike the positions, which are
		// kept per plane.
		m_anchor=anchor;
	}
	/** Position y de l'annotation */
	private void setYannot(Continue axeX,Continue axeY,double yannot){
		HashMap<Continue, Double> tab = m_coord_annotY.get(axeX);
		if(tab==null){
			tab = new HashMap<Continue, Double>();
			m_coord_annotY.put(axeX, tab);
		}
		tab.put(axeY, yannot);
	}
	/** Position x de l'annotation */
	private void setXannot(Continue axeX,Continue axeY,double xannot){
		HashMap<Continue, Double> tab = m_coord_annotX.get(axeX);
		if(tab==null){
			tab = new HashMap<Continue, Double>();
			m_coord_annotX.put(axeX, tab);
		}
		tab.put(axeY, xannot);
	}
	/** Un individu moyen a un groupe. 
	 * Le centre de gravité de la variable illustre ou active a un groupe. 
	 * Le centre de gravité d'une modalité n'a pas de groupe.
	 * Le point est ajouté au groupe s'il n'y figure pas encore.
	 * */
	public void setGr(Groupe gr) {
		// Membership is tested first so the group's list does not receive this point twice.
		if(!gr.getDonneesID().contains(this)){
			gr.addDonneesID(this);
		}
		this.m_gr = gr;
	}
	/** Affichage du texte correspondant à ce point dans l'interface graphique<br>
	 * Les points sont actifs ou illustratifs<br>
	 * Ils appartiennent à un groupe (ou non)
	 */
	public String toString(){
		// The simple class name is prefixed so points of different kinds with the same annotation
		// stay distinguishable in the interface.
		String chaine = getClass().getSimpleName()+" "+m_annotation;
		if(m_active){
			chaine+=" actif/ve";
		}else{
			chaine+=" illustratif/ve";
		}
		if(m_gr!=null){
			chaine+=" ("+m_gr.getNum()+")";
		}else{
			chaine+=" (pas de groupe)";
		}
		return chaine;
	}
	/** Test d'intégrité qui est fait :<br>
	 * - vérifie que l'annotation est bien renseigné.<br>
	 * - si l'objet n'est pas un groupe, vérifie qu'il a un groupe.<br>
	 * - notifie le groupe qu'il lui appartient
	 * */
	public void verifierIntegrite() throws ExceptionIntegrite{
		String type="("+this.getClass().getSimpleName()+")";
		if(m_annotation==null){
			throw new ExceptionIntegrite("donnée "+type+" sans annotation");
		}else{
			// Groups are the only points allowed to have no group.
			if(!(this instanceof Groupe)){
				if(m_gr==null){
					throw new ExceptionIntegrite("donnée "+type+" sans groupe : "+m_annotation);
				}else{//si ce n'est pas le cas, on ajoute ce groupe
					// This point is added in both branches; only when the list exists is it
					// checked for duplicates first.
					if(m_gr.getDonneesID()!=null){
						if(!m_gr.getDonneesID().contains(this)){
							m_gr.addDonneesID(this);
						}
					}else{//si la liste des points du groupe est absente
						m_gr.addDonneesID(this);
					}
				}

			}
		}
	}
}
