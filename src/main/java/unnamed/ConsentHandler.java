package unnamed;

import android.content.Context;

public interface ConsentHandler {

    /**
     * 初始化
     * @param contextWrapper Context
     */
    void initialize(Context contextWrapper);

    /**
     * 请求权限
     * @param callback 结果回调
     */
    void requestPermission(final Callback<Boolean> callback);

}
