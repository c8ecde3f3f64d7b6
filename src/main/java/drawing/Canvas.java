package drawing;

import don.DonneeID;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartPanelEtendu;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.annotations.XYIDAnnotation;
import org.jfree.chart.annotations.XYLineAnnotation;
import org.jfree.chart.plot.XYPlot;

/**
 * Holds the label annotations, branch lines and plotted points of one chart. The getters and
 * setters share the live vectors, so changes made through them affect this canvas.
 */
public class Canvas 
{
	private Vector<XYIDAnnotation> m_annot = new Vector<XYIDAnnotation>();
	private Vector<XYLineAnnotation> m_branche = new Vector<XYLineAnnotation>();
	private Vector<DonneeID> m_point = new Vector<DonneeID>();

	public void clearBranche()
	{
		m_branche.clear();
	}
	
	public void addBranche(XYLineAnnotation branche)
	{
		m_branche.add(branche);
	}

	public XYLineAnnotation getBranche(int i)
	{
		return m_branche.get(i);
	}
	
	public int tailleBranche()
	{
		return m_branche.size();
	}
	
	public Vector<XYIDAnnotation> getVectAnnot() 
	{
		return m_annot;
	}

	public void setVectAnnot(Vector<XYIDAnnotation> annot) 
	{
		this.m_annot = annot;
	}
	
	public XYIDAnnotation getAnnot(int i)
	{
		return m_annot.get(i);
	}
	
	public int indexOfAnnot(XYIDAnnotation annot)
	{
		return m_annot.indexOf(annot);
	}
	
	public void remplaceAnnot(XYIDAnnotation nouvelle, int destinationIndex)
	{
		m_annot.setElementAt(nouvelle,destinationIndex);
	}
	
	public void rmAnnot(int index)
	{
		m_annot.remove(index);
	}
	
	public void rmAnnot(XYIDAnnotation annot)
	{
		m_annot.remove(annot);
	}
	
	public void clearAnnot()
	{
		m_annot.clear();
	}
	
	public int tailleAnnot()
	{
		return m_annot.size();
	}
	
	public void addAnnot(XYIDAnnotation annot)
	{
		m_annot.add(annot);
	}
	
	public void addPoint(DonneeID point)
	{
		m_point.add(point);
	}


	public void setPoint(Vector<DonneeID> point)
	{
		m_point = point;
	}
	
	public DonneeID getPoint(int i)
	{
		return m_point.get(i);
	}
	
	public void clearPoint()
	{
		m_point.clear();
	}
	
	public Vector<DonneeID> getPoint()
	{
		return m_point;
	}
	
	public int taillePoint()
	{
		return m_point.size();
	}
	
	/**
	 * Identifier une annotation sous un point en coordonnées Java2D
	 */
	public XYIDAnnotation findAnnot(ChartPanel f, Point2D pointJava2D)
	{
		// These are compared with annotation positions converted to Java2D, so pointJava2D must be
		// given in Java2D coordinates.
		double x = pointJava2D.getX();
		double y = pointJava2D.getY();
		
		//Chercher l'annotation associée
		XYIDAnnotation annot;
		// The first matching annotation in list order wins. Returns null when none matches.
		// One graphics context serves every label and is released on return.
		Graphics2D g = (Graphics2D) f.getGraphics();
		try {
			for (int i=0;i<tailleAnnot();i++)
			{
				annot = getAnnot(i);
			
				double xa = chartToJava2D(f, annot.getX(), true);
				double ya = chartToJava2D(f, annot.getY(), false);
			
				// The label box is centred horizontally on its anchor. Example: xa=100, s.x=0, width
				// 40 gives the range 80..120. Vertically it runs from ya+s.y over s.height.
				Rectangle2D s = annot.getBounds(g); 
				double minlblx = xa + s.getX() - 0.5*s.getWidth();
				double maxlblx = xa + s.getX() + 0.5*s.getWidth();
				double minlbly =  ya + s.getY();
				double maxlbly =  ya + s.getY() + s.getHeight();

				if ((x >= minlblx) && (x <= maxlblx) && (y >= minlbly) && (y <= maxlbly))
					return annot;
			}
		} finally {
			if (g != null) {
				g.dispose();
			}
		}

		return null;
	}
	
	/**
	 * Trouver les points qui sont contenus dans une zone graphique java2D (double)
	 * Attention, le monde de départ n'est pas le même : Java2D et pas graphe
	 */
	public Vector<DonneeID> findPoint(ChartPanelEtendu f, Rectangle2D rec)
	{
		// The rectangle's top edge in Java2D becomes the upper chart bound, because Java2D Y grows
		// downward. Example: y=50, height 20 gives maxY from 50 and minY from 70.
		double minX = java2Dtochart(f,rec.getX(), true);
		double maxX = java2Dtochart(f,rec.getX() + rec.getWidth(), true);
		double maxY = java2Dtochart(f,rec.getY(), false);
		double minY = java2Dtochart(f,rec.getY() + rec.getHeight(), false);
		
		//Trouver les points associés
		Vector<DonneeID> save = new Vector<DonneeID>();
		for (int i=0;i<taillePoint();i++)
		{
			// Points are tested on the axes currently chosen for X and Y. Both bounds are
			// inclusive.
			double x = getPoint(i).getCoord(f.getGestionnaire().getAxeX());
			double y = getPoint(i).getCoord(f.getGestionnaire().getAxeY());
			
			if ((x >= minX) && (x <= maxX) && (y >= minY) && (y <= maxY))
				save.add(getPoint(i));
		}
		return save;
	}
	
