// Stand-in for the ad SDK's in-app purchase function (com.yao.guang), which cannot be had. Only what the tree
// calls. Its one implementation here, unnamed.InnerBuyService, answers every purchase unpaid.
package com.yao.guang.base.services.function;

import android.app.Activity;

/** Buys a commodity through a pay channel (1 and 2 as the callers pass them). */
public interface FunctionInnerBuy {

    /** What to buy. */
    class BuyParams {
        private String commodityId;
        private int count;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /** Why a purchase did not go through. */
    class PayError {
        private final String message;

        public PayError(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public String errorMessage() {
            return message;
        }
    }

    interface OnSuccess {
        void onSuccess();
    }

    interface OnFailure {
        void onFailure(PayError error);
    }

    void buy(Activity activity, int payType, BuyParams params, OnSuccess onSuccess, OnFailure onFailure);

    /** Ties later purchases to the signed-in user. */
    void setUserId(String userId);
}
