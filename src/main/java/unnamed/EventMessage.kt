package unnamed

/** An app-wide event: a [code] and an optional payload. */
class EventMessage<out T>(val code: Int, val data: T? = null)
