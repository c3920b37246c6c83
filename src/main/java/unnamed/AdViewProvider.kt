package unnamed

/** A view a native ad of one style draws into, made by an [AdContainerConfig] view factory. */
interface AdViewProvider
