package unnamed;

/**
 * Applies mapper lazily as values are read; count and order match the source.
 */
public class MappedDoubleIterator extends NumberIterators.OfDouble {

  public final NumberIterators.OfDouble source;

  public final DoubleTransform mapper;

  public MappedDoubleIterator(NumberIterators.OfDouble source, DoubleTransform mapper) {
    this.source = source;
    this.mapper = mapper;
  }

  @Override
  public double nextDouble() {
      // mapper runs once per call, only when a value is requested.
      return mapper.apply(source.nextDouble());
  }

  @Override
  public boolean hasNext() {
    return source.hasNext();
  }

}
