package unnamed

import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty0
import kotlin.reflect.KProperty1

/**
 * Lets a [KProperty1] serve as a property delegate,
 * so that its [get][KProperty1.get] member function is used as the getter of the property.
 * @param T the type of the receiver for the property.
 * @param V the type of the property value.
 */
@SinceKotlin("1.4")
public inline operator fun <T, V> KProperty1<T, V>.getValue(thisRef: T, property: KProperty<*>): V =
    get(thisRef)

/**
 * Lets a [KMutableProperty1] serve as a property delegate,
 * so that its [set][KMutableProperty1.set] member function is used as the setter of the property.
 * @param T the type of the receiver for the property.
 * @param V the type of the property value.
 */
@SinceKotlin("1.4")
public inline operator fun <T, V> KMutableProperty1<T, V>.setValue(thisRef: T, property: KProperty<*>, value: V) {
    set(thisRef, value)
}

/**
 * Lets a [KProperty0] serve as a property delegate,
 * so that its [get][KProperty0.get] member function is used as the getter of the property.
 * @param V the type of the property value.
 */
@SinceKotlin("1.4")
public inline operator fun <V> KProperty0<V>.getValue(thisRef: Any?, property: KProperty<*>): V = get()

/**
 * Lets a [SettableProperty] serve as a property delegate,
 * so that its [set][SettableProperty.set] member function is used as the setter of the property.
 * @param V the type of the property value.
 */
@SinceKotlin("1.4")
public inline operator fun <V> SettableProperty<V>.setValue(thisRef: Any?, property: KProperty<*>, value: V) {
    set(value)
}
