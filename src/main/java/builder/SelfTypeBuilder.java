/*
 * Empty marker interface whose type parameter must be a subtype of itself.
 */
package builder;

public interface SelfTypeBuilder<C extends SelfTypeBuilder<C>> {}
