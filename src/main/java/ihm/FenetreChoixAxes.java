/*
 * Dialog that lets the user choose the horizontal and vertical axes of a graph from two lists,
 * with options for orthonormal scaling and for showing inertia in the axis titles. The public
 * constructor stores the Gestionnaire, then builds, packs, centres and shows the window; the
 * protected one does neither, so a subclass must set m_gestionnaire and its own state before
 * calling initialize(). Widgets are built lazily by the private getters, which call protected
 * hooks (getElements, ajouterLabelsInertie, ajouterListelistenerX/Y, configurerCheckBoxInerties)
 * so subclasses can change the lists and add widgets. OK writes the chosen axes, the orthonormal
 * flag and the titles to the Gestionnaire, then redraws the graph.
 */
package ihm;

import don.Continue;
import don.ContinueAnalysee;
import don.DonneeParse;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

import org.jfree.ui.RefineryUtilities;

/**
 * fenetre pour changer les axes d'un graphe
 *
 * 
 */
public class FenetreChoixAxes extends JDialog
{

  /**
   * serailVersionUID
   */
  private static final long serialVersionUID = 1L;

  /**
   * this.contentPane
   */
  protected JPanel m_contentPane = null;

  /**
   * this.lblX
   */
  private JLabel m_lblX = null;

  /**
   * this.lblY
   */
  private JLabel m_lblY = null;

  /**
   * this.scrollX
   */
  private JScrollPane m_scrollX = null;

  /**
   * this.scrollY
   */
  private JScrollPane m_scrollY = null;

  /**
   * this.lstX
   */
  protected JList m_lstX;

  /**
   * this.lstY
   */
  protected JList m_lstY;

  /**
   * this.chkAffInertie
   */
  protected JCheckBox m_chkAffInertie = null;

  /**
   * this.btAnnuler
   */
  private JButton m_btAnnuler = null;

  /**
   * this.btOk
   */
  private JButton m_btOk = null;

  /**
   * this.gestionnaire
   */
  protected transient Gestionnaire m_gestionnaire;
  /**
   * Both are created while the content pane is built; m_checkBoxOrtho is read again when OK is
   * pressed.
   */
  private JPanel jPanelOkAnnuler = null;
  private JCheckBox m_checkBoxOrtho;

  /**
   * constructeur
   *
   * @param owner		la fenetre propriétaire
   * @param gest 		le gestionnaire qui contient la fenetre
   */
  public FenetreChoixAxes(Frame owner, Gestionnaire gest)
  {
    // m_gestionnaire is set before initialize() because building the lists and the orthonormal box
    // reads the current axes and ortho flag from it.
    super(owner);
    this.m_gestionnaire = gest;
    initialize();
  }

  /**
   * constructeur sans gestionnaire ni initialisation
   *
   * @param owner		la fenetre propriétaire
   */
  protected FenetreChoixAxes(Frame owner)
  {
    // Leaves m_gestionnaire null and shows nothing; the subclass must assign it and call
    // initialize() itself.
    super(owner);
  }

  /**
   * initialise la fenetre
   */
  protected void initialize()
  {
    // The content pane is set before pack() so the dialog is sized to its components, and
    // setVisible comes last. A JDialog built from an owner alone is modeless, so this call returns
    // at once.
    this.setTitle(IHM.getXmlLangue().getElement("Taxe"));
    this.setContentPane(getJContentPane());
    this.pack();
    RefineryUtilities.centerFrameOnScreen(this);
    this.setResizable(false);
    this.setVisible(true);
  }

