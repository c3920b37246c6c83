package unnamed;

public class FilteredIterator extends dq3.z0Oq {
    public final qq0 predicate;
    public final fq3.z0Oq source;

    public FilteredIterator(fq3.z0Oq source, qq0 predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    // Iteration ends at the first element that fails the predicate.
    @Override
    public void x5PVz() {
        b = this.source.hasNext() && this.predicate.z0Oq(a = this.source.next());
    }
}
