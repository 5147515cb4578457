/*
 * Stand-in for LitePal's model base class (the LitePal ORM is not served): save() stores the
 * object's fields through org.litepal.LitePal.
 */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    /** The row id once saved; 0 before. */
    public transient long baseObjId;

    public boolean save() {
        long id = LitePal.save(this);
        if (id > 0) {
            baseObjId = id;
        }
        return id > 0;
    }
}
