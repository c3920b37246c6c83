// Stand-in for the ad SDK's generic result callback (the one ConsentHandler takes), which cannot be had.
package unnamed;

public interface Callback<T> {
    void onSuccess(T result);
}
