/*
 * Subclasses EventLoopDispatcher without adding or overriding any member.
 */
package unnamed

class DefaultBlockingDispatcher : EventLoopDispatcher()
