package ihm;

import java.awt.GridBagLayout;

import javax.swing.JPanel;

/** Panel de test */ 
public class PanelTest extends JPanel{

	/** 
	 * serial 
	 */
	private static final long serialVersionUID = 1L;

	/** 
	 * Constructeur
	 */
	public PanelTest() {
		initialize();
	}

	/** 
	 * Cette méthode initialise PanelTest.
	 */
	private void initialize() {
		// Sets a fixed 300 by 200 size; a parent's layout manager may override it.
		setSize(300, 200);
		this.setLayout(new GridBagLayout());
		
	}


}
