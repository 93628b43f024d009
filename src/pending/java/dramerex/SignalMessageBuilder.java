package dramerex;

/** Mutable builder view composed with a frozen SignalMessage snapshot. */
public final class SignalMessageBuilder extends LiteMessage.Builder {
    public SignalMessageBuilder() {
        // Each builder starts from the default SignalMessage instance.
        super(SignalMessage.defaultInstance());
    }
}
