package unnamed;

/**
 * The app's hidden-string decoder. Every call in the tree passes its hidden text as the first argument;
 * this stand-in hands that argument back unchanged and decodes nothing.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String data, String key) {
        return data;
    }

    public static String decrypt(String data, String key) {
        return data;
    }

    public static String decodeStringFromCharCodes(String data, String key) {
        return data;
    }
}
