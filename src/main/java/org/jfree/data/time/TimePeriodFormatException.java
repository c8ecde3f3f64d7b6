/*
 * Unchecked IllegalArgumentException subtype holding only a message, so callers need not declare
 * it.
 */
package org.jfree.data.time;

public class TimePeriodFormatException extends IllegalArgumentException {

    private static final long serialVersionUID = 7632416890071037886L;

    
    public TimePeriodFormatException(String message) {
        super(message);
    }

}
