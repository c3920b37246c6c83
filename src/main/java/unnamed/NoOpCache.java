package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache;

/**
 * 空操作缓存实现类
 * MemoryCache 接口的空实现，不保存任何内容
 * 放入的非空资源直接交给监听器处理
 */
public class NoOpCache implements MemoryCache {
    public ResourceRemovedListener listener;

    /**
     * @return 总是返回0
     */
    @Override
    public long getMaxSize() {
        return 0;
    }

    /**
     * 空操作
     */
    @Override
    public void clearMemory() {
        // no op
    }

    /**
     * 将资源放入缓存
     * 如果资源不为空，将其传递给监听器处理
     * @param key 资源的缓存键
     * @param resource 要缓存的资源
     * @return 总是返回null
     */
    @Override
    public @Nullable Resource<?> put(@NonNull Key key, @Nullable Resource<?> resource) {
        // Nothing is stored, so a non-null resource goes straight to the listener. setResourceRemovedListener must be
        // called first, otherwise listener is null and this throws NullPointerException.
        if (resource != null) {
            listener.onResourceRemoved(resource);
        }
        return null;
    }

    /**
     * 空实现，总是返回null
     * @param key 资源的缓存键
     * @return 总是返回null
     */
    @Override
    public @Nullable Resource<?> remove(@NonNull Key key) {
        // This is always a miss, because put never keeps anything.
        return null;
    }

    /**
     * 获取当前缓存大小
     * @return 当前缓存大小为0
     */
    @Override
    public long getCurrentSize() {
        return 0;
    }

    /**
     * 设置大小乘数
     * 空操作
     * @param multiplier 大小乘数
     */
    @Override
    public void setSizeMultiplier(float multiplier) {
        // no op
    }

    /**
     * 设置缓存监听器
     * @param listener 缓存监听器
     */
    @Override
    public void setResourceRemovedListener(@NonNull ResourceRemovedListener listener) {
        this.listener = listener;
    }

    /**
     * 空操作
     * @param level 等级
     */
    @Override
    public void trimMemory(int level) {
        // no op
    }
}
