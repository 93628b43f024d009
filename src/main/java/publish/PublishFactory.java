/*
 * Produces P through create; reset and withPayload each return a PublishFactory for chaining.
 */
package publish;

public interface PublishFactory<P> {
  PublishFactory reset();
  PublishFactory<Object> withPayload(byte[] payload);
  P create();
}
