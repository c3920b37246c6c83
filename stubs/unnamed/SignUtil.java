// Stand-in for the ad SDK's signer, which cannot be had: its keys are the SDK's, so this gives a plain SHA-256
// digest of the text, in hex, which no server checks.
package unnamed;

import com.blankj.utilcode.util.EncryptUtils;

public class SignUtil {

    public static String sign(String content) {
        return EncryptUtils.encryptSHA256ToString(content);
    }
}
