// Stand-in for the install-attribution SDK's start settings (started by AdSdk.initAttribution), which cannot be
// had: it holds what it is given.
package unnamed;

public class AttributionConfig {

    private final String appId;
    private final String channel;
    private int platform;
    private boolean async;
    private boolean autoInit;
    private boolean debugMode;
    private boolean required;

    public AttributionConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }

    public void setAutoInit(boolean autoInit) {
        this.autoInit = autoInit;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }
}
