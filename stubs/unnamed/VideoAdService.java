// Stand-in for the ad SDK's interstitial video service, looked up through ServiceLocator: it shows the ad SDK
// stand-in's full-screen placeholder (AdLoader) and reports once it is closed.
package unnamed;

import android.app.Activity;

import com.yao.guang.adcore.ad.loader.AdLoader;

public class VideoAdService {

    public void show(Activity activity, boolean isNeedBack, ResultListener listener) {
        AdLoader loader = new AdLoader(activity, "interstitial");
        loader.setListener(new AdLoader.Listener() {
            @Override
            public void onLoaded() {
                if (!loader.show(activity, null) && listener != null) listener.onFailure("cannot show");
            }

            @Override
            public void onFailed(int code, String message) {
                if (listener != null) listener.onFailure(message);
            }

            @Override
            public void onShown() {
            }

            @Override
            public void onClicked() {
            }

            @Override
            public void onRewarded() {
            }

            @Override
            public void onClosed() {
                if (listener != null) listener.onResult(new ResultData());
            }
        });
        loader.load();
    }
}
