/*
 * Reports errors in modal message dialogs in two ways. The static display and addText calls
 * collect messages, newest first, in one shared text area and start a 500 ms Swing timer. When the
 * timer fires, a single dialog shows the whole batch with its count, after which the timer stops
 * and the batch is cleared. The constructors instead show one message or one stack trace at once,
 * each in its own text area.
 */
package ihm;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Timer;

public class FenetreErreur implements ActionListener {

    private static JTextArea m_textArea;
    private static String m_messages;
    private static int m_count;
    private static Timer m_timer;

    public static void display(String msg) {
	addText(msg);
    }

    public static void display(Exception e) {
	StringWriter sw = new StringWriter();
	PrintWriter pw = new PrintWriter(sw);
	e.printStackTrace(pw);
	display(sw.toString());
    }

    public static void addText(String msg) {
	JTextArea texteArea = getTextArea();
	m_count++;
	// Prepends each message: calls with A then B leave B, the separator, A, the separator, and the
	// header then reads 2 errors.
	m_messages = msg + "\n=========================\n" + m_messages;
	texteArea.setText(m_count + " errors:\n==================================================\n" + m_messages);
	// Messages added before the timer fires share one dialog.
	m_timer.start();
    }

    public static JTextArea getTextArea() {
	// Lazily creates the area and resets the count, messages and timer together; addText relies on
	// this to have a timer to start.
	if (m_textArea == null) {
	    JTextArea textArea = new JTextArea();
	    textArea.setFont(new Font("SansSerif", Font.PLAIN, 10));
	    textArea.setEditable(false);
	    m_textArea = textArea;
	    m_count = 0;
	    m_messages = "";
	    m_timer = createTimer();
	}
	return m_textArea;
    }

    /**
     * Shows the accumulated messages in one dialog, then resets them.
     */
    private static Timer createTimer() {
	ActionListener action = new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent event) {
		final JScrollPane scrollPane = new JScrollPane(m_textArea);
		scrollPane.setPreferredSize(new Dimension(375, 500));
		String erreur = "erreur";
		// Falls back to a fixed title when no language file is loaded.
		if (IHM.getXmlLangue() != null) {
		    erreur = IHM.getXmlLangue().getElement("erreur");
		}
		JOptionPane.showMessageDialog(new JFrame(), scrollPane, erreur, JOptionPane.ERROR_MESSAGE);
		// showMessageDialog blocks until the dialog is closed, so the timer is stopped and the
		// batch cleared only afterwards; the next addText starts a fresh batch.
		m_timer.stop();
		m_count = 0;
		m_messages = "";
	    }
	};
	return new Timer(500, action);
    }

    /**
     * Crée une nouvelle instance de FenetreErreur.
     */
    public FenetreErreur(String msg) {
	JTextArea textArea = new JTextArea();
	textArea.setFont(new Font("SansSerif", Font.PLAIN, 10));
	textArea.setEditable(false);
	textArea.setText(msg);
	JScrollPane scrollPane = new JScrollPane(textArea);
	scrollPane.setPreferredSize(new Dimension(375, 500));
	String erreur = "erreur";
	if (IHM.getXmlLangue() != null) {
	    erreur = IHM.getXmlLangue().getElement("erreur");
	}
	JOptionPane.showMessageDialog(new JFrame(), scrollPane, erreur, JOptionPane.ERROR_MESSAGE);
    }

    public FenetreErreur(Exception e) {
	JTextArea textArea = new JTextArea();
	textArea.setFont(new Font("SansSerif", Font.PLAIN, 10));
	textArea.setEditable(false);
	StringWriter sw = new StringWriter();
	PrintWriter pw = new PrintWriter(sw);
	e.printStackTrace(pw);
	textArea.setText(sw.toString());
	JScrollPane scrollPane = new JScrollPane(textArea);
	scrollPane.setPreferredSize(new Dimension(375, 150));
	String erreur = "erreur";
	if (IHM.getXmlLangue() != null) {
	    erreur = IHM.getXmlLangue().getElement("erreur");
	}
	JOptionPane.showMessageDialog(new JFrame(), scrollPane, erreur, JOptionPane.ERROR_MESSAGE);
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
    }
}
