/*
 * Holds the shared display settings of the charts: colours and point shapes for each kind of
 * plotted element, number and font settings, icon paths, and a factory for axis tick units. Every
 * field is static and final, while createStandardTickUnits builds a new table on each call.
 */
package outils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.TickUnitSource;
import org.jfree.chart.axis.TickUnits;
import org.jfree.ui.RectangleEdge;

public class Constantes {

	public final static float ESPACE_ANNOTATION_POINT = 2f;


	/**
	 * Active elements are drawn black and illustrative ones blue, for variables, groups and
	 * individuals alike.
	 */
	public final static Color COULEUR_VARIABLES_ACTIVES = Color.black;
	public final static Color COULEUR_VARIABLES_ILLUSTRATIVES = Color.blue;
	public final static Color COULEUR_GROUPES_ACTIFS = Color.black;
	public final static Color COULEUR_GROUPES_ILLUSTRATIFS = Color.blue;
	public final static Color COULEUR_INDIVIDUS_ACTIFS = Color.black;
	public final static Color COULEUR_INDIVIDUS_ILLUSTRATIFS = Color.blue;

	public final static Color COULEUR_SELECTION = Color.GREEN;

	public final static Color COULEUR_AC_LIGNE_ACTIVE = Color.blue;
	public final static Color COULEUR_AC_COLONNE_ACTIVE = Color.red;
	/**
	 * Illustrative rows and columns use darker variants of the active blue and red, given as RGB
	 * triples.
	 */
	public final static Color COULEUR_AC_LIGNE_ILLUSTRATIVE = new Color(8, 37, 103);
	public final static Color COULEUR_AC_COLONNE_ILLUSTRATIVE = new Color(200, 8, 21);

	/**
	 * Colours keyed to the sign of a value: positive red, negative blue, zero grey.
	 */
	public final static Color COULEUR_HABILLAGE_CONTINUE_POSITIF = Color.red;
	public final static Color COULEUR_HABILLAGE_CONTINUE_NEGATIF = Color.blue;
	public final static Color COULEUR_HABILLAGE_CONTINUE_ZERO = Color.gray;


	/**
	 * JFreeChart translates a series shape to each data point, so this 4 by 4 circle, running from
	 * -2 to 2 on both axes, ends up centred on the point.
	 */
	public final static Shape FORME_INDIVIDUS = new Ellipse2D.Double(-2, -2, 4, 4);
	/**
	 * Same 4 by 4 box as the circle, so squares and circles look the same size.
	 */
	public final static Shape FORME_MODALITES = new Rectangle2D.Double(-2, -2, 4, 4);
	/**
	 * Triangle with vertices (3,0), (6,5) and (0,5). Since Java2D y grows downward its apex points
	 * up, and it spans 0 to 6 by 0 to 5, so it sits below and right of the point rather than
	 * centred on it.
	 */
	public final static Shape FORME_GROUPES_ACTIFS = new Polygon(new int[] { 3, 6, 0 }, new int[] { 0, 5, 5 }, 3);
	/**
	 * Mirror triangle (0,0), (3,4), (6,0) with its apex pointing down, and only 4 units high.
	 */
	public final static Shape FORME_GROUPES_ILLUSTRATIFS = new Polygon(new int[] { 0, 3, 6 }, new int[] { 0, 4, 0 }, 3);
	/**
	 * A single 1 by 1 square anchored at the origin, the smallest of these shapes.
	 */
	public final static Shape FORME_ELEMENT_SOUS_SEUIL_AFFINAGE = new Rectangle2D.Double(0, 0, 1, 1);


	/**
	 * The en-US locale fixes a dot as decimal mark and a comma for grouping whatever the machine's
	 * default locale, so 1234.5 formats as 1,234.5.
	 */
	public final static NumberFormat FORMAT_NOMBRES = NumberFormat.getNumberInstance(new Locale("en", "US"));
	public final static RectangleEdge POSITION_LEGENDE = RectangleEdge.LEFT;
	public final static Font POLICE_AXES = new Font("Arial", Font.PLAIN, 15);
	public final static Font POLICE_TITRE = new Font("SansSerif", Font.BOLD, 18);

