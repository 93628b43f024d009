/*
 * Public mutable fields for a PayloadSource and an Object array, with no behavior.
 */
package app.model;

import payload.PayloadSource;

// Two-slot payload holder.
public final class ValueHolder implements Tagged {
  public PayloadSource source;
  public Object[] values;
}
