package app.spec;

/**
 * Handler that decides whether it applies to a given name and, if so, handles it.
 */
public abstract class NameHandler {
  /**
   * {@return {@code true} if this handler can process the given name}
   */
  public abstract boolean accepts(String name);

  /**
   * Runs the handler against {@code name}.
   */
  public abstract void handle(String name);
}
