// Stand-in for the ad SDK's login token, which cannot be had: the token text and the time given with it.
package unnamed;

public class LoginToken {

    private final String token;
    private final long time;

    public LoginToken(String token, long time) {
        this.token = token;
        this.time = time;
    }

    public String getToken() {
        return token;
    }
}
