/*
 * Swing panel that offers a fixed list of stroke samples in a combo box and reports the stroke of
 * the chosen one. Each sample draws itself as a list cell, and picking an entry moves keyboard
 * focus away from the box.
 */
package org.jfree.ui;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class StrokeChooserPanel extends JPanel {
    
    private static final long serialVersionUID = 7883060126927110804L;
    
    private JComboBox selector;
    
    public StrokeChooserPanel(StrokeSample current, 
                              StrokeSample[] available) {
        super();
        setLayout(new BorderLayout());
        this.selector = new JComboBox<>(available);
        this.selector.setSelectedItem(current);
        // One StrokeSample instance acts as the cell renderer for every entry in the list.
        this.selector.setRenderer(new StrokeSample(new BasicStroke(1.0f)));
        add(this.selector);
        this.selector.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                getSelector().transferFocus();    
            }
        });
    }
    
    protected final JComboBox getSelector() {
        return this.selector;   
    }
    
    public Stroke getSelectedStroke() {
        // If no item is selected, the cast gives null and getStroke throws.
        StrokeSample sample = (StrokeSample) this.selector.getSelectedItem();
        return sample.getStroke();
    }
    
}
