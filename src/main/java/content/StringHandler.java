/*
 * Declares two abstract hooks: test a string, and consume it.
 */
package content;

public abstract class StringHandler {
    public abstract boolean accepts(String s);
    public abstract void consume(String s);
}
