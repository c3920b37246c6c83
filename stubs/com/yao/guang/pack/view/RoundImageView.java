// Stand-in for the ad SDK's RoundImageView: only what this tree uses.
package com.yao.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view; the SDK's version rounds its corners. */
public class RoundImageView extends ImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
