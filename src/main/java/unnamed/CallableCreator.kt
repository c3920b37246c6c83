/*
 * Turns reflection descriptors into runtime callable objects bound to one declaration container.
 * Functions become function implementations. Properties become an implementation class chosen by
 * two things: whether the property is mutable, and how many receivers it takes.
 */
package unnamed

import kotlin.reflect.jvm.internal.KCallableImpl
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.KMutableProperty0Impl
import kotlin.reflect.jvm.internal.KMutableProperty1Impl
import kotlin.reflect.jvm.internal.KMutableProperty2Impl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KProperty1Impl
import kotlin.reflect.jvm.internal.KProperty2Impl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

open class CallableCreator(val container: KDeclarationContainerImpl) : BaseCallableCreator<KCallableImpl<*>, Unit>() {
    override fun createFunction(descriptor: FunctionDescriptor, data: Unit): KCallableImpl<*> =
        KFunctionImpl(container, descriptor)

    /**
     * The receiver count adds one for a dispatch receiver (a member of a class) and one for an
     * extension receiver. For example, an extension property declared inside a class counts 2 and
     * becomes a two-receiver property. A top-level val counts 0 and becomes a zero-receiver
     * property.
     */
    override fun createProperty(descriptor: PropertyDescriptor, data: Unit): KCallableImpl<*> {
        // Number of receivers (dispatch and extension) of the property
        val receiverCount = (if (descriptor.dispatchReceiverParameter == null) 0 else 1) +
            (if (descriptor.extensionReceiverParameter != null) 1 else 0)
        // A var maps to the mutable variant with the same receiver arity as its read-only
        // counterpart.
        return if (descriptor.isVar) when (receiverCount) {
            0 -> KMutableProperty0Impl<Any?>(container, descriptor)
            1 -> KMutableProperty1Impl<Any?, Any?>(container, descriptor)
            2 -> KMutableProperty2Impl<Any?, Any?, Any?>(container, descriptor)
            else -> throw KotlinReflectionInternalError("Unsupported property: $descriptor")
        } else when (receiverCount) {
            0 -> KProperty0Impl<Any?>(container, descriptor)
            1 -> KProperty1Impl<Any?, Any?>(container, descriptor)
            2 -> KProperty2Impl<Any?, Any?, Any?>(container, descriptor)
            else -> throw KotlinReflectionInternalError("Unsupported property: $descriptor")
        }
    }
}
