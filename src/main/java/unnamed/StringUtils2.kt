/*
 * Null-or-empty tests on text whose Kotlin contracts let a caller use the argument as non-null
 * once a check passes. isEmpty holds the one real test, and every other member returns it or its
 * negation, so a change to isEmpty changes them all.
 */
@file:OptIn(ExperimentalContracts::class)

package unnamed

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** Null-or-empty checks on text; a string of spaces counts as text. */
object StringUtils2 {

    fun isEmpty(s: CharSequence?): Boolean {
        // After isEmpty returns false, the compiler treats s as non-null at the call site without
        // a further check.
        contract { returns(false) implies (s != null) }
        return s == null || s.isEmpty()
    }

    /** A verification code that was not typed in. */
    fun isInvalidCode(s: CharSequence?): Boolean {
        contract { returns(false) implies (s != null) }
        return isEmpty(s)
    }

    fun isNotEmpty(s: CharSequence?): Boolean {
        contract { returns(true) implies (s != null) }
        return !isEmpty(s)
    }

    fun isNotNullOrEmpty(s: CharSequence?): Boolean {
        contract { returns(true) implies (s != null) }
        return !isEmpty(s)
    }

    fun isValid(s: CharSequence?): Boolean {
        contract { returns(true) implies (s != null) }
        return !isEmpty(s)
    }

    fun hasText(s: CharSequence?): Boolean {
        contract { returns(true) implies (s != null) }
        return !isEmpty(s)
    }
}
