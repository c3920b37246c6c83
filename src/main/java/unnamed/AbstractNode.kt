/*
 * Combines NodeBase's implementation with the NodeContract interface, for subclasses to complete.
 */
package unnamed

abstract class AbstractNode : NodeBase(), NodeContract
