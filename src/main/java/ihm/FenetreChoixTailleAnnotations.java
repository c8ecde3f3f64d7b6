/*
 * Non-modal dialog that lets the user pick the annotation font size and its maximum and minimum,
 * each from a combo box holding 1 to 50. When the dialog is created, the three values are copied
 * from Variables into working fields, and item listeners on the combo boxes overwrite those fields
 * as the user picks. OK writes the fields back to Variables, asks the Gestionnaire to save
 * annotations and redraw the graph, then disposes the dialog. Cancel disposes it and leaves
 * Variables as they were. The constructor builds and shows the dialog in one go, so no further
 * call is needed to display it.
 */
package ihm;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import outils.Variables;

public class FenetreChoixTailleAnnotations extends JDialog {

    private static final long serialVersionUID = 1L;

    private JPanel jContentPane = null;

    private JPanel m_panelSize = null;

    private JLabel m_lblSize = null;

    private JComboBox JComboBoxSize;

    private JPanel m_panelMaxSize = null;

    private JLabel m_lblMaxSize = null;

    private JComboBox JComboBoxMaxSize;

    private JPanel m_panelMinSize = null;

    private JLabel m_lblMinSize = null;

    private JComboBox JComboBoxMinSize;

    private JPanel m_panelOkAnnuler = null;

    private JButton m_btOk = null;

    private JButton m_btAnnuler = null;

    /**
     * Receives the save and redraw requests when OK is pressed.
     */
    private Gestionnaire m_gestionnaire;

    /**
     * Working copy of the annotation size, seeded from Variables when the instance is created and
     * replaced by the combo listener; only OK copies it back, so Cancel discards it.
     */
    private int tailleAnnotations = Variables.getTaillePOLICE_ANNOTATIONS();

    /**
     * Working copy of the maximum size, with the same life cycle as the size field; nothing here
     * checks it against the minimum or the size, so any of 1 to 50 passes through.
     */
    private int tailleMaxAnnotations = Variables.getTAILLE_MAX_POLICE_ANNOTATIONS();

    private int tailleMinAnnotations = Variables.getTAILLE_MIN_POLICE_ANNOTATIONS();

    /**
     * @return the tailleAnnotations
     */
    public int getTailleAnnotations() {
	return this.tailleAnnotations;
    }

    /**
     * @param tailleAnnotations
     *            the tailleAnnotations to set
     */
    public void setTailleAnnotations(int tailleAnnotations) {
	this.tailleAnnotations = tailleAnnotations;
    }

    /**
     * @return the tailleMaxAnnotations
     */
    public int getTailleMaxAnnotations() {
	return this.tailleMaxAnnotations;
    }

    /**
     * @param tailleMaxAnnotations
     *            the tailleMaxAnnotations to set
     */
    public void setTailleMaxAnnotations(int tailleMaxAnnotations) {
	this.tailleMaxAnnotations = tailleMaxAnnotations;
    }

    /**
     * @return the tailleMinAnnotations
     */
    public int getTailleMinAnnotations() {
	return this.tailleMinAnnotations;
    }

    /**
     * @param tailleMinAnnotations
     *            the tailleMinAnnotations to set
     */
    public void setTailleMinAnnotations(int tailleMinAnnotations) {
	this.tailleMinAnnotations = tailleMinAnnotations;
    }

    /**
     * With this JDialog constructor the dialog is non-modal, so the caller regains control as soon
     * as initialize has shown it.
     */
    public FenetreChoixTailleAnnotations(Frame owner, Gestionnaire gest) {
	super(owner);
	this.m_gestionnaire = gest;
	initialize();

    }

    /**
     * This method initializes this
     */
    private void initialize() {
	// pack must follow setContentPane so the size is computed from the rows;
	// setLocationRelativeTo(null) centres the dialog on the screen, and setVisible(true) comes
	// last so it appears fully laid out.
	this.setContentPane(getJContentPane());
	this.setTitle(IHM.getXmlLangue().getElement("TtailleAnnotations"));
	this.pack();
	this.setResizable(false);
	this.setLocationRelativeTo(null);
	this.setVisible(true);
    }

