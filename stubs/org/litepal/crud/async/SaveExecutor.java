// Stands in for LitePal's SaveExecutor (org.litepal, not served): the save has already run; the
// listener gets its result at once.
package org.litepal.crud.async;

import org.litepal.crud.callback.SaveCallback;

public class SaveExecutor {

    private final boolean success;

    public SaveExecutor(boolean success) {
        this.success = success;
    }

    public void listen(SaveCallback callback) {
        if (callback != null) callback.onFinish(success);
    }
}
