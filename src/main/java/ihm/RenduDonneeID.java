package ihm;

import don.DonneeID;
import don.Modalite;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import outils.Constantes;

/**
 * One panel serves every cell: each call overwrites the two icons, the text and the tooltip. The
 * panel shows a ghost/visible icon, an active/illustrative icon and the annotation text in one
 * row.
 */
public class RenduDonneeID extends JPanel implements ListCellRenderer {

    /* -------------------------------------------------------------------- */
    /* Membres */
    /* -------------------------------------------------------------------- */

    private static final long serialVersionUID = -4503481361185338287L;

    private Gestionnaire m_gestionnaire;

    private JLabel icone_fantome;
    private JLabel icone_illus;
    private JLabel texte;

    /* -------------------------------------------------------------------- */
    /* Constructeur */
    /* -------------------------------------------------------------------- */

    /**
     * Constructeur de la classe. Ce renderer étend la classe Jpanel afin
     * d'afficher des icônes et du texte. La classe implémente
     * ListCellRenderer afin de pouvoir etre utilisée comme renderer par
     * la classe JList.
     * 
     * @param gestionnaire
     *            Une instance de la classe Gestionnaire
     */
    public RenduDonneeID(Gestionnaire gestionnaire) {
        m_gestionnaire = gestionnaire;
        // Leading alignment with zero gaps keeps the icons and the text flush left with no spacing
        // between them.
        setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
        icone_fantome = new JLabel();
        icone_illus = new JLabel();
        texte = new JLabel();
        icone_fantome.setOpaque(true);
        icone_illus.setOpaque(true);
        texte.setOpaque(true);
        texte.setHorizontalTextPosition(SwingConstants.LEFT);
        add(icone_fantome);
        add(icone_illus);
        add(texte);
    }

    /* -------------------------------------------------------------------- */
    /* Implementation de l'interface ListCellRenderer */
    /* -------------------------------------------------------------------- */

    /**
     * @param list
     *            La liste à afficher
     * @param element
     *            la cellule à afficher
     * @param index
     *            le numero d'index de la cellule
     * @param selected
     *            si la cellule est sélectionnée
     * @param focus
     *            si la cellule a le focus
     */
    @Override
    public Component getListCellRendererComponent(JList list, Object element, int index,
            boolean selected, boolean focus) {
        // Any other element returns the panel untouched, so it still shows the icons, text and
        // tooltip left by the previous cell. A selected cell takes the list's selection colours
        // (from the look and feel, as list may be null) and the focused one its focus border.
        if (element instanceof DonneeID) {
            Color fond = UIManager.getColor(selected ? "List.selectionBackground" : "List.background");
            setBackground(fond);
            for (JLabel label : new JLabel[] { icone_fantome, icone_illus, texte }) {
                label.setBackground(fond);
                label.setForeground(UIManager.getColor(selected ? "List.selectionForeground" : "List.foreground"));
            }
            setBorder(focus ? UIManager.getBorder("List.focusCellHighlightBorder") : BorderFactory.createEmptyBorder(1, 1, 1, 1));

            // tooltip text
            String statut = "";

            // Icones visible/fantome
            if (m_gestionnaire.isFantome((DonneeID) element)) {
                // The icon is loaded again from its file under IHM.m_dir on every render call.
                icone_fantome.setIcon(new ImageIcon(IHM.m_dir + Constantes.ICONE_FANTOME));
                statut += IHM.getXmlLangue().getElement("LInvisible");
            } else {
                icone_fantome.setIcon(new ImageIcon(IHM.m_dir + Constantes.ICONE_NON_FANTOME));
                statut += IHM.getXmlLangue().getElement("LVisible");
            }

            // The tooltip reads "<visibility> <and> <activity>", with every word taken from the
            // language XML.
            statut += " " + IHM.getXmlLangue().getElement("et") + " ";

            // Icones actif/illustratif
            if (((DonneeID) element).isActive()) {
                icone_illus.setIcon(new ImageIcon(IHM.m_dir + Constantes.ICONE_ACTIF));
                statut += IHM.getXmlLangue().getElement("CactifMF");
            } else {
                icone_illus.setIcon(new ImageIcon(IHM.m_dir + Constantes.ICONE_ILLUSTRATIF));
                statut += IHM.getXmlLangue().getElement("CillusMF");
            }
            // The tooltip is set on the shared panel, so it always belongs to the cell rendered
            // last.
            setToolTipText(statut);

            // Texte
            if ((element instanceof Modalite)) {
                Modalite mod = (Modalite) element;
                texte.setText(mod.getNominale().getAnnotation() + " : " + mod.getAnnotation());

            }
            else {
                texte.setText(((DonneeID) element).getAnnotation());
            }
            return this;
        }
        return this;
    }

    /* -------------------------------------------------------------------- */
    /* Methodes d'acces */
    /* -------------------------------------------------------------------- */

    /**
     * Retourne le texte affiché par ce renderer
     * 
     * @return Le texte affiché par ce renderer
     */
    public String getText() {
        // Returns the text of the cell rendered last, not of any particular cell.
        return texte.getText();
    }
}
