/*
 * Read-only delegate contract: getValue returns a D for a T owner.
 */
package unnamed

import kotlin.reflect.KProperty

@SinceKotlin("1.4")
public interface PropertyDelegate<T, D> {
    public fun getValue(thisRef: T, property: KProperty<*>): D
}
