/*
 * Contract for storing and reading v-test values keyed by modality, analysed continuous variable
 * or nominal, plus an annotation.
 */
package don;

public interface Qualifiable { 

	public double getDescMod(Modalite mod);
	public void setDescMod(Modalite mod,Double vtest);

	public double getDescCont(ContinueAnalysee cont);
	public void setDescCont(ContinueAnalysee cont, Double vtest);

	public double getDescNom(Nominale nom);
	public void setDescNom(Nominale nom, Double vtest);

	public double getDesc(DonneeID don);
	public double getDesc(Nominale don);
	
	public String getAnnotation();
}