	/**
	 * Builds a TickUnits table for number axes from steps of 1, 1.5, 2, 2.5, 5 and 7.5 times
	 * powers of ten, each paired with a DecimalFormat. An axis picks the smallest unit at least as
	 * large as the spacing it needs: a needed step of 0.18 skips 0.15, selects 0.2 and labels
	 * ticks 0.00, 0.20, 0.40.
	 */
	public static TickUnitSource createStandardTickUnits() {
		// TickUnits keeps its units sorted by size as they are added, so grouping the calls by
		// multiplier rather than by size does not change which unit is found.
		TickUnits standard = new TickUnits();
		// The digits after the point fix how many decimals a label shows and are padded with
		// zeros, so df3 prints 0.02 as 0.020.
		DecimalFormat df8 = new DecimalFormat("0.00000000");
		DecimalFormat df7 = new DecimalFormat("0.0000000");
		DecimalFormat df6 = new DecimalFormat("0.000000");
		DecimalFormat df5 = new DecimalFormat("0.00000");
		DecimalFormat df4 = new DecimalFormat("0.0000");
		DecimalFormat df3 = new DecimalFormat("0.000");
		DecimalFormat df2 = new DecimalFormat("0.00");
		DecimalFormat df1 = new DecimalFormat("0.0");
		// The hash and comma patterns print no decimals and group thousands, so 150000 prints as
		// 150,000. DecimalFormat takes the grouping size from the last group, so all three group
		// by three. Unlike FORMAT_NOMBRES, these take their symbols from the default locale.
		DecimalFormat df0 = new DecimalFormat("#,##0");
		DecimalFormat df00 = new DecimalFormat("#,###,##0");
		DecimalFormat df000 = new DecimalFormat("#,###,###,##0");


		// Powers of ten from 1e-7 to 1e11.
		standard.add(new NumberTickUnit(0.0000001, df7));
		standard.add(new NumberTickUnit(0.000001, df6));
		standard.add(new NumberTickUnit(0.00001, df5));
		standard.add(new NumberTickUnit(0.0001, df4));
		standard.add(new NumberTickUnit(0.001, df3));
		standard.add(new NumberTickUnit(0.01, df2));
		standard.add(new NumberTickUnit(0.1, df1));
		standard.add(new NumberTickUnit(1, df0));
		standard.add(new NumberTickUnit(10, df0));
		standard.add(new NumberTickUnit(100, df0));
		standard.add(new NumberTickUnit(1000, df0));
		standard.add(new NumberTickUnit(10000, df0));
		standard.add(new NumberTickUnit(100000, df0));
		standard.add(new NumberTickUnit(1000000, df00));
		standard.add(new NumberTickUnit(10000000, df00));
		standard.add(new NumberTickUnit(100000000, df00));
		standard.add(new NumberTickUnit(1000000000, df000));
		standard.add(new NumberTickUnit(10000000000L, df000));
		standard.add(new NumberTickUnit(100000000000L, df000));


		// Steps of 1.5 times a power of ten, from 1.5e-7 to 1.5e11.
		standard.add(new NumberTickUnit(0.00000015, df8));
		standard.add(new NumberTickUnit(0.0000015, df7));
		standard.add(new NumberTickUnit(0.000015, df7));
		standard.add(new NumberTickUnit(0.00015, df5));
		standard.add(new NumberTickUnit(0.0015, df4));
		standard.add(new NumberTickUnit(0.015, df3));
		standard.add(new NumberTickUnit(0.15, df2));
		standard.add(new NumberTickUnit(1.5, df1));
		standard.add(new NumberTickUnit(15, df0));
		standard.add(new NumberTickUnit(150, df0));
		standard.add(new NumberTickUnit(1500, df0));
		standard.add(new NumberTickUnit(15000, df0));
		standard.add(new NumberTickUnit(150000, df0));
		standard.add(new NumberTickUnit(1500000, df00));
		standard.add(new NumberTickUnit(15000000, df00));
		standard.add(new NumberTickUnit(150000000, df00));
		standard.add(new NumberTickUnit(1500000000, df000));
		standard.add(new NumberTickUnit(15000000000L, df000));
		standard.add(new NumberTickUnit(150000000000L, df000));


		// Steps of 2 times a power of ten, from 2e-7 to 2e10.
		standard.add(new NumberTickUnit(0.0000002, df8));
		standard.add(new NumberTickUnit(0.000002, df7));
		standard.add(new NumberTickUnit(0.00002, df6));
		standard.add(new NumberTickUnit(0.0002, df5));
		standard.add(new NumberTickUnit(0.002, df4));
		standard.add(new NumberTickUnit(0.02, df3));
		standard.add(new NumberTickUnit(0.2, df2));
		standard.add(new NumberTickUnit(2.0, df0));
		standard.add(new NumberTickUnit(20.0, df0));
		standard.add(new NumberTickUnit(200.0, df0));
		standard.add(new NumberTickUnit(2000.0, df0));
		standard.add(new NumberTickUnit(20000.0, df0));
		standard.add(new NumberTickUnit(200000, df00));
		standard.add(new NumberTickUnit(2000000, df00));
		standard.add(new NumberTickUnit(20000000, df00));
		standard.add(new NumberTickUnit(200000000, df000));
		standard.add(new NumberTickUnit(2000000000, df000));
		standard.add(new NumberTickUnit(20000000000L, df000));


		// Steps of 2.5 times a power of ten, from 2.5e-7 to 2.5e11.
		standard.add(new NumberTickUnit(0.00000025, df8));
		standard.add(new NumberTickUnit(0.0000025, df7));
		standard.add(new NumberTickUnit(0.000025, df6));
		standard.add(new NumberTickUnit(0.00025, df5));
		standard.add(new NumberTickUnit(0.0025, df4));
		standard.add(new NumberTickUnit(0.025, df3));
		standard.add(new NumberTickUnit(0.25, df2));
		standard.add(new NumberTickUnit(2.5, df1));
		standard.add(new NumberTickUnit(25, df0));
		standard.add(new NumberTickUnit(250, df0));
		standard.add(new NumberTickUnit(2500, df0));
		standard.add(new NumberTickUnit(25000, df0));
		standard.add(new NumberTickUnit(250000, df0));
		standard.add(new NumberTickUnit(2500000, df00));
		standard.add(new NumberTickUnit(25000000, df00));
		standard.add(new NumberTickUnit(250000000, df00));
		// 2500000000 exceeds the int maximum of 2147483647, so it needs the L suffix, while
		// 2000000000 still fits an int and needs none.
		standard.add(new NumberTickUnit(2500000000L, df000));
		standard.add(new NumberTickUnit(25000000000L, df000));
		standard.add(new NumberTickUnit(250000000000L, df000));


		// Steps of 5 times a power of ten, from 5e-7 to 5e11.
		standard.add(new NumberTickUnit(0.0000005, df7));
		standard.add(new NumberTickUnit(0.000005, df6));
		standard.add(new NumberTickUnit(0.00005, df5));
		standard.add(new NumberTickUnit(0.0005, df4));
		standard.add(new NumberTickUnit(0.005, df3));
		standard.add(new NumberTickUnit(0.05, df2));
		standard.add(new NumberTickUnit(0.5, df1));
		standard.add(new NumberTickUnit(5, df0));
		standard.add(new NumberTickUnit(50, df0));
		standard.add(new NumberTickUnit(500, df0));
		standard.add(new NumberTickUnit(5000, df0));
		standard.add(new NumberTickUnit(50000, df0));
		standard.add(new NumberTickUnit(500000, df0));
		standard.add(new NumberTickUnit(5000000, df00));
		standard.add(new NumberTickUnit(50000000, df00));
		standard.add(new NumberTickUnit(500000000, df00));
		standard.add(new NumberTickUnit(5000000000L, df000));
		standard.add(new NumberTickUnit(50000000000L, df000));
		standard.add(new NumberTickUnit(500000000000L, df000));


		// Steps of 7.5 times a power of ten, from 7.5e-7 to 7.5e11.
		standard.add(new NumberTickUnit(0.00000075, df8));
		standard.add(new NumberTickUnit(0.0000075, df7));
		standard.add(new NumberTickUnit(0.000075, df6));
		standard.add(new NumberTickUnit(0.00075, df5));
		standard.add(new NumberTickUnit(0.0075, df4));
		standard.add(new NumberTickUnit(0.075, df3));
		standard.add(new NumberTickUnit(0.75, df2));
		standard.add(new NumberTickUnit(7.5, df1));
		standard.add(new NumberTickUnit(75, df0));
		standard.add(new NumberTickUnit(750, df0));
		standard.add(new NumberTickUnit(7500, df0));
		standard.add(new NumberTickUnit(75000, df0));
		standard.add(new NumberTickUnit(750000, df0));
		standard.add(new NumberTickUnit(7500000, df00));
		standard.add(new NumberTickUnit(75000000, df00));
		standard.add(new NumberTickUnit(750000000, df00));
		standard.add(new NumberTickUnit(7500000000L, df000));
		standard.add(new NumberTickUnit(75000000000L, df000));
		standard.add(new NumberTickUnit(750000000000L, df000));

		// A fresh table is returned on each call, so one axis changing its units leaves the others
		// untouched.
		return standard;
	}

