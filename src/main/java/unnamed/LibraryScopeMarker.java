package unnamed;

import androidx.annotation.RestrictTo;

/**
 * 库范围标记接口
 *
 * <p>以 {@link RestrictTo} 限定为 LIBRARY 范围的空接口，仅供库内部使用。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryScopeMarker {}
