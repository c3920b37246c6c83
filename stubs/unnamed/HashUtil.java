// Stand-in for the ad SDK's hash helper, which cannot be had: the MD5 of the text, in hex.
package unnamed;

import com.blankj.utilcode.util.EncryptUtils;

public class HashUtil {

    public static String hash(String content) {
        return EncryptUtils.encryptMD5ToString(content);
    }
}
