/*
 * Callback that receives a new width and height as ints.
 */
package unnamed;

public interface DimensionListener {
    void onDimensionsChanged(int width, int height);
}