    /**
     * This method initializes jContentPane
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
	if (this.jContentPane == null) {
	    this.jContentPane = new JPanel();

	    // Each row panel keeps JPanel's default layout, so the label and its combo box sit side by
	    // side within the row.
	    this.m_panelSize = new JPanel();
	    final GridBagConstraints labelSize = new GridBagConstraints();
	    labelSize.gridx = 0;
	    labelSize.gridy = 0;
	    labelSize.insets = new Insets(4, 8, 4, 8);
	    labelSize.anchor = GridBagConstraints.EAST;
	    this.m_lblSize = new JLabel();
	    this.m_lblSize.setText(IHM.getXmlLangue().getElement("LtailleAnnotations") + " : ");
	    this.m_panelSize.add(this.m_lblSize, labelSize);

	    final GridBagConstraints gridBagConstraintsComboSize = new GridBagConstraints();
	    gridBagConstraintsComboSize.fill = GridBagConstraints.WEST;
	    gridBagConstraintsComboSize.anchor = GridBagConstraints.WEST;
	    gridBagConstraintsComboSize.gridx = 1;
	    gridBagConstraintsComboSize.gridy = 0;
	    gridBagConstraintsComboSize.insets = new Insets(6, 6, 6, 6);
	    // getJComboBoxSize builds the combo on first call and preselects the current size.
	    this.m_panelSize.add(getJComboBoxSize(), gridBagConstraintsComboSize);

	    this.m_panelMaxSize = new JPanel();
	    final GridBagConstraints labelMaxSize = new GridBagConstraints();
	    labelMaxSize.gridx = 0;
	    labelMaxSize.gridy = 1;
	    labelMaxSize.insets = new Insets(4, 8, 4, 8);
	    labelMaxSize.anchor = GridBagConstraints.EAST;
	    this.m_lblMaxSize = new JLabel();
	    this.m_lblMaxSize.setText(IHM.getXmlLangue().getElement("LtailleMaxAnnotations") + " : ");
	    this.m_panelMaxSize.add(this.m_lblMaxSize, labelMaxSize);

	    final GridBagConstraints gridBagConstraintsComboMaxSize = new GridBagConstraints();
	    gridBagConstraintsComboMaxSize.fill = GridBagConstraints.WEST;
	    gridBagConstraintsComboMaxSize.anchor = GridBagConstraints.WEST;
	    gridBagConstraintsComboMaxSize.gridx = 1;
	    gridBagConstraintsComboMaxSize.gridy = 1;
	    gridBagConstraintsComboMaxSize.weightx = 1.0;
	    gridBagConstraintsComboMaxSize.insets = new Insets(6, 6, 6, 6);
	    this.m_panelMaxSize.add(getJComboBoxMaxSize(), gridBagConstraintsComboMaxSize);

	    this.m_panelMinSize = new JPanel();
	    final GridBagConstraints labelMinSize = new GridBagConstraints();
	    labelMinSize.gridx = 0;
	    labelMinSize.gridy = 2;
	    labelMinSize.insets = new Insets(4, 8, 4, 8);
	    labelMinSize.anchor = GridBagConstraints.EAST;
	    this.m_lblMinSize = new JLabel();
	    this.m_lblMinSize.setText(IHM.getXmlLangue().getElement("LtailleMinAnnotations") + " : ");
	    this.m_panelMinSize.add(this.m_lblMinSize, labelMinSize);

	    final GridBagConstraints gridBagConstraintsComboMinSize = new GridBagConstraints();
	    gridBagConstraintsComboMinSize.fill = GridBagConstraints.WEST;
	    gridBagConstraintsComboMinSize.anchor = GridBagConstraints.WEST;
	    gridBagConstraintsComboMinSize.gridx = 1;
	    gridBagConstraintsComboMinSize.gridy = 2;
	    gridBagConstraintsComboMinSize.weightx = 1.0;
	    gridBagConstraintsComboMinSize.insets = new Insets(6, 6, 6, 6);
	    this.m_panelMinSize.add(getJComboBoxMinSize(), gridBagConstraintsComboMinSize);

	    this.m_panelOkAnnuler = new JPanel();
	    final GridBagConstraints gridBagConstraintsOk = new GridBagConstraints();
	    gridBagConstraintsOk.insets = new Insets(8, 8, 8, 8);
	    this.m_panelOkAnnuler.add(getBtOk(), gridBagConstraintsOk);
	    this.m_panelOkAnnuler.setLayout(new GridBagLayout());
	    final GridBagConstraints gridBagConstraintsAnnuler = new GridBagConstraints();
	    gridBagConstraintsAnnuler.insets = new Insets(8, 8, 8, 8);
	    this.m_panelOkAnnuler.add(getBtAnnuler(), gridBagConstraintsAnnuler);

	    // The row panels already exist at this point, so getPanelSize and its siblings return them
	    // as they are and their BorderLayout branch is not taken.
	    this.jContentPane.add(getPanelSize(), null);
	    this.jContentPane.add(getPanelMaxSize(), null);
	    this.jContentPane.add(getPanelMinSize(), null);
	    // getJContentPane returns the field set above rather than recursing, since it is no longer
	    // null; BoxLayout along Y stacks the size, max, min and button rows in the order they were
	    // added.
	    this.jContentPane.setLayout(new BoxLayout(getJContentPane(), BoxLayout.Y_AXIS));
	    this.jContentPane.add(getPanelOkAnnuler(), null);
	}
	return this.jContentPane;
    }

    private JComboBox getJComboBoxSize() {
	if (this.JComboBoxSize == null) {
	    int i;
	    this.JComboBoxSize = new JComboBox();
	    // Items are the Integers 1 to 50, so item i sits at index i - 1.
	    for (i = 1; i < 51; i++) {
		this.JComboBoxSize.addItem(i);
	    }
	    // Maps the stored size to its index: a size of 12 selects index 11. The stored value must
	    // lie in 1 to 50, because JComboBox rejects an index outside its items with
	    // IllegalArgumentException. The listener is attached only after this, so preselecting does
	    // not fire it.
	    this.JComboBoxSize.setSelectedIndex(getTailleAnnotations() - 1);
	    this.JComboBoxSize.addItemListener(new ItemState());
	}
	return this.JComboBoxSize;
    }

    /**
     * A change of selection fires a DESELECTED event for the old item, then a SELECTED event for
     * the new item. Both call the setter with their own item, so the new item is the value left in
     * the field.
     */
    class ItemState implements ItemListener {
	@Override
	public void itemStateChanged(ItemEvent e) {
	    setTailleAnnotations((Integer) e.getItem());
	}
    }

