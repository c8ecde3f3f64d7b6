package drawing;

import java.awt.Color;
import java.awt.Paint;
import java.util.Random;

import org.jfree.chart.ChartColor;

/**
 * Classe qui contient une série de couleur, chaque couleur est associée à un entier
 *
 */

public class Couleur
{
	//Espace des couleurs du graphe
    private Paint [] m_c;
	
	public Couleur()
	{
		new Random();
		this.m_c = ChartColor.createDefaultPaintArray();
	}
	
	public Color getColor(int i)
	{
		// Indices wrap around the palette by modulo, so i must not be negative: a negative
		// remainder would index outside the array.
		return (Color)m_c[i % m_c.length];
	}
}
