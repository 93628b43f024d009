package dramerex;

/** Mutable builder view composed with an immutable source message. */
public final class MessageBuilder extends LiteMessage.Builder {
    public MessageBuilder(LiteMessage source) {
        // The builder starts from the given source message.
        super(source);
    }
}
