/*
 * Checked exception that carries only a message, passed unchanged to Exception.
 */
package org.jfree.chart.renderer;

public class NotOutlierException extends Exception {
    private static final long serialVersionUID = -1818158593314158668L;

    public NotOutlierException(String message) {
        super(message);
    }
}
