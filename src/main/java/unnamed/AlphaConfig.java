/*
 * Describes an alpha fade between alphaFrom and alphaTo and turns it into either an Animator or a
 * view Animation, each passed through the base class's setup method. Every setter marks the config
 * as customized. Until then, asking for the reverse direction swaps from and to; once customized,
 * the values are used exactly as set. reset restores 0 to 1 uncustomized, and both constructors
 * call it. The FADE_IN and FADE_OUT presets override reset to apply their values through the
 * setters, so they count as customized and do not swap when reversed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.FloatRange;

/**
 * 	透明度动画设置
 */
public class AlphaConfig extends AnimationConfig<AlphaConfig> {

    /** - {@link AlphaConfig#alphaFrom} 1f - {@link AlphaConfig#alphaTo}  0f 的渐退动画*/
    public static final AlphaConfig FADE_OUT = new AlphaConfig(true, true) {
        @Override
        public void reset() {
            super.reset();
            setAlphaFrom(1f);
            setAlphaTo(0f);
        }
    };

    /** - {@link AlphaConfig#alphaFrom} 0f - {@link AlphaConfig#alphaTo}  1f 的渐显动画*/
    public static final AlphaConfig FADE_IN = new AlphaConfig(true, true) {
        @Override
        public void reset() {
            super.reset();
            setAlphaFrom(0f);
            setAlphaTo(1f);
        }
    };

    public float alphaFrom = 0f;
    public float alphaTo = 1f;

    /**
     * Set by every setter and cleared only by reset; while true, the reverse flag no longer swaps
     * from and to.
     */
    public boolean customized = false;

    /** 重置 */
    @Override
    public void reset() {
        alphaFrom = 0f;
        alphaTo = 1f;
        customized = false;
    }

    public AlphaConfig() {
        super(false, false);
        reset();
    }

    /**
     * 未自定义时随方向颠倒 from 和 to
     */
    @Override
    public Animator createAnimator(boolean reverse) {
        // Example: an uncustomized 0 to 1 config with reverse true animates from 1 to 0, while
        // after setAlphaFrom(0.3f) the same call runs from 0.3 to 1.
        ObjectAnimator animator = ObjectAnimator.ofFloat(null,
                View.ALPHA,
                reverse && !customized ? alphaTo : alphaFrom,
                reverse && !customized ? alphaFrom : alphaTo);
        setupAnimator(animator);
        return animator;
    }

    /**
     * 设置透明度from，简化使用
     * @param alphaInt from
     */
    public AlphaConfig setAlphaFromInt(int alphaInt) {
        // Clamps into 0..255 before scaling, so 300 becomes 1.0, -5 becomes 0 and 128 becomes
        // about 0.502.
        alphaInt = Math.max(0, Math.min(0xFF, alphaInt));
        this.alphaFrom = alphaInt / (float) 0xFF;
        this.customized = true;
        return this;
    }

    /**
     * 设置透明度from，简化使用
     * @param alphaInt from
     */
    public AlphaConfig setAlphaFromIntValue(int alphaInt) {
        alphaInt = Math.max(0, Math.min(0xFF, alphaInt));
        this.alphaFrom = alphaInt / (float) 0xFF;
        this.customized = true;
        return this;
    }

    @Override
    public Animation createAnimation(boolean reverse) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(reverse && !customized ? alphaTo : alphaFrom,
                reverse && !customized ? alphaFrom : alphaTo);
        setupAnimation(alphaAnimation);
        return alphaAnimation;
    }

    /**
     * 设置透明度from
     * @param alpha from
     */
    public AlphaConfig setAlphaFrom(@FloatRange(from = 0.0, to = 1.0) final float alpha) {
        this.alphaFrom = alpha;
        this.customized = true;
        return this;
    }

    /**
     * 设置透明度to
     * @param alpha to
     */
    public AlphaConfig setAlphaTo(@FloatRange(from = 0.0, to = 1.0) final float alpha) {
        this.alphaTo = alpha;
        this.customized = true;
        return this;
    }

    public AlphaConfig(boolean isAnimatorSupplier, boolean isRecyclable) {
        super(isAnimatorSupplier, isRecyclable);
        reset();
    }

    @Override
    public String toString() {
        return "AlphaConfig{" +
                "alphaFrom=" + alphaFrom +
                ", alphaTo=" + alphaTo +
                '}';
    }
}
