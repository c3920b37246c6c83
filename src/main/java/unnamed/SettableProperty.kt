package unnamed

/**
 * A property whose value can be read and set.
 *
 * @param V the value's type.
 */
public interface SettableProperty<V> : ValueGetter<V>, ValueSetter<V> {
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
    public val setter: Setter<V>

    /**
     * Setter of this property.
     *
     * @param V the value's type.
     */
    public interface Setter<V> : ValueSetter.Setter<V>, Function1<V, Unit>
}
