// Stand-in for the ad SDK's AdLoader (com.yao.guang), which cannot be had: it fills every request with a plain
// placeholder. Only what the app's ad wrapper (unnamed.AdManager) calls.
package com.yao.guang.adcore.ad.loader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Loads one ad for a position. The load always succeeds (reported on the main thread). Shown into a container,
 * the ad is a solid-colour view with the word "Ad" and a close control; shown without one, it is a full-screen
 * placeholder whose close control (or back) ends it, after which the video counts as watched and the reward as given.
 */
public class AdLoader {

    /** What the loader reports. */
    public interface Listener {
        void onLoaded();

        void onFailed(int code, String message);

        void onShown();

        void onClicked();

        /** Only for full-screen ads: the video was watched and the reward is given, just before onClosed. */
        void onRewarded();

        void onClosed();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final String position;
    private Listener listener;
    private boolean loaded;
    private boolean destroyed;
    private View placeholder;
    private Dialog screen;

    public AdLoader(Context context, String position) {
        this.context = context;
        this.position = position;
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        if (destroyed) return;
        MAIN.post(() -> {
            if (destroyed) return;
            if (context == null) {
                if (listener != null) listener.onFailed(-1, "no context");
                return;
            }
            loaded = true;
            if (listener != null) listener.onLoaded();
        });
    }

    public boolean isReady() {
        return loaded && !destroyed && placeholder == null && screen == null;
    }

    /** Shows the loaded ad in container, or full screen over activity when container is null. */
    public boolean show(Activity activity, ViewGroup container) {
        if (!isReady()) return false;
        if (container != null) {
            placeholder = placeholderView(container.getContext(), Color.rgb(255, 193, 7), v -> closePlaceholder());
            container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            if (activity == null || activity.isFinishing()) return false;
            screen = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            screen.setContentView(placeholderView(activity, Color.rgb(33, 150, 243), v -> screen.dismiss()));
            screen.setOnDismissListener(d -> closeScreen());
            screen.show();
        }
        if (listener != null) listener.onShown();
        return true;
    }

    /** Takes a shown ad away without a close report. */
    public void hide() {
        if (placeholder != null && placeholder.getParent() instanceof ViewGroup) {
            ((ViewGroup) placeholder.getParent()).removeView(placeholder);
        }
        placeholder = null;
        if (screen != null) {
            Dialog d = screen;
            screen = null;
            d.setOnDismissListener(null);
            d.dismiss();
        }
    }

    public void destroy() {
        hide();
        destroyed = true;
        loaded = false;
        listener = null;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    private void closePlaceholder() {
        hide();
        loaded = false;
        if (listener != null) listener.onClosed();
    }

    private void closeScreen() {
        screen = null;
        loaded = false;
        if (listener != null) listener.onRewarded();
        if (listener != null) listener.onClosed();
    }

    private View placeholderView(Context ctx, int colour, View.OnClickListener onClose) {
        FrameLayout root = new FrameLayout(ctx);
        root.setBackgroundColor(colour);
        root.setOnClickListener(v -> {
            if (listener != null) listener.onClicked();
        });
        TextView label = new TextView(ctx);
        label.setText("Ad");
        label.setTextColor(Color.BLACK);
        root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(ctx);
        close.setText("X");
        close.setTextColor(Color.BLACK);
        close.setPadding(24, 24, 24, 24);
        close.setContentDescription("close");
        close.setOnClickListener(onClose);
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return root;
    }
}
