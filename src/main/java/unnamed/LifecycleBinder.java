/*
 * Attaches a LifecycleObserver to an Activity's lifecycle and returns the delegate that bind
 * chose, which unbind needs to detach the observer again. A FragmentActivity's own androidx
 * Lifecycle is used directly. Any other Activity gets a headless LifecycleFragment added under a
 * fixed tag, and observers are attached to that fragment's lifecycle, so observers bound to one
 * such Activity share the same container.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.yao.guang.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.yao.guang.adcore.ad.lifecycle.LifecycleFragment;

/**
 * 用于绑定Activity/Fragment的生命周期
 */
public class LifecycleBinder {
    /**
     * 绑定生命周期
     */
    public static LifecycleDelegate bind(Activity activity, LifecycleObserver observer) {
        LifecycleDelegate delegate;
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity)
            activity;
            delegate = new ActivityLifecycleDelegate(fragmentActivity);
        } else {
            delegate = new FragmentLifecycleDelegate(activity);
        }
        delegate.addObserver(observer);
        return delegate;
    }

    /**
     * 取消绑定生命周期
     */
    public static void unbind(LifecycleDelegate delegate, LifecycleObserver observer) {
        // Both delegate kinds look the Lifecycle up again from their Activity, so unbind works as
        // long as it gets the delegate bind returned.
        if (delegate != null) {
            delegate.removeObserver(observer);
        }
    }

    /**
     * 生命周期代理接口
     */
    public interface LifecycleDelegate {
        /**
         * @param observer 添加观察者
         */
        void addObserver(LifecycleObserver observer);
        /**
         * @param observer 移除观察者
         */
        void removeObserver(LifecycleObserver observer);
    }

    /**
     * 生命周期代理实现类:利用目标Activity的生命周期
     */
    public static final class ActivityLifecycleDelegate implements LifecycleDelegate {

        public final FragmentActivity activity;

        public ActivityLifecycleDelegate(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void addObserver(LifecycleObserver observer) {
            // Unlike the fragment path, an AutoUnregisterLifeObserver is not given bindLifecycle
            // here.
            activity.getLifecycle().addObserver(observer);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            activity.getLifecycle().removeObserver(observer);
        }
    }

    /**
     * 生命周期代理实现类:创建空Fragment，使用Fragment的生命周期
     */
    public static final class FragmentLifecycleDelegate implements LifecycleDelegate {

        //容器Fragment的tag
        public static final String TAG = "ygsdk_life_fragment";

        public final Activity activity;

        public FragmentLifecycleDelegate(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void addObserver(LifecycleObserver observer) {
            // The transaction is begun on every call but committed only when the container
            // fragment has to be created; otherwise it is left unused.
            FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
            // Looking up by TAG lets repeated bind calls on one Activity reuse a single container
            // fragment.
            Fragment fragment = activity.getFragmentManager().findFragmentByTag(TAG);
            if (fragment == null) {
                //如果容器Fragment不存在则创建并添加它
                fragment = new LifecycleFragment();
                fragmentTransaction.add(fragment, TAG);
                //提交事务
                fragmentTransaction.commitAllowingStateLoss();
            }
            //获取生命周期代理
            Lifecycle lifecycle = ((LifecycleOwner) fragment).getLifecycle();
            // bindLifecycle has to come before addObserver, because addObserver can dispatch
            // catch-up events to the new observer straight away.
            if (observer instanceof AutoUnregisterLifeObserver) {
                //如果想要自动解绑
                //需要提前绑定生命周期
                ((AutoUnregisterLifeObserver) observer).bindLifecycle(lifecycle);
            }
            //为容器Fragment绑定观察者
            lifecycle.addObserver(observer);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            // If no fragment carries TAG, nothing was attached through this path and the call does
            // nothing; the cast relies on the tagged fragment being the LifecycleOwner added by
            // addObserver.
            Fragment fragment = activity.getFragmentManager().findFragmentByTag(TAG);
            if (fragment != null) {
                //获取生命周期代理
                Lifecycle lifecycle = ((LifecycleOwner) fragment).getLifecycle();
                //移除观察者
                lifecycle.removeObserver(observer);
            }
        }
    }

}
