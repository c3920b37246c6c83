package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * 资源转换接口
 * <p>定义按目标尺寸对资源对象进行转换的操作
 *
 * @param <T> 资源对象的类型
 */
public interface ResourceTransformation<T> extends Key {
    /**
     * 对资源进行转换处理
     *
     * @param context 上下文
     * @param resource 待处理的资源对象
     * @param outWidth 目标输出的宽度
     * @param outHeight 目标输出的高度
     * @return 返回转换后的资源对象
     */
    @NonNull
    Resource<T> transform(
            @NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight);
}
