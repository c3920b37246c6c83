package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * 位图提供者接口
 * 根据请求提供位图资源
 */
public interface BitmapProvider {

    /**
     * 提供位图资源
     * 根据请求参数返回合适的位图
     *
     * @param request 位图请求
     * @return 返回位图资源，如果无法提供则返回null
     */
    @Nullable
    Bitmap provide(BitmapRequest request);
}
