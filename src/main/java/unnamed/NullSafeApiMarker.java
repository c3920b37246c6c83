package unnamed;

import com.google.android.exoplayer2.util.NonNullApi;

/**
 * 非空API标记接口
 *
 * <p>标注了 {@link NonNullApi} 的空接口。
 */
@NonNullApi
public interface NullSafeApiMarker {}
