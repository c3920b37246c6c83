package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.animation.content.Content;

/**
 * Both methods take the same matrix, so drawn output and reported bounds agree.
 */
public interface CanvasRenderer extends Content {
    /**
     * Draws onto the canvas with the given matrix and alpha.
     */
    void draw(Canvas canvas, Matrix matrix, int parentAlpha);

    /**
     * Writes the bounds of what is drawn under the given matrix into the rectangle.
     */
    void transformBounds(RectF bounds, Matrix matrix, boolean drawingText);
}
