/*
 * Lets the user edit a chart's title, both axis labels, legend visibility and a width ratio in a
 * fixed-size dialog that the constructor builds, centres and shows. The fields start from the
 * JFreeChart's current title and XY axis labels and from the gestionnaire's legend flag and ratio.
 * The chart itself is only read: OK hands every value to the gestionnaire through its setters,
 * asks it to refresh the interface, then closes. Cancel closes without passing anything on.
 */
package ihm;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.jfree.chart.JFreeChart;

public class FenetreProprietes extends JDialog{
	private static final long serialVersionUID = 1L;
	private JPanel m_contentPane = null;
	private JPanel m_panelOkAnnuler = null;
	private JPanel m_panelSSOkAnnuler = null;
	private JPanel m_panelContenu = null;
	private JLabel m_lblTitre = null;
	private JLabel m_lblX = null;
	private JLabel m_lblY = null;
	private JTextField m_txtTitre = null;
	private JTextField m_txtX = null;
	private JTextField m_txtY = null;
	private JButton m_btOk = null;
	private JButton m_btAnnuler = null;
	/**
	 * Read only while seeding the title and axis fields; edits go back through the gestionnaire
	 * and never into this chart directly.
	 */
	private JFreeChart m_chart;
	private Gestionnaire m_gestionnaire;
	private JPanel jPanelLegende = null;
	private JLabel jLabelLegende = null;
	private JCheckBox jCheckBoxLegende = null;
	private JPanel jPanelLegendeBouchetrou = null;
	private JSlider jSlider = null;
	private JLabel jLabelRapport = null;
	private JPanel jPanelSlider = null;
	
	public FenetreProprietes(Gestionnaire gestionnaire,JFreeChart chart) {
		// The owner window comes from the gestionnaire, so it must be non-null before any field is
		// set.
		super(gestionnaire.getIHM());
		m_gestionnaire=gestionnaire;
		m_chart=chart;
		// initialize fixes the bounds at 300 by 284, so the centring two lines below works on that
		// size rather than on a packed preferred size.
		this.initialize();
		setResizable(false);
		this.setLocationRelativeTo(null);
		this.setVisible(true);
	}

	private void initialize() {
		this.setContentPane(getJContentPane());
		this.setTitle(IHM.getXmlLangue().getElement("Tproprietes"));
		this.setBounds(new Rectangle(0, 0, 300, 284));
	}
	
