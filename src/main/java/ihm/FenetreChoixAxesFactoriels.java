/*
 * Axis-choice dialog for factorial axes: only the axes are listed, each chosen axis's inertia is
 * shown under its list, and inertia is added to titles by default. It uses the bare parent
 * constructor so the Gestionnaire and the inertia array are set before initialize(), because the
 * hooks read both.
 */
package ihm;

import actions.ActionChangerAxe;

import don.Continue;
import don.Dimension;
import don.DonneeParse;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.JLabel;

public class FenetreChoixAxesFactoriels extends FenetreChoixAxes
{

  private static final long serialVersionUID = 1L;

  private double[] m_inerties;

  private JLabel m_lblInertieX = null;

  private JLabel m_lblInertieY = null;

  
  public FenetreChoixAxesFactoriels(Frame owner, double[] inerties, int nbAxes, Gestionnaire gest)
  {
    super(owner);
    this.m_gestionnaire = gest;
    // A copy, so later changes to the caller's array do not reach these labels.
    this.m_inerties = inerties.clone();
    this.initialize();
  }

  @Override
protected Vector<Continue> getElements()
  {
    return this.getAxes();
  }

  @Override
protected void ajouterListelistenerX()
  {
    // Each listener gets its own list, the label under it and the inertia array.
    this.m_lstX.addListSelectionListener(new ActionChangerAxe(this.m_lstX, this.m_lblInertieX, this.m_inerties));
  }

  @Override
protected void ajouterListelistenerY()
  {
    this.m_lstY.addListSelectionListener(new ActionChangerAxe(this.m_lstY, this.m_lblInertieY,this.m_inerties));
  }

  @Override
protected void ajouterLabelsInertie() {
	  // Places the inertia labels on row 1, directly under the X and Y lists.
	  GridBagConstraints labelY = new GridBagConstraints();
	    labelY.fill = GridBagConstraints.BOTH;
	    labelY.gridx = 3;
	    labelY.gridy = 1;

	    GridBagConstraints labelX = new GridBagConstraints();
	    labelX.fill = GridBagConstraints.BOTH;
	    labelX.gridx = 1;
	    labelX.gridy = 1;

	    this.m_lblInertieY = new JLabel();
	    // The current axes are cast to Dimension, and their number indexes m_inerties; axis number
	    // 2, for example, shows m_inerties[2].
	    int numAxeY = ((Dimension) (this.m_gestionnaire.getAxeY())).getNum();
	    this.m_lblInertieY.setText(DonneeParse.pourcentage(this.m_inerties[numAxeY]));
	    this.m_lblInertieX = new JLabel();
	    int numAxeX = ((Dimension) (this.m_gestionnaire.getAxeX())).getNum();
	    this.m_lblInertieX.setText(DonneeParse.pourcentage(this.m_inerties[numAxeX]));

	    this.m_contentPane.add(this.m_lblInertieX, labelX);
	    this.m_contentPane.add(this.m_lblInertieY, labelY);
	
}

  @Override
protected void configurerCheckBoxInerties()
  {
    // Checked and enabled, so OK appends inertia to both titles unless the user clears the box.
    this.m_chkAffInertie.setSelected(true);
    this.m_chkAffInertie.setEnabled(true);
    
  }

}