	public final static double TAILLE_MAX_CERCLE_EN_POURCENTAGE = 0.04;

	public final static int NOMBRE_MAX_GRADUATIONS = 8;

	/**
	 * These paths are relative and under ico. The ones below are joined with File.separator,
	 * giving for example ico\arrow-up.gif on Windows and ico/arrow-up.gif elsewhere.
	 */
	public final static String ICONE_FENETRE = "ico/Rlogo-5.jpg";
	public final static String ICONE_ARROW_UP = "ico" + File.separator + "arrow-up.gif";
	public final static String ICONE_ARROW_DOWN = "ico" + File.separator + "arrow-down.gif";
	public final static String ICONE_ANNOTATIONS = "ico" + File.separator + "Annot.gif";
	public final static String ICONE_GRID = "ico" + File.separator + "Grid.gif";
	public final static String ICONE_HABILLAGE = "ico" + File.separator + "potpeinture.jpg";
	public final static String ICONE_DESELECTION = "ico" + File.separator + "ensemble__vide.jpg";
	public final static String ICONE_INVERSER = "ico" + File.separator + "inverser.png";
	public final static String ICONE_SELECTION_LISTE = "ico" + File.separator + "liste.jpg";
	public final static String ICONE_FANTOME = "ico" + File.separator + "fantome2.jpg";
	public final static String ICONE_NON_FANTOME = "ico" + File.separator + "non_fantome2.jpg";
	public final static String ICONE_PARTIELS = "ico" + File.separator + "Partiel.gif";
	public final static String ICONE_ACTIF = "ico" + File.separator + "actif.jpg";
	public final static String ICONE_ILLUSTRATIF = "ico" + File.separator + "illustratif.jpg";
	
	public static final int TEMPS_AVANT_DESCRIPTION_PAR_QUALIFIABLE = 300;


	public final static double VALEUR_AFFINAGE_DEFAUT = 0.0;

	public final static double SEUIL_VTEST_0 = 0.0;
}
