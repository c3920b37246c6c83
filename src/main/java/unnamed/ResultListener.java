/*
 * Callback pair: a failure message string, or a ResultData response.
 */
package unnamed;

public interface ResultListener {

    void onFailure(String message);

    void onResult(ResultData response);
}
