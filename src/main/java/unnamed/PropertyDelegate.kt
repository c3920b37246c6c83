package unnamed

@SinceKotlin("1.4")
public interface PropertyDelegate<T, D> {
    /**
     * Returns the D value of property when it is read on thisRef.
     */
    public fun getValue(thisRef: T, property: PropertyReference<*>): D
}
