/*
 * Keeps the annotation font and its size limits in static fields shared across the program.
 * initialiser fills any still unset value with a default, and it must run before the size getter
 * is used while the font is still null.
 */
package outils;

import java.awt.Font;
import java.io.Serializable;

/**
 * Java serialization skips static fields, so a serialized instance carries none of these values.
 */
public class Variables implements Serializable {

	private static final long serialVersionUID = 1L;
	public static Font POLICE_ANNOTATIONS;

	public Font getPOLICE_ANNOTATIONS() {
		return POLICE_ANNOTATIONS;
	}

	public void setPOLICE_ANNOTATIONS(Font police_annotations) {
		POLICE_ANNOTATIONS = police_annotations;
	}

	public static int TAILLE_MAX_POLICE_ANNOTATIONS;

	public static int TAILLE_MIN_POLICE_ANNOTATIONS;

	public static int getTaillePOLICE_ANNOTATIONS() {
		return POLICE_ANNOTATIONS.getSize();
	}

	/**
	 * Replaces the whole font, so family and style reset to SansSerif plain, and the size is not
	 * checked against the min and max here.
	 */
	public static void setTaillePOLICE_ANNOTATIONS(int taille) {
		POLICE_ANNOTATIONS = new Font("SansSerif", Font.PLAIN, taille);
	}

	public static int getTAILLE_MAX_POLICE_ANNOTATIONS() {
		return TAILLE_MAX_POLICE_ANNOTATIONS;
	}

	public static void setTAILLE_MAX_POLICE_ANNOTATIONS(int taille_max_police_annotations) {
		TAILLE_MAX_POLICE_ANNOTATIONS = taille_max_police_annotations;
	}

	public static int getTAILLE_MIN_POLICE_ANNOTATIONS() {
		return TAILLE_MIN_POLICE_ANNOTATIONS;
	}

	public static void setTAILLE_MIN_POLICE_ANNOTATIONS(int taille_min_police_annotations) {
		TAILLE_MIN_POLICE_ANNOTATIONS = taille_min_police_annotations;
	}

	public static void initialiser() {
		if (POLICE_ANNOTATIONS == null)
			POLICE_ANNOTATIONS = new Font("SansSerif", Font.PLAIN, 14);

		if (TAILLE_MAX_POLICE_ANNOTATIONS == 0)
			TAILLE_MAX_POLICE_ANNOTATIONS = 50;

		if (TAILLE_MIN_POLICE_ANNOTATIONS == 0)
			TAILLE_MIN_POLICE_ANNOTATIONS = 1;

	}

}
