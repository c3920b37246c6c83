/*
 * Supplies a TimeRange and checks a start and end pair against it.
 */
package unnamed;

public interface TimeRangeProvider {

  TimeRange getRange();

  boolean containsRange(long start, long end);
}
