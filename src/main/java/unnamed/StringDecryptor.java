package unnamed;

/** Hidden-string stand-in: returns its first argument unchanged and decrypts nothing. */
public final class StringDecryptor {

    private StringDecryptor() {
    }

    public static String decrypt(String data, String key) {
        return data;
    }
}
