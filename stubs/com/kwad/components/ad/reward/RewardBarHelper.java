// Stand-in for the ad SDK's RewardBarHelper class: only the fields this tree reads and writes.
package com.kwad.components.ad.reward;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class RewardBarHelper {
    public static class BarStyle extends BaseJsonParse {
        public String eighthText;
        public String fifthText;
        public String firstText;
        public String fourthText;
        public String secondText;
        public String seventhText;
        public String sixthText;
        public int style;
        public String thirdText;
        public String title;
    }
}
