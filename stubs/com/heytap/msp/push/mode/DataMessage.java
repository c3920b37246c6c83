// Stand-in for OPPO's HeyTap push pass-through message (a device push service that can't be had here): only what this tree calls.
package com.heytap.msp.push.mode;

public class DataMessage {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
