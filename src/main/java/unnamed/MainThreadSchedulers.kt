/*
 * Passes RxJava's trampoline scheduler and the Android main-thread scheduler to SchedulerBase.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MainThreadSchedulers<T : Any> : SchedulerBase<T>(Schedulers.trampoline(), AndroidSchedulers.mainThread())
