package unnamed

/**
 * Success side of a RetrofitHelper call. T is the whole parsed answer (usually HttpResult<X>); it is
 * read from the subclass's type argument, so callers subclass it with a concrete type.
 */
abstract class HttpCallback<T> {
    abstract fun onSuccess(result: T)
}
