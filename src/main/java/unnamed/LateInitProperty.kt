/*
 * Lets a non-null delegated property start unset and fail loudly when read before its first write;
 * every write replaces the held value.
 */
package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class LateInitProperty<T : Any> : ReadWriteProperty<Any?, T> {

    var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // A null backing value means nothing was set yet, so the read throws naming the property.
        return value ?: error("Property ${property.name} should be initialized before get.")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
