package drawing;

import java.awt.Color;
import java.awt.Paint;

import org.jfree.chart.ChartColor;

/**
 * Classe qui contient une série de couleur, chaque couleur est associée à un entier
 *
 */

public class Couleur
{
	//Espace des couleurs du graphe
    private Paint [] m_palette;
	
	public Couleur()
	{
		this.m_palette = ChartColor.createDefaultPaintArray();
	}
	
	public Color getColor(int i)
	{
		// Indices wrap around the palette by modulo, so i must not be negative: a negative
		// remainder would index outside the array.
		return (Color)m_palette[i % m_palette.length];
	}
}
