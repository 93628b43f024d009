/*
 * Turns a failure into an empty byte array after logging the Throwable through the logger's
 * LogBatcher with code 20308, so a failed step still yields bytes; a non-Throwable input throws
 * ClassCastException.
 */
package dramerex;

public final class ErrorLoggingFunction implements Transforms.Mapper {
  public final LoggingContext logger;

  public ErrorLoggingFunction(LoggingContext logger) {
    this.logger = logger;
  }

  @Override
  public final Object apply(Object obj) {
    Throwable error = (Throwable) obj;
    EventId eventId = EventId.EVENT_ID_UNSPECIFIED;
    ((LogBatcher) this.logger.batcher).log(20308, -1L, null, error);
    return new byte[0];
  }
}
