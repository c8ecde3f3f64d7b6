/*
 * Shows, for one Qualifiable, two lists of the data's variables: continuous ones from
 * getVariablesMoyennes and nominal ones from getNominales. Each list leaves out the qualifiable
 * itself and is ordered by the magnitude of the qualifiable's description of each variable. A
 * static map keeps one dialog per qualifiable: montrer reuses a visible one or rebuilds it from
 * the current data, and masquer hides them all without disposing them. Each list is sorted through
 * getComparateur and drawn by DescriptionCellRenderer, which colours an entry by the sign and size
 * of its description value.
 */
package ihm;

import don.ContinueAnalysee;
import don.DonneeParse;
import don.Nominale;
import don.Qualifiable;
import don.Variable;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

import outils.Constantes;

public class FenetreDescriptionContinue extends JDialog {

    private static final long serialVersionUID = 2869405279976242619L;

    private JPanel jPanel = null;

    private JLabel jLabelContinues = null;

    private JScrollPane jScrollPaneContinues = null;

    private JList jListContinues = null;

    private JLabel jLabelNominales = null;

    private JScrollPane jScrollPaneNominales = null;

    private JList jListNominales = null;

    private DonneeParse m_don;

    private Qualifiable m_quali;

    /**
     * Created on the first montrer call; entries are replaced but never removed, so masquer only
     * reaches qualifiables shown at least once.
     */
    private static HashMap<Qualifiable, FenetreDescriptionContinue> m_fenetres;

    private FenetreDescriptionContinue(Frame frame, DonneeParse don, Qualifiable quali) throws HeadlessException {
	// The title joins the localized description label directly to the qualifiable's annotation.
	super(frame, IHM.getXmlLangue().getElement("LDescription") + quali.getAnnotation());
	this.m_don = don;
	this.m_quali = quali;
	initialize();
    }

    /**
     * A visible window for quali is shown as it is. A missing or hidden one is replaced by a new
     * window built from the current data, and the hidden one is disposed.
     */
    public static void montrer(Frame frame, DonneeParse don, Qualifiable quali) {
	if (m_fenetres == null) {
	    m_fenetres = new HashMap<Qualifiable, FenetreDescriptionContinue>();
	}
	if ((m_fenetres.get(quali) == null) || (!m_fenetres.get(quali).isVisible())) {
	    if (m_fenetres.get(quali) != null) {
		m_fenetres.get(quali).dispose();
	    }
	    m_fenetres.put(quali, new FenetreDescriptionContinue(frame, don, quali));
	}
	m_fenetres.get(quali).setVisible(true);
    }

    public static void masquer() {
	if (m_fenetres != null) {
	    final Set<Map.Entry<Qualifiable, FenetreDescriptionContinue>> entrees = m_fenetres.entrySet();
	    final Iterator<Map.Entry<Qualifiable, FenetreDescriptionContinue>> iter = entrees.iterator();
	    while (iter.hasNext()) {
		final Map.Entry<Qualifiable, FenetreDescriptionContinue> entree = iter.next();
		final Qualifiable cle = entree.getKey();
		// Only hides; the next montrer for that key finds it invisible, disposes it and builds a
		// new one.
		m_fenetres.get(cle).setVisible(false);
	    }
	}
    }

    /**
     * This method initializes this
     */
    private void initialize() {
	// The dialog is not made visible here; montrer does that once it has stored the instance.
	this.setContentPane(getJPanel());
	this.pack();
	this.setResizable(true);
	this.setLocationRelativeTo(null);

    }

    /**
     * This method initializes jPanel
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel() {
	if (this.jPanel == null) {

	    this.jLabelNominales = new JLabel();
	    this.jLabelNominales.setText(IHM.getXmlLangue().getElement("LNominale") + " :");

	    this.jLabelContinues = new JLabel();
	    this.jLabelContinues.setText(IHM.getXmlLangue().getElement("LContinue") + " :");

	    this.jPanel = new JPanel();

	    this.jPanel.setLayout(new GridBagLayout());

	    final GridBagConstraints gbcpanel = new GridBagConstraints();
	    // gridx 0 with gridy RELATIVE places each added component on the row below the previous
	    // one, so the order of the add calls fixes the top-to-bottom order.
	    gbcpanel.gridx = 0;
	    gbcpanel.gridy = GridBagConstraints.RELATIVE;
	    gbcpanel.fill = GridBagConstraints.HORIZONTAL;
	    // Lists get a 15-pixel bottom gap to separate the two groups; labels get none, so each
	    // sits right above its list.
	    gbcpanel.insets = new Insets(0, 15, 15, 15);

	    final GridBagConstraints gbcLabel = new GridBagConstraints();
	    gbcLabel.gridx = 0;
	    gbcLabel.gridy = GridBagConstraints.RELATIVE;
	    gbcLabel.fill = GridBagConstraints.HORIZONTAL;
	    gbcLabel.insets = new Insets(0, 15, 0, 15);

	    this.jPanel.add(this.jLabelContinues, gbcLabel);
	    this.jPanel.add(getJScrollPaneContinues(), gbcpanel);

	    this.jPanel.add(this.jLabelNominales, gbcLabel);
	    this.jPanel.add(getJScrollPaneNominales(), gbcpanel);

	}
	return this.jPanel;
    }

    /**
     * This method initializes jScrollPaneContinues
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPaneContinues() {
	if (this.jScrollPaneContinues == null) {
	    this.jScrollPaneContinues = new JScrollPane();
	    this.jScrollPaneContinues.setViewportView(getJListContinues());
	}
	return this.jScrollPaneContinues;
    }

    /**
     * This method initializes jListContinues
     * 
     * @return javax.swing.JList
     */
    private JList getJListContinues() {
	if (this.jListContinues == null) {
	    this.jListContinues = new JList();

	    // The set orders by the comparator, so toArray below yields the variables from smallest to
	    // largest absolute description.
	    SortedSet<Object> vect = new TreeSet<Object>(getComparateur());
	    vect.addAll(m_don.getVariablesMoyennes());
	    // Keeps the qualifiable out of its own list.
	    vect.removeIf(m_quali::equals);

	    this.jListContinues.setListData(vect.toArray());

	    this.jListContinues.setCellRenderer(new DescriptionCellRenderer(m_quali));
	}
	return this.jListContinues;
    }

