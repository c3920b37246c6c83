package unnamed

import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Factory that creates a service instance, given the full list of registered factories.
 */
@InternalCoroutinesApi
public interface ServiceFactory{

    /**
     * Creates the service that this factory implements.
     * @param allFactories A readonly [List] of all [ServiceFactory] providers.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun resolveFactory(allFactories: List<ServiceFactory>): MainCoroutineDispatcher


    /**
     * Returns the priority of this factory.
     */
    fun getPriority(): Int

    /**
     * Returns the name of the service that this factory implements; null by default.
     */
    fun getName(): String? = null
}
