/*
 * Builder subclass that passes the given prototype straight to the LiteMessage.Builder
 * constructor.
 */
package dramerex;

public final class SharedMessageBuilder extends LiteMessage.Builder {
    public SharedMessageBuilder(LiteMessage prototype) {
        super(prototype);
    }
}
