/*
 * Plain holder of a key, a value and a long timestamp, with public mutable fields and getters.
 */
package unnamed;

public class TimedEntry {
    public String key;
    public String value;
    public long timestamp;

    public TimedEntry(String key, String value, long timestamp) {
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Boxes the primitive timestamp on every call.
     */
    public Long getTimestamp() {
        return Long.valueOf(this.timestamp);
    }

    public String getKey() {
        return this.key;
    }
}
