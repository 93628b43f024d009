/*
 * Extends ResolverBase with a resolve call that maps an enabled flag to an Outcome.
 */
package dramerex;

public interface ResolvingInterface extends ResolverBase {
  Resolution.Outcome resolve(boolean enabled);
}