  /**
   * initialise this.contentPane
   *
   * @return this.contentPane
   */
  private JPanel getJContentPane()
  {
    // Built only once; later calls return the same panel.
    if (this.m_contentPane == null)
      {
        // Grid plan: row 0 holds the X label and list in columns 0–1 and the Y label and list in
        // columns 2–3. Row 1 is left for subclass inertia labels, row 2 holds the inertia
        // checkbox, row 3 the orthonormal checkbox and row 4 the buttons, each spanning four
        // columns.
        GridBagConstraints okAnnuler = new GridBagConstraints();
        okAnnuler.gridy = 4;
        okAnnuler.gridx = 0;
        okAnnuler.fill = GridBagConstraints.HORIZONTAL;
        okAnnuler.gridwidth = 4;

        GridBagConstraints checkbox = new GridBagConstraints();
        checkbox.gridx = 0;
        checkbox.gridy = 2;
        checkbox.fill = GridBagConstraints.HORIZONTAL;
        checkbox.gridwidth = 4;

        GridBagConstraints scrollpaneY = new GridBagConstraints();
        scrollpaneY.fill = GridBagConstraints.BOTH;
        scrollpaneY.gridx = 3;
        scrollpaneY.gridy = 0;
        scrollpaneY.insets = new Insets(4, 8, 4, 8);

        GridBagConstraints scrollpaneX = new GridBagConstraints();
        scrollpaneX.fill = GridBagConstraints.BOTH;
        scrollpaneX.gridx = 1;
        scrollpaneX.gridy = 0;
        scrollpaneX.insets = new Insets(4, 8, 4, 8);

        GridBagConstraints labelY = new GridBagConstraints();
        labelY.gridy = 0;
        labelY.gridx = 2;
        labelY.insets = new Insets(4, 8, 4, 8);
        labelY.anchor = GridBagConstraints.NORTH;

        GridBagConstraints labelX = new GridBagConstraints();
        labelX.gridy = 0;
        labelX.gridx = 0;
        labelX.insets = new Insets(4, 8, 4, 8);
        labelX.anchor = GridBagConstraints.NORTH;

        this.m_lblY = new JLabel();
        this.m_lblY.setText(IHM.getXmlLangue().getElement("LaxeY")+ " : " );
        this.m_lblX = new JLabel();
        this.m_lblX.setText(IHM.getXmlLangue().getElement("LaxeX")+ " : " );
        this.m_contentPane = new JPanel();
        this.m_contentPane.setLayout(new GridBagLayout());
        
        this.m_contentPane.add(this.m_lblX, labelX);
        this.m_contentPane.add(this.m_lblY, labelY);
        
        // Must run before the lists are built, because a subclass's list-listener hooks use the
        // inertia labels this hook creates.
        ajouterLabelsInertie();
        
        this.m_contentPane.add(getJScrollPaneX(), scrollpaneX);
        this.m_contentPane.add(getJScrollPaneY(), scrollpaneY);
        // Creates m_chkAffInertie here; the OK handler reads it, so it must exist before the
        // window is shown.
        this.m_contentPane.add(getJCheckBox(), checkbox);
        ajouterCheckBoxOrthonorme();
        this.m_contentPane.add(getJPanelOkAnnuler(), okAnnuler);
      }
    return this.m_contentPane;
  }

  /**
   * Places the orthonormal option on row 3, starting checked when the Gestionnaire is already
   * orthonormal.
   */
  private void ajouterCheckBoxOrthonorme() {
	  GridBagConstraints constraints = new GridBagConstraints();
	  constraints.gridy = 3;
      constraints.gridx = 0;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridwidth = 4;
      
      m_checkBoxOrtho = new JCheckBox(IHM.getXmlLangue().getElement("Lorthonormer"));
      m_checkBoxOrtho.setSelected(m_gestionnaire.isOrtho());
      
      this.m_contentPane.add(m_checkBoxOrtho,constraints);
	
}

/**
 * Hook for extra widgets on row 1; here it adds nothing.
 */
protected void ajouterLabelsInertie() {
	}

/**
   * initialise this.btAnnuler
   *
   * @return this.btAnnuler
   */
  private JButton getJButtonAnnuler()
  {
    if (this.m_btAnnuler == null)
      {
        // Cancel only disposes the window; the Gestionnaire is left untouched.
        this.m_btAnnuler = new JButton();
        this.m_btAnnuler.setText(IHM.getXmlLangue().getElement("Lannuler"));
        this.m_btAnnuler.addActionListener(new ActionListener()
        {

          @Override
		public void actionPerformed(ActionEvent e)
          {
            FenetreChoixAxes.this.dispose();
          }
        });
      }
    return this.m_btAnnuler;
  }

