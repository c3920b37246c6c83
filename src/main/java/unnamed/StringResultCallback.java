package unnamed;

/**
 * Interface for callback to handle string results
 */
public interface StringResultCallback {
    /**
     * Called when the operation is successful
     * @param str1 first resulting string
     * @param str2 second resulting string
     */
    void onSuccess(String str1, String str2);

    void onError();
}
