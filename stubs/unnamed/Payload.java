// Stand-in for the ad SDK's log-report payload, which cannot be had: one key and its value.
package unnamed;

public class Payload {

    final String key;
    final String value;

    public Payload(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
