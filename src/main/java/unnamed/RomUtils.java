/*
 * Detects the device ROM type once and caches it for every later query. Detection reads five
 * system properties in fixed order through a shell command and takes the first that is non-empty.
 * If none is, it tries Build.DISPLAY, and finally falls back to the upper-case manufacturer name;
 * cachedRomType and romProperty hold the result. The boolean helpers compare that cached type with
 * one or two constants.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Rom类型检测工具类
 */
public class RomUtils {

    /**
     * The Rom constants are values assigned to cachedRomType and the Property constants are keys
     * passed to readSystemProperty, all produced by StringDecryptor.decrypt when the class
     * initialises.
     */
    public static final String firstRom = StringDecryptor.decrypt("", "");
    public static final String secondRom = StringDecryptor.decrypt("", "");
    public static final String displayRom = StringDecryptor.decrypt("", "");
    public static final String thirdRom = StringDecryptor.decrypt("", "");
    public static final String fifthRom = StringDecryptor.decrypt("", "");
    public static final String fourthRom = StringDecryptor.decrypt("", "");
    public static final String otherRom = StringDecryptor.decrypt("", "");
    public static final String firstRomProperty = StringDecryptor.decrypt("", "");
    public static final String secondRomProperty = StringDecryptor.decrypt("", "");
    public static final String thirdRomProperty = StringDecryptor.decrypt("", "");
    public static final String fifthRomProperty = StringDecryptor.decrypt("", "");
    public static final String fourthRomProperty = StringDecryptor.decrypt("", "");
    /**
     * Both stay null until isRomType first runs; only isRomType writes them.
     */
    public static String cachedRomType;
    public static String romProperty;

    public static String getRomType() {
        // isRomType is called only to fill the cache; its boolean result is discarded.
        if (cachedRomType == null) {
            isRomType("");
        }
        return cachedRomType;
    }

    public static String getRomVersion() {
        if (romProperty == null) {
            isRomType("");
        }
        return romProperty;
    }

    /**
     * Runs a command formed from a decrypted prefix plus key and returns the first line of its
     * output, or null when the output is empty or the command fails with an IOException.
     */
    public static String readSystemProperty(final String key) {
        String value = null;
        BufferedReader bufferedReader = null;
        try {
            Process process = Runtime.getRuntime().exec(StringDecryptor.decrypt("", "") + key);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String line = bufferedReader.readLine();
            bufferedReader.close();
            value = line;
        } catch (IOException e) {
            LogUtils.log(StringDecryptor.decrypt("", "") + key + StringDecryptor.decrypt("", "") + e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    public static boolean isRomType(String romType) {
        // Once cached, no further processes are started and the call only compares strings,
        // case-sensitively.
        if (cachedRomType != null) {
            return cachedRomType.equals(romType);
        } else if (!TextUtils.isEmpty(romProperty = readSystemProperty(firstRomProperty))) {
            cachedRomType = firstRom;
        } else if (!TextUtils.isEmpty(romProperty = readSystemProperty(secondRomProperty))) {
            cachedRomType = secondRom;
        } else if (!TextUtils.isEmpty(romProperty = readSystemProperty(thirdRomProperty))) {
            cachedRomType = thirdRom;
        } else if (!TextUtils.isEmpty(romProperty = readSystemProperty(fourthRomProperty))) {
            cachedRomType = fourthRom;
        } else if (!TextUtils.isEmpty(romProperty = readSystemProperty(fifthRomProperty))) {
            cachedRomType = fifthRom;
        } else if ((romProperty = Build.DISPLAY).toUpperCase().contains(displayRom)) {
            cachedRomType = displayRom;
        } else {
            // 无法识别时使用厂商名
            romProperty = StringDecryptor.decrypt("", "");
            cachedRomType = Build.MANUFACTURER.toUpperCase();
        }
        return cachedRomType.equals(romType);
    }

    public static boolean isOtherRom() {
        // Matches either otherRom or a second decrypted type name.
        return isRomType(otherRom) || isRomType(StringDecryptor.decrypt("", ""));
    }

    public static boolean isFourthRom() {
        return isRomType(fourthRom);
    }

    public static boolean isFifthRom() {
        return isRomType(fifthRom);
    }

    public static boolean isDisplayRom() {
        return isRomType(displayRom);
    }

    public static boolean isThirdRom() {
        return isRomType(thirdRom);
    }

    public static boolean isFirstRom() {
        return isRomType(firstRom);
    }

    public static boolean isSecondRom() {
        return isRomType(secondRom);
    }
}
