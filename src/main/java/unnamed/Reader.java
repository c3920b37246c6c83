/*
 * Adds nothing to BaseReader; it only gives that contract another name.
 */
package unnamed;

public interface Reader extends BaseReader {}
