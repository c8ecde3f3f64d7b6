/*
 * Computed variable built on two axes that can be swapped later. Subclasses such as Cos2 read the
 * axis numbers at each evaluation, so an update takes effect on the next call. The no-argument
 * constructor leaves both axes null.
 */
package don;

public abstract class ContinueArtificielleSurAxes extends ContinueArtificielle{
	private static final long serialVersionUID = 1L;
	
	protected Dimension m_axe1;
	protected Dimension m_axe2;
	
	public ContinueArtificielleSurAxes() {
		super();
	}
	
	public ContinueArtificielleSurAxes(Dimension axe1, Dimension axe2) {
		m_axe1=axe1;
		m_axe2=axe2;
		
	}
	
	public void updateAxes(Dimension axe1, Dimension axe2) {
		m_axe1=axe1;
		m_axe2=axe2;
	}
	
	public void updateAxeX(Dimension axe1) {
		m_axe1 = axe1;
	}
	
	public void updateAxeY(Dimension axe2) {
		m_axe2 = axe2;
	}
	
}
