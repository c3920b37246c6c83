// Stand-in for the ad SDK's ad-revenue counter, which cannot be had: no ad earns anything here.
package unnamed;

import java.math.BigDecimal;

public class RevenueTracker {

    private static final RevenueTracker instance = new RevenueTracker();

    public static RevenueTracker getInstance() {
        return instance;
    }

    public BigDecimal getTotalRevenue() {
        return BigDecimal.ZERO;
    }
}
