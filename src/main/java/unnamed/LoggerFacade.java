package unnamed;

import android.content.Context;

import java.io.File;

/**
 * 本地库加载入口
 * 通过 vw3 实例加载本地库
 */
public class LoggerFacade {

    /**
     * 库加载器接口
     */
    public interface LibraryLoader {
        /**
         * 加载本地库
         *
         * @param context 上下文
         * @param supportedAbis 支持的ABI架构
         * @param libraryName 库名称
         * @param libraryDir 库目录
         * @param libraryLoader 加载器实例
         */
        void load(Context context, String[] supportedAbis, String libraryName, File libraryDir, vw3 libraryLoader);
    }

    /**
     * 日志接收器接口
     * 定义了日志输出的方法
     */
    public interface LogSink {
        void log(String message);
    }

    /**
     * 使用指定库名称加载本地库
     *
     * @param context 上下文
     * @param libraryName 库名称
     * @param path 库路径
     * @param callback 加载回调
     */
        public static void load(Context context, String libraryName, String path, LoadCallback callback) {
        // Each call builds a fresh vw3, so no loader state carries over from one load to the next.
        vw3 libraryLoader = new vw3();
        libraryLoader.gXyaQ(context, libraryName, path, callback);
    }

    /**
     * 使用指定库名称加载本地库
     *
     * @param context 上下文
     * @param libraryName 库名称
     */
        public static void load(Context context, String libraryName) {
        // The shorter overloads pass null for a missing path or callback, and vw3.gXyaQ receives
        // those nulls unchanged.
        load(context, libraryName, null, null);
    }

    /**
     * 使用指定库名称加载本地库
     *
     * @param context 上下文
     * @param libraryName 库名称
     * @param path 库路径
     */
        public static void load(Context context, String libraryName, String path) {
        load(context, libraryName, path, null);
    }

    /**
     * 使用指定库名称加载本地库
     *
     * @param context 上下文
     * @param libraryName 库名称
     * @param callback 加载回调
     */
        public static void load(Context context, String libraryName, LoadCallback callback) {
        load(context, libraryName, null, callback);
    }

    /**
     * 加载回调接口
     */
    public interface LoadCallback {
        void success();
        void onError(Throwable throwable);
    }

    /**
     * 创建新的加载器实例并调用其 rP14i 配置
     *
     * @return 配置后的加载器实例
     */
        public static vw3 createBuilder() {
        vw3 libraryLoader = new vw3();
        // The result of rP14i is returned, not libraryLoader itself, so callers get whatever that
        // call hands back.
        return libraryLoader.rP14i();
    }

    /**
     * 创建带日志接收器的加载器实例
     *
     * @param logSink 日志接收器
     * @return 配置了日志接收器的加载器实例
     */
        public static vw3 createBuilderWithLevel(LogSink logSink) {
        vw3 libraryLoader = new vw3();
        // The same pattern applies here: a new vw3 is created per call, and the return value of
        // Q8s0 is what the caller gets.
        return libraryLoader.Q8s0(logSink);
    }

    /**
     * 创建新的加载器实例并调用其 x5PVz 配置
     *
     * @return 配置后的加载器实例
     */
        public static vw3 createBuilderForUpload() {
        vw3 libraryLoader = new vw3();
        return libraryLoader.x5PVz();
    }

    /**
     * 本地库委托接口
     */
    public interface NativeLibraryDelegate {
        void loadLibrary(String libraryName);

        void setLibraryDir(String directory);

        String getLibraryPath(String libraryName);

        String mapLibraryName(String libraryName);

        String[] getSupportedAbis();
    }
}
