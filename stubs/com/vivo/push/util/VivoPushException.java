// Stand-in for vivo's push client exception (a device push service that can't be had here).
package com.vivo.push.util;

public class VivoPushException extends Exception {

    public VivoPushException(String message) {
        super(message);
    }
}
