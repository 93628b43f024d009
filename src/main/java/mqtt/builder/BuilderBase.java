/*
 * Self-bounded builder type whose implementations can produce a copy of themselves.
 */
package mqtt.builder;

public interface BuilderBase<C extends BuilderBase<C>>  {

    BuilderBase copy();
}
