// Stands in for LitePal's LitePalSupport (org.litepal, not served): the base of a stored model;
// save/delete act on the in-memory rows of LitePal's stand-in.
package org.litepal.crud;

import org.litepal.LitePal;
import org.litepal.crud.async.SaveExecutor;

public class LitePalSupport {

    public boolean save() {
        return LitePal.save(this);
    }

    public SaveExecutor saveAsync() {
        return new SaveExecutor(save());
    }

    public int delete() {
        return LitePal.delete(this);
    }
}
