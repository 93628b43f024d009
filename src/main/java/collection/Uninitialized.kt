package collection

/** The "no value yet" mark of a value computed on first use (missing from the first commit; written from its caller). */
object Uninitialized
