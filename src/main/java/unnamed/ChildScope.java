/*
 * Scope2 that also exposes the non-null scope it sits under.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ChildScope extends Scope2 {

  /**
   * The parent scope.
   */
  @NotNull
  Scope2 getParentScope();

}
