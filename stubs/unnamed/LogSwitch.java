// Stand-in for the ad SDK's log switch, which cannot be had.
package unnamed;

public class LogSwitch {
    public static boolean enabled;
}
