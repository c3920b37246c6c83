package unnamed

interface IndexedSource<T> : Source<T> {
    fun take(n: Int): Source<T>
    fun drop(n: Int): Source<T>
}
