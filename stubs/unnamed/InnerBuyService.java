// Stand-in for the ad SDK's purchase service (renamed into this package in the tree): billing cannot be had here,
// so no purchase is ever made; every one is answered unpaid through its failure callback.
package unnamed;

import android.app.Activity;

import com.yao.guang.base.services.function.FunctionInnerBuy;

public class InnerBuyService implements FunctionInnerBuy {

    @Override
    public void buy(Activity activity, int payType, BuyParams params, OnSuccess onSuccess, OnFailure onFailure) {
        if (onFailure != null) onFailure.onFailure(new PayError("payment is not available"));
    }

    @Override
    public void setUserId(String userId) {
    }
}
