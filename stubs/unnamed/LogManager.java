// Stand-in for the ad SDK's log manager, which cannot be had: it holds the log categories it is given.
package unnamed;

import com.yao.guang.base.log.LogConfigE;

public class LogManager {

    private static final LogManager instance = new LogManager();
    private LogConfigE[] configs = new LogConfigE[0];

    public static LogManager getInstance() {
        return instance;
    }

    public void setConfigs(LogConfigE[] configs) {
        this.configs = configs;
    }
}
