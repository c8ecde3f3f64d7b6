/*
 * Unchecked IllegalArgumentException subtype that carries only the message passed to it.
 */
package org.jfree.data;

public class UnknownKeyException extends IllegalArgumentException {
    
    private static final long serialVersionUID = 1350355889177911948L;
    
    public UnknownKeyException(String message) {
        super(message);
    }
    
}
