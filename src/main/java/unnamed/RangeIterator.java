/*
 * Yields ints from start up to end inclusive through YYK, with hasNext reporting hasMore; a start
 * above end leaves hasMore false from the outset.
 */
package unnamed;

public class RangeIterator extends fq3.YYK {

    public boolean hasMore;

    public int current;

    public final int end;

    public RangeIterator(int start, int end) {
        this.end = end;
        this.current = start;
        this.hasMore = start <= end;
    }

    @Override
    public int YYK() {
        int current = this.current;
        int end = this.end;
        // Reaching end clears hasMore and returns end itself; for start 2 and end 4 the calls
        // return 2, 3, then 4, after which hasNext is false.
        if (current >= end) {
            this.hasMore = false;
            return end;
        }
        this.current = current + 1;
        return current;
    }

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }
}
