package actions;

import don.AxePartiel;
import don.DonneeID;
import don.Qualifiable;

import ihm.Gestionnaire;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Timer;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartPanelEtendu;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.data.xy.VectorXYDataset;

import outils.Constantes;

/**
 * Observateur des graphiques affichés dans un {@link ChartPanel}.
 * 
 * @see ChartMouseListener
 * 
 */

public class PanelMouseActionListener implements ChartMouseListener, ActionListener {
	/**
	 * Données membres
	 */
	private static final int m_marge = Constantes.FORME_INDIVIDUS.getBounds().width + 4;

	private Gestionnaire m_gest;
	private ChartPanelEtendu m_panel;
	private Timer timer;
	private Qualifiable m_qualifiableSousSouris;
	private Qualifiable m_habillage;
	/**
	 * Constructeur
	 * @param panel ChartPanel auquel associer cet observateur
	 */
	public PanelMouseActionListener(Gestionnaire gestionnaire, ChartPanelEtendu panel) {
		m_gest = gestionnaire;
		m_panel = panel;
		// The delay lets a double click cancel a pending habillage change from its first click.
		timer = new Timer(Constantes.TEMPS_AVANT_DESCRIPTION_PAR_QUALIFIABLE, this);
	}
	
	@SuppressWarnings("boxing")
	public void chartMouseClicked(ChartMouseEvent event) {
		// A double click stops the pending single-click change, then flips the annotation state of
		// every point under the click.
		if (event.getTrigger().getClickCount() > 1) {
			timer.stop();
			// The element under the mouse goes back to the one whose habillage is shown, so a
			// later single click on the double-clicked element starts the timer again.
			m_qualifiableSousSouris = m_habillage;
			// on tente d'ajouter une annotation
			Vector<DonneeID> res = getDonneeIDs(event);
			// An empty selection leaves the annotations unchanged.
			if (res.size() > 0) { // uniquement s'il y a des points sélectionnés
				m_gest.setAnnotations(res, ! m_gest.isAnnotations(res));
			}
			
		}
		else {
			// on tente de changer l'habillage
			Qualifiable qualif = getQualifiable(event);
			demarrerAttente(qualif);
		}
	}

