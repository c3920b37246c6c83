/*
 * Appends tasks to a singly linked chain through next; requestHead calls request only on the first
 * task enqueued.
 */
package unnamed

class TaskQueue {
    private var tail: Task? = null
    private var head: Task? = null

    fun enqueue(task: Task) {
        if (head == null) {
            head = task
        }
        tail?.next = task
        tail = task
    }

    fun requestHead() {
        head?.request()
    }
}
