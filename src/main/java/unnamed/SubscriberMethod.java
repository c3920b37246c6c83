package unnamed;

import org.greenrobot.eventbus.ThreadMode;

public class SubscriberMethod {
    public final String methodName;

    /**
     * 线程模型，如POSTING：在哪个线程发起的，就在哪个线程接收
     * <p>
     * ASYNC：在非UI线程
     */
    public final ThreadMode threadMode;

    /**
     * 事件类型
     */
    public final Class<?> eventType;
    /**
     * The shorter constructors set this to 0.
     */
    public final int priority;

    /**
     * 表示粘性，在发送完事件后进行订阅也能接收到事件
     */
    public final boolean sticky;

    /**
     * eventType comes before threadMode in the arguments, unlike the field order.
     */
    public SubscriberMethod(String methodName, Class<?> eventType, ThreadMode threadMode,
                            int priority, boolean sticky) {
        this.methodName = methodName;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * Defaults to POSTING thread mode, priority 0 and not sticky.
     */
    public SubscriberMethod(String methodName, Class<?> eventType){
        this(methodName, eventType,
                ThreadMode.POSTING, 0, false);
    }

    /**
     * Same defaults as above except for the given thread mode.
     */
    public SubscriberMethod(String methodName, Class<?> eventType, ThreadMode threadMode){
        this(methodName, eventType,
                threadMode, 0, false);
    }

}
