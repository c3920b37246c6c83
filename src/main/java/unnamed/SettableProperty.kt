package unnamed

import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty0

/**
 * A property whose value can be read and set.
 *
 * @param V the value's type.
 */
public interface SettableProperty<V> : KProperty0<V>, KMutableProperty<V> {
    /**
     * Sets a value to a variable.
     *
     * @param value a value.
     */
    public fun set(value: V)

    /**
     * Returns the setter of this property.
     *
     * @return the setter of this property.
     */
    public override val setter: Setter<V>

    /**
     * Setter of this property.
     *
     * @param V the value's type.
     */
    public interface Setter<V> : KMutableProperty.Setter<V>, Function1<V, Unit>
}
