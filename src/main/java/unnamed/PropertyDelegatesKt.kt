package unnamed

import kotlin.internal.InlineOnly
import kotlin.reflect.KProperty

/**
 * Lets a [PropertyGetter] serve as a property delegate,
 * so that its [get][PropertyGetter.get] member function is used as the getter of the property.
 * @param T the type of the receiver for the property.
 * @param V the type of the property value.
 */
@SinceKotlin("1.4")
@InlineOnly
public inline operator fun <T, V> PropertyGetter<T, V>.getValue(thisRef: T, property: KProperty<*>): V =
    get(thisRef)

/**
 * Lets a [PropertySetter] serve as a property delegate,
 * so that its [set][PropertySetter.set] member function is used as the setter of the property.
 * @param T the type of the receiver for the property.
 * @param V the type of the property value.
 */
@SinceKotlin("1.4")
@InlineOnly
public inline operator fun <T, V> PropertySetter<T, V>.setValue(thisRef: T, property: KProperty<*>, value: V) {
    set(thisRef, value)
}

/**
 * Lets a [ValueGetter] serve as a property delegate,
 * so that its [get][ValueGetter.get] member function is used as the getter of the property.
 * @param V the type of the property value.
 */
@SinceKotlin("1.4")
@InlineOnly
public inline operator fun <V> ValueGetter<V>.getValue(thisRef: Any?, property: KProperty<*>): V = get()

/**
 * Lets a [SettableProperty] serve as a property delegate,
 * so that its [set][SettableProperty.set] member function is used as the setter of the property.
 * @param V the type of the property value.
 */
@SinceKotlin("1.4")
@InlineOnly
public inline operator fun <V> SettableProperty<V>.setValue(thisRef: Any?, property: KProperty<*>, value: V) {
    set(value)
}
