// Stand-in for vivo's push client callback (a device push service that can't be had here): only what this tree calls.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