	/**
	 * Axes are tested before points, and the Y axis before the X axis, so an area touching both
	 * gets the Y axis.
	 */
	private Qualifiable getQualifiable(ChartMouseEvent event) {
		Rectangle2D rect;
		Qualifiable qualif = null;
		// on détermine si on a sélectionné un axe
		rect = getRect(event);
		if (m_gest.getCanvas().contientX(m_panel, rect, 0)) {
			qualif = m_gest.getAxeY();
		}
		else if (m_gest.getCanvas().bordVertical(m_panel, rect)) {
			qualif = m_gest.getAxeY();
		}
		else if (m_gest.getCanvas().contientY(m_panel, rect, 0)) {
			qualif = m_gest.getAxeX();
		}
		else if (m_gest.getCanvas().bordHorizontal(m_panel, rect)) {
			qualif = m_gest.getAxeX();
		}
		// si on n'a pas clické sur un axe
		else {
			Vector<DonneeID> liste = m_gest.getCanvas().findPoint(m_panel, rect);
			// If several points match, the last one in the list wins; partial axes are skipped.
			for (DonneeID donneeID : liste) {
				if (donneeID instanceof Qualifiable && (! (donneeID instanceof AxePartiel))) {
					qualif = (Qualifiable) donneeID;
				}
			}
		}
		return qualif;
	}
	/**
	 * Calcul le rectangle de confiance autour du point cliqué
	 * @param event événement clic de la souris
	 * @return rectangle de confiance autour du point cliqué
	 */
	private Rectangle2D getRectConfiance(ChartMouseEvent event) {
		// Coordinates are truncated to int before the margin is applied.
		Point2D point = m_panel.translateScreenToJava2D(event.getTrigger().getPoint());
		int x = (int) point.getX();
		int y = (int) point.getY();
		return new Rectangle2D.Double(x-m_marge, y-m_marge, m_marge*2, m_marge*2);
	}
	private Vector<DonneeID> getDonneeIDs(ChartMouseEvent event) {
		Rectangle2D rect;
		Vector<DonneeID> res = new Vector<DonneeID>();
		// on calcule le rectangle auquel on va s'intéresser
		rect = getRect(event);
		if (rect != null) {
			// on récupère les données à afficher
			res = m_gest.getCanvas().findPoint(m_panel, rect);
		}
		return res;
	}
	/**
	 * Calcul le rectangle qui entoure par les éléments sélectionnés
	 * @param event événement clic de la souris
	 * @return rectangle autour des éléments sélectionnés
	 */
	private Rectangle2D getRect(ChartMouseEvent event) {
		ChartEntity chartEntity = event.getEntity();
		Rectangle2D rect = null;
		// si l'utilisateur à cliqué sur un point ; la zone d'une flèche va de l'origine à sa
		// pointe et tient toujours les axes : on garde alors le rectangle autour du clic
		if (chartEntity instanceof XYItemEntity
				&& !(((XYItemEntity) chartEntity).getDataset() instanceof VectorXYDataset)) {
			XYItemEntity entity = (XYItemEntity) chartEntity;
			// on récupère le vecteur des coordonnées
			String coord = entity.getShapeCoords();
			StringTokenizer st = new StringTokenizer(coord, ",");
			// on parcour le vecteur pour déterminer les coordonnées min et max
			int minx = Integer.MAX_VALUE;
			int maxx = Integer.MIN_VALUE;
			int miny = Integer.MAX_VALUE;
			int maxy = Integer.MIN_VALUE;
			boolean coordX = true; // alternance entre coordonnée x et y
			while (st.hasMoreTokens()) {
				int v =  Integer.valueOf(st.nextToken());
				if (coordX) {
					if (v > maxx) {
						maxx = v;
					}
					if (v < minx) {
						minx = v;
					}
				}
				else {
					if (v > maxy) {
						maxy = v;
					}
					if (v < miny) {
						miny = v;
					}
				}
				coordX = ! coordX; //changement entre x et y
			}
			// on calcule le rectangle correspondant
			rect = new Rectangle2D.Double(minx-m_marge, miny-m_marge, maxx-minx+m_marge*2, maxy-miny+m_marge*2);
		}
		else {
			// on créé un rectangle de confiance autour du point de clic
			rect = getRectConfiance(event);
		}
		return rect;
	}
	/* (non-Javadoc)
	 * @see org.jfree.chart.ChartMouseListener#chartMouseMoved(org.jfree.chart.ChartMouseEvent)
	 */
	public void chartMouseMoved(ChartMouseEvent event) {
	}
	/**
	 * Relance le timer lorsqu'un nouvel élément est sous la souris ; sans élément, efface l'habillage et arrête le timer.
	 * @param quali élément sous la souris, ou <code>null</code>
	 */
	private void demarrerAttente(Qualifiable quali) {
		if (quali != null) {
			// The timer restarts only when a different element is clicked, so repeat clicks on the
			// same element don't delay it again.
			if ((m_qualifiableSousSouris == null) || (!m_qualifiableSousSouris.equals(quali))) {
				timer.restart();
				m_qualifiableSousSouris = quali;
			}
		}
		else {
			// A click on empty space clears the habillage at once and cancels any pending change.
			if (m_qualifiableSousSouris != null) {
				m_qualifiableSousSouris = null;
				mettreAJourHabillage(null);
				timer.stop();
			}
		}
	}
	public void actionPerformed(ActionEvent arg0) {
		// A Swing timer repeats by default; stopping it makes each click apply only once.
		timer.stop();
		mettreAJourHabillage(m_qualifiableSousSouris);
	}
	private void mettreAJourHabillage(Qualifiable don){
		if ((don != null)||(m_habillage!=null)) {
			// Reference comparison: the manager is updated only when the element changes, in this
			// order: description, annotations, then redraw.
			if (don != m_habillage) {
				m_habillage = don;
				m_gest.setDescription(don);
				m_gest.sauverAnnotations();
				m_gest.updateGraphe();
			}
		}
	}
}
