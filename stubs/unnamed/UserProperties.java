// Stand-in for the ad SDK's user properties, which cannot be had: it holds the tags it is given. No device id is
// set on them here, so AdSdk takes the provider's.
package unnamed;

public class UserProperties {

    private String attribute;
    private String userTag;
    private String superTag;

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public void setSuperTag(String superTag) {
        this.superTag = superTag;
    }

    public String getDeviceId() {
        return null;
    }
}