	/**
	 * This method initializes m_contentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (m_contentPane == null) {
			m_contentPane = new JPanel();
			m_contentPane.setLayout(new BorderLayout());
			// South holds the buttons, and Center takes all the remaining height for the form.
			m_contentPane.add(getJPanelOkAnnuler(), BorderLayout.SOUTH);
			m_contentPane.add(getJPanelContenu(), BorderLayout.CENTER);
		}
		return m_contentPane;
	}

	/**
	 * This method initializes m_panelOkAnnuler	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelOkAnnuler() {
		if (m_panelOkAnnuler == null) {
			m_panelOkAnnuler = new JPanel();
			m_panelOkAnnuler.setLayout(new BorderLayout());
			m_panelOkAnnuler.add(getJPanelssPanelOkAnnuler(),BorderLayout.EAST);
		}
		return m_panelOkAnnuler;
	}
	
	/**
	 * This method initializes m_panelContenu	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelContenu() {
		if (m_panelContenu == null) {
			// The form is a two-column grid. Column 0 holds the labels for title, X, Y and ratio
			// on rows 0 to 3. Column 1 holds the three text fields, the slider panel on row 3 and
			// the legend panel on row 4, which has no label of its own in column 0.
			GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
			gridBagConstraints32.fill = GridBagConstraints.BOTH;
			gridBagConstraints32.gridx = 1;
			gridBagConstraints32.insets = new Insets(8, 8, 8, 8);
			gridBagConstraints32.gridy = 3;
			GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
			gridBagConstraints30.gridx = 0;
			gridBagConstraints30.insets = new Insets(8, 8, 8, 8);
			gridBagConstraints30.gridy = 3;
			jLabelRapport = new JLabel();
			jLabelRapport.setText(IHM.getXmlLangue().getElement("LRapport")+" :");
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.gridx = 1;
			gridBagConstraints22.fill = GridBagConstraints.NONE;
			// The legend panel sits in column 1 at its preferred size, anchored left so it lines
			// up with the start of the fields above.
			gridBagConstraints22.anchor = GridBagConstraints.WEST;
			gridBagConstraints22.gridy = 4;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 2;
			// weightx 1.0 on the text field constraints lets column 1 take any extra width while
			// the label column keeps its preferred width.
			gridBagConstraints5.weightx = 1.0D;
			gridBagConstraints5.insets = new Insets(8, 8, 8, 8);
			gridBagConstraints5.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 1;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.insets = new Insets(8, 8, 8, 8);
			gridBagConstraints1.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.insets = new Insets(8, 8, 8, 8);
			gridBagConstraints.gridx = 1;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.insets = new Insets(8, 8, 8, 8);
			gridBagConstraints4.gridy = 2;
			m_lblY = new JLabel();
			m_lblY.setText(IHM.getXmlLangue().getElement("LaxeY")+" :");
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.insets = new Insets(8, 8, 8, 8);
			gridBagConstraints3.gridy = 1;
			m_lblX = new JLabel();
			m_lblX.setText(IHM.getXmlLangue().getElement("LaxeX")+" :");
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.insets = new Insets(8, 8, 8, 8);
			gridBagConstraints2.gridy = 0;
			m_lblTitre = new JLabel();
			m_lblTitre.setText(IHM.getXmlLangue().getElement("Ltitre")+" :");
			m_panelContenu = new JPanel();
			m_panelContenu.setLayout(new GridBagLayout());
			m_panelContenu.add(m_lblTitre, gridBagConstraints2);
			m_panelContenu.add(m_lblX, gridBagConstraints3);
			m_panelContenu.add(m_lblY, gridBagConstraints4);
			m_panelContenu.add(getJTextFieldTitre(), gridBagConstraints);
			m_panelContenu.add(getJTextFieldX(), gridBagConstraints1);
			m_panelContenu.add(getJTextFieldY(), gridBagConstraints5);
			m_panelContenu.add(getJPanelLegende(), gridBagConstraints22);
			m_panelContenu.add(getJPanelSlider(), gridBagConstraints32);
			m_panelContenu.add(jLabelRapport, gridBagConstraints30);
		}
		return m_panelContenu;
	}

	/**
	 * This method initializes m_txtTitre	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldTitre() {
		if (m_txtTitre == null) {
			m_txtTitre = new JTextField();
			// A chart without a title leaves the field empty, and OK then passes an empty string
			// as the title.
			if(m_chart.getTitle()!=null){
				m_txtTitre.setText(m_chart.getTitle().getText());
			}
		}
		return m_txtTitre;
	}

	/**
	 * This method initializes m_txtX	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldX() {
		if (m_txtX == null) {
			m_txtX = new JTextField();
			// The label comes from the domain axis of the chart's XY plot, and the Y field below
			// reads its range axis, so the chart is expected to carry an XYPlot.
			m_txtX.setText(m_chart.getXYPlot().getDomainAxis().getLabel());
		}
		return m_txtX;
	}

	/**
	 * This method initializes m_txtY	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldY() {
		if (m_txtY == null) {
			m_txtY = new JTextField();
			m_txtY.setText(m_chart.getXYPlot().getRangeAxis().getLabel());
		}
		return m_txtY;
	}
	
	/**
	 * This method initializes m_panelSSOkAnnuler	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelssPanelOkAnnuler() {
		if (m_panelSSOkAnnuler == null) {
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.insets = new Insets(8, 8, 8, 8);
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.insets = new Insets(8, 8, 8, 8);
			m_panelSSOkAnnuler = new JPanel();
			m_panelSSOkAnnuler.setLayout(new GridBagLayout());
			m_panelSSOkAnnuler.add(getJButtonOK(), gridBagConstraints20);
			m_panelSSOkAnnuler.add(getJButtonAnnuler(), gridBagConstraints21);
		}
		return m_panelSSOkAnnuler;
	}

	/**
	 * This method initializes m_btOk	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonOK() {
		if (m_btOk == null) {
			m_btOk = new JButton();
			m_btOk.setText(IHM.getXmlLangue().getElement("Lok"));
			m_btOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The text fields, checkbox and slider read here were all created by
					// getJPanelContenu during initialize, so they are non-null by the time the
					// button can be clicked.
					getGestionnaire().setTitreGraphe(m_txtTitre.getText());
					getGestionnaire().setTitreAxeX(m_txtX.getText());
					getGestionnaire().setTitreAxeY(m_txtY.getText());
					getGestionnaire().setAffLegende(jCheckBoxLegende.isSelected());
					// The cast before dividing keeps the fraction: a slider value of 150 gives
					// 1.5, whereas integer division would give 1. The range 0..200 maps to
					// 0.0..2.0.
					double value = ((double)jSlider.getValue()/100);
					getGestionnaire().setRapport(value);
					// The refresh runs after all five setters, so the interface is rebuilt once
					// with every new value.
					getGestionnaire().mettreAJourIHM();
					dispose();
				}
			});
		}
		return m_btOk;
	}

	/**
	 * This method initializes m_btAnnuler	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonAnnuler() {
		if (m_btAnnuler == null) {
			m_btAnnuler = new JButton();
			m_btAnnuler.setText(IHM.getXmlLangue().getElement("Lannuler"));
			m_btAnnuler.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dispose();
				}
			});
		}
		return m_btAnnuler;
	}

	/**
	 * This method initializes jPanelLegende	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelLegende() {
		if (jPanelLegende == null) {
			jPanelLegende = new JPanel();
			jPanelLegende.setLayout(new BorderLayout());
			// The WEST region keeps the label and checkbox at their preferred width against the
			// panel's left edge instead of spreading them over the cell.
			jPanelLegende.add(getJPanelLegendeBouchetrou(), BorderLayout.WEST);
		}
		return jPanelLegende;
	}

	/**
	 * This method initializes jCheckBoxLegende	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJCheckBoxLegende() {
		if (jCheckBoxLegende == null) {
			jCheckBoxLegende = new JCheckBox();
			// The box starts from the gestionnaire's current legend setting, so pressing OK
			// without touching it writes the same value back.
			jCheckBoxLegende.setSelected(getGestionnaire().isAffLegende());
		}
		return jCheckBoxLegende;
	}

	/**
	 * This method initializes jPanelLegendeBouchetrou	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelLegendeBouchetrou() {
		if (jPanelLegendeBouchetrou == null) {
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			// Each component goes after the previous one on the
			// same row, so the label comes first and the checkbox second.
			gridBagConstraints31.gridx = GridBagConstraints.RELATIVE;
			gridBagConstraints31.gridy = GridBagConstraints.RELATIVE;
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.anchor = GridBagConstraints.WEST;
			gridBagConstraints23.gridx = GridBagConstraints.RELATIVE;
			gridBagConstraints23.gridy = GridBagConstraints.RELATIVE;
			gridBagConstraints23.fill = GridBagConstraints.NONE;
			jLabelLegende = new JLabel();
			jLabelLegende.setText(IHM.getXmlLangue().getElement("Mlegende")+" : ");
			jPanelLegendeBouchetrou = new JPanel();
			jPanelLegendeBouchetrou.setLayout(new GridBagLayout());
			jPanelLegendeBouchetrou.add(jLabelLegende, gridBagConstraints23);
			jPanelLegendeBouchetrou.add(getJCheckBoxLegende(), gridBagConstraints31);
		}
		return jPanelLegendeBouchetrou;
	}

	/**
	 * This method initializes jSlider	
	 * 	
	 * @return javax.swing.JSlider	
	 */
	private JSlider getJSlider() {
		if (jSlider == null) {
			// The slider spans 0 to 200 in hundredths of the ratio and starts at 100, a ratio of
			// 1.0, until the stored ratio replaces it on the next line.
			jSlider = new JSlider(0,200,100);
			// The ratio is scaled by 100 and truncated toward zero, so 1.257 shows as 125. A ratio
			// outside 0.0..2.0 is clamped by the slider's model: 3.0 becomes 200, and OK would
			// then write back 2.0.
			jSlider.setValue((int)(getGestionnaire().getRapport()*100));
			// Major ticks every 100 mark 0, 100 and 200, but only the two ends get text labels
			// from the table below.
			jSlider.setMajorTickSpacing(100);
			jSlider.setPaintTicks(true);
			Hashtable<Integer, JLabel> labelTable = new Hashtable<Integer, JLabel>();
			labelTable.put( new Integer( 0 ), new JLabel(IHM.getXmlLangue().getElement("LMoinsLarge")) );
			labelTable.put( new Integer( 200 ), new JLabel(IHM.getXmlLangue().getElement("LPlusLarge")) );
			jSlider.setLabelTable( labelTable );
			jSlider.setPaintLabels(true);
		}
		return jSlider;
	}

	private Gestionnaire getGestionnaire() {
		return m_gestionnaire;
	}

	/**
	 * This method initializes jPanelSlider	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelSlider() {
		if (jPanelSlider == null) {
			GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
			gridBagConstraints33.fill = GridBagConstraints.BOTH;
			gridBagConstraints33.gridy = GridBagConstraints.RELATIVE;
			// fill BOTH with weightx 1.0 stretches the slider across the whole width of its cell
			// inside this wrapper panel.
			gridBagConstraints33.weightx = 1.0;
			gridBagConstraints33.gridx = GridBagConstraints.RELATIVE;
			jPanelSlider = new JPanel();
			jPanelSlider.setLayout(new GridBagLayout());
			jPanelSlider.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jPanelSlider.add(getJSlider(), gridBagConstraints33);
		}
		return jPanelSlider;
	}
	
}
