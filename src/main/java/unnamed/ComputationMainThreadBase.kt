package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 主线程与工作线程切换
 */
class ComputationMainThreadBase<T> : SchedulerBase<T>(Schedulers.computation(), AndroidSchedulers.mainThread())
