// Stands in for VasDolly's ChannelReaderUtil (com.tencent.vasdolly:helper, not served), which reads
// the channel written into the signed APK. An app run here has no such APK, so the channel comes
// from the "vasdolly.channel" setting (a system property), and is null when that is not set.
package com.tencent.vasdolly.helper;

import android.content.Context;

public final class ChannelReaderUtil {

    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        return System.getProperty("vasdolly.channel");
    }
}
