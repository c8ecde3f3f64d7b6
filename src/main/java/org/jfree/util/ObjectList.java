/*
 * List of objects addressed by index, whose public get, set and indexOf hand each call straight to
 * the inherited versions.
 */
package org.jfree.util;

public class ObjectList extends AbstractObjectList {
    
    private static final long serialVersionUID = 1773140988631151011L;

    public ObjectList() {
    }
    
    public ObjectList(int capacity) {
        super(capacity);
    }
    
    public Object get(int index) {
        return super.get(index);
    }

    public void set(int index, Object object) {
        super.set(index, object);
    }

    public int indexOf(Object object) {
        return super.indexOf(object);
    }
}