  /**
   * initialise this.btOk
   *
   * @return this.btOk
   */
  private JButton getJButtonOK()
  {
    if (this.m_btOk == null)
      {
        this.m_btOk = new JButton();
        this.m_btOk.setText(IHM.getXmlLangue().getElement("Lok"));
        this.m_btOk.addActionListener(new ActionListener()
        {
          @Override
		public void actionPerformed(ActionEvent e)
          {
            // Each list's selection is read as a ContinueAnalysee.
            ContinueAnalysee axeX = (ContinueAnalysee) FenetreChoixAxes.this.m_lstX.getSelectedValue();
            ContinueAnalysee axeY = (ContinueAnalysee) FenetreChoixAxes.this.m_lstY.getSelectedValue();
            // Without an axis chosen in each list, OK does nothing and the window stays open.
            if (axeX == null || axeY == null)
              return;
            // Choosing the same variable for both axes shows an error message and keeps the dialog
            // open for another choice.
            if (!axeX.equals(axeY))
              {
                // Called before any setter, so it still runs with the previous axes in place.
                FenetreChoixAxes.this.m_gestionnaire.sauverAnnotations();
                FenetreChoixAxes.this.m_gestionnaire.setAxeX(axeX);
                FenetreChoixAxes.this.m_gestionnaire.setAxeY(axeY);
                FenetreChoixAxes.this.m_gestionnaire.setOrtho(m_checkBoxOrtho.isSelected());
                // Titles are rebuilt from the default titles each time, so the inertia suffix
                // never piles up. For example, a default title "Axe 1" with getInertieX giving
                // 42.5 becomes "Axe 1 (42.5)".
                String x = FenetreChoixAxes.this.m_gestionnaire.getTitreXDefaut();
                String y = FenetreChoixAxes.this.m_gestionnaire.getTitreYDefaut();
                if (m_chkAffInertie.isSelected())
                  {
                    x += " (" + FenetreChoixAxes.this.m_gestionnaire.getInertieX() + ")";
                    y += " (" + FenetreChoixAxes.this.m_gestionnaire.getInertieY() + ")";
                  }
                FenetreChoixAxes.this.m_gestionnaire.setTitreAxeX(x);
                FenetreChoixAxes.this.m_gestionnaire.setTitreAxeY(y);
                // The redraw comes after every setter so the graph sees the new axes, flag and
                // titles together; only then is the window closed.
                FenetreChoixAxes.this.m_gestionnaire.updateGraphe();
                FenetreChoixAxes.this.dispose();
              } else
                JOptionPane.showMessageDialog(FenetreChoixAxes.this, IHM.getXmlLangue().getElement("axesDifferents"), IHM
                    .getXmlLangue().getElement("erreur"), JOptionPane.ERROR_MESSAGE);
          }
        });
      }
    return this.m_btOk;
  }

  /**
   * @return le scrollpane contenant la liste des axes
   */
  private JScrollPane getJScrollPaneX()
  {
    if (this.m_scrollX == null)
      {
        // getElements returns a new Vector on each call, so the two lists do not share a model.
        // The current axis is preselected and scrolled into view. If it is not among the elements,
        // the list stays unselected, and OK then does nothing until a choice is made.
        Vector<Continue> elements = this.getElements();

        // ajout du listbox
        this.m_lstX = new JList(elements);
        this.m_lstX.setSelectedValue(this.m_gestionnaire.getAxeX(), true);
        this.m_lstX.setCellRenderer(new NomContinueCellRenderer());

        // Hook runs once the list exists and before it is wrapped in its scroll pane.
        ajouterListelistenerX();
        this.m_scrollX = new JScrollPane(this.m_lstX);
      }
    return this.m_scrollX;
  }

  /**
   * Hooks for list-selection behaviour; here they add none.
   */
  protected void ajouterListelistenerX() {
	
}

protected void ajouterListelistenerY() {
	
}

/**
   * @return la liste des variables du diagramme
   */
  protected Vector<Continue> getElements()
  {
    // Axes come first, followed by the average variables. getAxes builds a fresh Vector, so addAll
    // changes nothing held elsewhere.
    Vector<Continue> elements = this.getAxes();
    elements.addAll(this.getContinues());
    return elements;
  }