    private JComboBox getJComboBoxMaxSize() {
	if (this.JComboBoxMaxSize == null) {
	    int i;
	    this.JComboBoxMaxSize = new JComboBox();
	    for (i = 1; i < 51; i++) {
		this.JComboBoxMaxSize.addItem(i);
	    }
	    // Same mapping as for the size: the stored maximum selects index maximum - 1.
	    this.JComboBoxMaxSize.setSelectedIndex(getTailleMaxAnnotations() - 1);
	    this.JComboBoxMaxSize.addItemListener(new ItemStateMax());
	}
	return this.JComboBoxMaxSize;
    }

    /**
     * Same two-event behaviour as ItemState, applied to the maximum field.
     */
    class ItemStateMax implements ItemListener {
	@Override
	public void itemStateChanged(ItemEvent e) {
	    setTailleMaxAnnotations((Integer) e.getItem());
	}
    }

    private JComboBox getJComboBoxMinSize() {
	if (this.JComboBoxMinSize == null) {
	    int i;
	    this.JComboBoxMinSize = new JComboBox();
	    for (i = 1; i < 51; i++) {
		this.JComboBoxMinSize.addItem(i);
	    }
	    this.JComboBoxMinSize.setSelectedIndex(getTailleMinAnnotations() - 1);
	    this.JComboBoxMinSize.addItemListener(new ItemStateMin());
	}
	return this.JComboBoxMinSize;
    }

    /**
     * Same as ItemStateMax, for the minimum field.
     */
    class ItemStateMin implements ItemListener {
	@Override
	public void itemStateChanged(ItemEvent e) {
	    setTailleMinAnnotations((Integer) e.getItem());
	}
    }

    /**
     * Built by getJContentPane during construction, so for a constructed dialog the fallback
     * branch here does not run.
     */
    public JPanel getPanelSize() {
	if (this.m_panelSize == null) {
	    this.m_panelSize = new JPanel();
	    this.m_panelSize.setLayout(new BorderLayout());
	}
	return this.m_panelSize;
    }

    public JPanel getPanelMaxSize() {
	if (this.m_panelMaxSize == null) {
	    this.m_panelMaxSize = new JPanel();
	    this.m_panelMaxSize.setLayout(new BorderLayout());
	}
	return this.m_panelMaxSize;
    }

    public JPanel getPanelMinSize() {
	if (this.m_panelMinSize == null) {
	    this.m_panelMinSize = new JPanel();
	    this.m_panelMinSize.setLayout(new BorderLayout());
	}
	return this.m_panelMinSize;
    }

    private JPanel getPanelOkAnnuler() {
	if (this.m_panelOkAnnuler == null) {
	    this.m_panelOkAnnuler = new JPanel();
	    this.m_panelOkAnnuler.setLayout(new BorderLayout());
	}
	return this.m_panelOkAnnuler;
    }

    private JButton getBtOk() {
	if (this.m_btOk == null) {
	    this.m_btOk = new JButton();
	    this.m_btOk.setText(IHM.getXmlLangue().getElement("Lok"));
	    this.m_btOk.addActionListener(new ActionListener() {

		@Override
		public void actionPerformed(ActionEvent e) {
		    // The three working values are stored in Variables before the save and redraw are
		    // requested, so both calls come after Variables hold the new sizes.
		    Variables.setTaillePOLICE_ANNOTATIONS(tailleAnnotations);
		    Variables.setTAILLE_MAX_POLICE_ANNOTATIONS(tailleMaxAnnotations);
		    Variables.setTAILLE_MIN_POLICE_ANNOTATIONS(tailleMinAnnotations);
		    m_gestionnaire.sauverAnnotations();
		    m_gestionnaire.updateGraphe();
		    getJDialog().dispose();
		}
	    });
	}
	return this.m_btOk;
    }

    private JButton getBtAnnuler() {
	if (this.m_btAnnuler == null) {
	    this.m_btAnnuler = new JButton();
	    this.m_btAnnuler.setText(IHM.getXmlLangue().getElement("Lannuler"));
	    this.m_btAnnuler.addActionListener(new ActionListener() {

		@Override
		public void actionPerformed(ActionEvent e) {
		    // Cancel only disposes, so values picked in the combos never reach Variables.
		    getJDialog().dispose();
		}
	    });
	}
	return this.m_btAnnuler;
    }

    /**
     * Gives the anonymous listeners a handle on the dialog, since this inside them names the
     * listener.
     */
    protected JDialog getJDialog() {
	return this;
    }

}