	/**
	 * Tester si une abscisse en coordonnées graphe est contenue dans un rectangle java2D
	 *
	 */
	public boolean contientX(ChartPanel f, Rectangle2D rectJava, double Xchart)
	{
		double minX = java2Dtochart(f,rectJava.getX(), true);
		double maxX = java2Dtochart(f,rectJava.getX() + rectJava.getWidth(), true);
		
		// The bounds are inclusive, so a point exactly on the edge counts as inside.
		if ((Xchart >= minX) && (Xchart <= maxX))
			return true;
		else
			return false;
	}
	
	/**
	 * Tester si le bord vertical (gauche ou droit) de la zone de données est contenu dans un rectangle java2D
	 */
	public boolean bordVertical(ChartPanel f, Rectangle2D rectJava)
	{
      ChartRenderingInfo info = f.getChartRenderingInfo();
      Rectangle2D dataArea = info.getPlotInfo().getDataArea();
      
	  // The edges are compared in Java2D pixels, with no chart conversion.
	  double bord_gauche = dataArea.getX();
	  double bord_droit = bord_gauche + dataArea.getWidth(); 
	   
	  double rect_gauche = rectJava.getX();
	  double rect_droite = rect_gauche + rectJava.getWidth();
	  
	  //Ceci est une capture qui ne fonctionne pas si le rectangle grille est "dans" le rectangle data
	  if ((bord_gauche >= rect_gauche) && (bord_gauche <= rect_droite))
		  return true;
	  
	  if ((bord_droit >= rect_gauche) && (bord_droit <= rect_droite))
		  return true;
	      
	  return false;
	}

	/**
	 * Tester si le bord horizontal (haut ou bas) de la zone de données est contenu dans un rectangle java2D
	 * 
	 * NB :
	 * en Java2D l'axe Y est inversé par rapport au graphe : Y croît vers le bas.
	 */
	public boolean bordHorizontal(ChartPanel f, Rectangle2D rectJava)
	{
      ChartRenderingInfo info = f.getChartRenderingInfo();
      Rectangle2D dataArea = info.getPlotInfo().getDataArea();

      double bord_haut = dataArea.getY();
	  double bord_bas = bord_haut + dataArea.getHeight(); //axe xy inversé 

	  double rect_haut = rectJava.getY();
	  double rect_bas = rect_haut + rectJava.getHeight();
	   
	  //Ceci est une capture qui ne fonctionne pas si le rectangle grille est "dans" le rectangle data
	  if ((bord_haut >= rect_haut) && (bord_haut <= rect_bas))
		  return true;
	  
	  if ((bord_bas >= rect_haut) && (bord_bas <= rect_bas))
		  return true;
	    
	  return false;
	}
	
	
	/**
	 * Tester si une ordonnée en coordonnées graphe est contenue dans un rectangle java2D
	 */
	public boolean contientY(ChartPanel f, Rectangle2D rectJava, double Ychart)
	{
		// The top Java2D edge maps to the larger chart value.
		double maxY = java2Dtochart(f,rectJava.getY(), false);
		double minY = java2Dtochart(f,rectJava.getY() + rectJava.getHeight(), false);
		
		if ((Ychart >= minY) && (Ychart <= maxY))
			return true;
		else
			return false;
	}
	
	/**
	 * Java2D vers un système de coordonnées graphe
	 * @param isX : true si X ; false si Y
	 */
	public static double java2Dtochart(ChartPanel f, double val, boolean isX)
	{
		// The cast requires an XYPlot. The data area comes from the panel's rendering info, so it
		// reflects the last drawn layout.
		XYPlot plot = (XYPlot)f.getChart().getPlot();
		ChartRenderingInfo info = f.getChartRenderingInfo();
	      Rectangle2D dataArea = info.getPlotInfo().getDataArea();
	    if (isX)
	    	return plot.getDomainAxis().java2DToValue(val, dataArea, plot.getDomainAxisEdge());
	    else
	    	return plot.getRangeAxis().java2DToValue(val, dataArea, plot.getRangeAxisEdge());
	}
	
	/**
	 * Système de coordonnées graphe vers le Java2D
	 * @param isX : true si X ; false si Y
	 */
	public static double chartToJava2D(ChartPanel f, double val, boolean isX)
	{
		XYPlot plot = (XYPlot)f.getChart().getPlot();
	      ChartRenderingInfo info = f.getChartRenderingInfo();
	      Rectangle2D dataArea = info.getPlotInfo().getDataArea();
	    	if (isX)	      
	    		return plot.getDomainAxis().valueToJava2D(val, dataArea, plot.getDomainAxisEdge());
	    	else
	    		return plot.getRangeAxis().valueToJava2D(val, dataArea, plot.getRangeAxisEdge());
	}
}