    /**
     * This method initializes jScrollPaneNominales
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPaneNominales() {
	if (this.jScrollPaneNominales == null) {
	    this.jScrollPaneNominales = new JScrollPane();
	    this.jScrollPaneNominales.setViewportView(getJListNominales());
	}
	return this.jScrollPaneNominales;
    }

    /**
     * This method initializes jListNominales
     * 
     * @return javax.swing.JList
     */
    private JList getJListNominales() {
	if (this.jListNominales == null) {
	    this.jListNominales = new JList();

	    SortedSet<Object> vect = new TreeSet<Object>(getComparateur());
	    vect.addAll(m_don.getNominales());
	    // Same sorting and self-exclusion as for the continuous list.
	    vect.removeIf(m_quali::equals);

	    this.jListNominales.setListData(vect.toArray());
	    this.jListNominales.setCellRenderer(new DescriptionCellRenderer(m_quali));
	}
	return this.jListNominales;
    }

    /**
     * Orders variables by the absolute value of their description against the
     * current qualifiable.
     */
    protected Comparator<Object> getComparateur() {
	return new Comparator<Object>() {

	    // Ascending order, smallest absolute description first; descriptions -0.3 and 0.1 sort as
	    // 0.1, then -0.3. Distinct variables of equal magnitude, or objects of different kinds
	    // (val 0), are ordered by identity hash, so the set keeps both and the order is consistent.
	    @Override
	    public int compare(Object o1, Object o2) {

		double val = 0;
		if ((o1 instanceof Nominale) && (o2 instanceof Nominale)) {
		    val = Math.abs(m_quali.getDescNom((Nominale) o1)) - Math.abs(m_quali.getDescNom((Nominale) o2));
		} else if ((o1 instanceof ContinueAnalysee) && (o2 instanceof ContinueAnalysee)) {
		    val = Math.abs(m_quali.getDescCont((ContinueAnalysee) o1)) - Math.abs(m_quali.getDescCont((ContinueAnalysee) o2));
		}
		// Equal objects return 0 before the tie-break, so a variable added twice is kept once.
		if (o1.equals(o2)) {
		    return 0;
		}
		if (val == 0) {
		    return Integer.compare(System.identityHashCode(o1), System.identityHashCode(o2));
		}
		// val is the first magnitude minus the second, so a positive val puts o1 after o2:
		// magnitudes 0.3 and 0.1 give 0.2 and return 1.
		if (val > 0) {
		    return 1;
		}
		return -1;
	    }
	};
    }

    private class DescriptionCellRenderer implements ListCellRenderer {

	/**
	 * The qualifiable whose descriptions are looked up for each cell; windows built by this class
	 * pass their own m_quali.
	 */
	private Qualifiable m_qualiRenderer;

	public DescriptionCellRenderer(Qualifiable quali) {
	    this.m_qualiRenderer = quali;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
	    // Only Nominale and ContinueAnalysee values get a description; any other type renders as a
	    // fixed error label. The selection and focus flags are not used, so selected cells look
	    // the same as others.
	    if (value instanceof Nominale) {
		final Nominale nom = (Nominale) value;
		return getLabel(nom, this.m_qualiRenderer.getDescNom(nom));
	    } else if (value instanceof ContinueAnalysee) {
		final ContinueAnalysee cont = (ContinueAnalysee) value;
		return getLabel(cont, this.m_qualiRenderer.getDescCont(cont));
	    }
	    return new JLabel("*error");
	}

	private Component getLabel(Variable var, double val) {
	    final JLabel label = new JLabel(var.getAnnotation());
	    // Only small non-zero values get a sign colour: 0.03 takes the positive colour and -0.01
	    // the negative one, while 0, 0.05, 0.2 or -0.4 all take the zero colour.
	    if ((val > 0) && (val < 0.05)) {
		label.setForeground(Constantes.COULEUR_HABILLAGE_CONTINUE_POSITIF);
	    } else if ((val < 0) && (val > -0.05)) {
		label.setForeground(Constantes.COULEUR_HABILLAGE_CONTINUE_NEGATIF);
	    } else {
		label.setForeground(Constantes.COULEUR_HABILLAGE_CONTINUE_ZERO);
	    }
	    return label;
	}

    }

}
