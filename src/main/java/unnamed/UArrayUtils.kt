/*
 * Subclasses the stdlib unsigned-array facade class so that its members are reachable through this
 * type.
 */
package unnamed

import kotlin.collections.unsigned.UArraysKt___UArraysKt

public class UArrayUtils : UArraysKt___UArraysKt()
