package dramerex;

/** Mutable builder view composed with a frozen LogBatch snapshot. */
public final class BatchMessageBuilder extends LiteMessage.Builder {
    public BatchMessageBuilder() {
        // Each builder starts from the default LogBatch instance.
        super(LogBatch.defaultInstance());
    }
}
