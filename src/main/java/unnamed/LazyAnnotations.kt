/*
 * Builds the annotation list through a lazy value from the storage manager, and both isEmpty and
 * iterator read that one list.
 */
package unnamed

/**
 * Annotations that are created lazily
 */
open class LazyAnnotations(storageManager: StorageManager, compute: () -> List<AnnotationDescriptor>) : Annotations {
    private val lazyAnnotations = storageManager.createLazyValue(compute)

    override fun isEmpty(): Boolean = annotations.isEmpty()

    override fun iterator(): Iterator<AnnotationDescriptor> = annotations.iterator()

    private val annotations: List<AnnotationDescriptor> by lazyAnnotations
}