  protected Vector<Continue> getAxes()
  {
    // Takes axes 0 to getNbAxe()-1 from the parsed data, in index order.
    Vector<Continue> elements = new Vector<Continue>();
    DonneeParse donnee = this.m_gestionnaire.getDon();
    for (int i = 0; i < donnee.getNbAxe(); i++)
      elements.add(donnee.getAxe(i));
    return elements;
  }

  protected Vector<Continue> getContinues()
  {
    // Copies the data's average variables into a new Vector.
    Vector<Continue> elements = new Vector<Continue>();
    DonneeParse donnee = this.m_gestionnaire.getDon();
    for (Continue cont : donnee.getVariablesMoyennes())
      elements.add(cont);
    return elements;
  }

  /**
   * @return le scrollpane contenant la liste des axes
   */
  private JScrollPane getJScrollPaneY()
  {
    if (this.m_scrollY == null)
      {
        Vector<Continue> elements = this.getElements();

        // ajout du listbox
        this.m_lstY = new JList(elements);
        this.m_lstY.setSelectedValue(this.m_gestionnaire.getAxeY(), true);
        this.m_lstY.setCellRenderer(new NomContinueCellRenderer());

        ajouterListelistenerY();
        this.m_scrollY = new JScrollPane(this.m_lstY);
      }
    return this.m_scrollY;
  }

  /**
   * initialise this.chkAffInertie
   *
   * @return this.chkAffInertie
   */
  private JCheckBox getJCheckBox()
  {
    // Created once; its initial state is set by the overridable hook below.
    if (this.m_chkAffInertie == null)
      {
        this.m_chkAffInertie = new JCheckBox();
        this.m_chkAffInertie.setText(IHM.getXmlLangue().getElement("LaffInertieAxes"));
        configurerCheckBoxInerties();
      }
    return this.m_chkAffInertie;
  }

  protected void configurerCheckBoxInerties() {
    // Here the box is unchecked and disabled, so OK never appends inertia to the titles;
    // subclasses can override this.
    this.m_chkAffInertie.setSelected(false);
    this.m_chkAffInertie.setEnabled(false);
  }

  /**
   * ListCellRenderer modélisant l'affichage des axes
   *
   * 
   */
  protected static class NomContinueCellRenderer implements ListCellRenderer
  {
    /**
     * Builds a new label for each cell, showing the variable's annotation.
     */
    @Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
        boolean cellHasFocus)
    {
      if (value instanceof Continue)
        {
          Continue cont = (Continue) value;
          JLabel label = new JLabel(cont.getAnnotation());
          // A selected axis takes the list's selection colours.
          label.setOpaque(isSelected);
          label.setBackground(list.getSelectionBackground());
          label.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
          return label;
        } else
          return new JLabel("*error");
    }
  }

/**
 * Builds the button row once.
 */
private JPanel getJPanelOkAnnuler() {
	if (this.jPanelOkAnnuler == null)
	{
		GridBagConstraints contraintesOk = new GridBagConstraints();
		contraintesOk.insets = new Insets(8,0,8,0);
		contraintesOk.weightx = 1d;
		contraintesOk.gridx = 4;
		
		GridBagConstraints contraintesAnnuler = new GridBagConstraints();
		contraintesAnnuler.insets = new Insets(8,0,8,0);
		contraintesAnnuler.weightx = 1d;
		contraintesAnnuler.gridx = 5;
		
		this.jPanelOkAnnuler = new JPanel();
		this.jPanelOkAnnuler.setLayout(new BorderLayout());
		
		// The sub-panel keeps JPanel's default FlowLayout, which lays the buttons out in the order
		// added, OK then Cancel. Placed EAST in a BorderLayout panel, they sit at the right of row
		// 4.
		JPanel ssPanelOkAnnuler = new JPanel();
		ssPanelOkAnnuler.add(getJButtonOK(),contraintesOk);
		ssPanelOkAnnuler.add(getJButtonAnnuler(),contraintesAnnuler);
	
		this.jPanelOkAnnuler.add(ssPanelOkAnnuler,BorderLayout.EAST);
	}
	return jPanelOkAnnuler;

}
  }
