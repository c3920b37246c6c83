// Stands in for LitePal's SaveCallback (org.litepal, not served).
package org.litepal.crud.callback;

public interface SaveCallback {
    void onFinish(boolean success);
}
