/*
 * Callback for int status changes, named 0 to 4, plus success.
 */
package unnamed;

public interface StatusCallback {
    int STATUS_ZERO = 0;
    int STATUS_ONE = 1;
    int STATUS_TWO = 2;
    int STATUS_THREE = 3;
    int STATUS_FOUR = 4;

    void onStatusChanged(int status);

    void onSuccess();
}
