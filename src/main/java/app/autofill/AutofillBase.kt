/*
 * Declares an empty abstract base class with no members or state.
 */
package app.autofill

abstract class AutofillBase
