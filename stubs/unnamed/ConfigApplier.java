// Stand-in for the ad SDK's step that applies its product-id switch, which cannot be had: it holds the switch.
package unnamed;

public class ConfigApplier {

    private static boolean productIdEnabled;

    public static void apply(boolean enableProductId) {
        productIdEnabled = enableProductId;
    }
}
