package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * The app's event bus: [post] hands an [EventMessage] to everyone subscribed through
 * [toObservable] at that moment. [getInstance], [getDefault] and [instance] are the same bus.
 */
object EventBus {

    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    @get:JvmName("instanceValue")
    val instance: EventBus
        get() = this

    fun getInstance(): EventBus = this

    fun getDefault(): EventBus = this

    fun post(event: EventMessage<Any?>) {
        bus.onNext(event)
    }

    /** Any other event object, for subscribers to its own class. */
    fun post(event: Any) {
        bus.onNext(event)
    }

    fun <T> toObservable(type: Class<T>): Observable<T> = bus.ofType(type)
}
