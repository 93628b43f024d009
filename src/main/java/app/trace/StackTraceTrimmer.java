package app.trace;


/**
 * Stack trace trimmer that first runs the given processor and, if the stack trace
 * is still too long, falls back to a final trimmer.
 */
public final class StackTraceTrimmer implements StackTraceFilter {

    /**
     * If a stack trace has more than these number of records in it, then
     * our trim functions will be activated.
     */
    private static final int maxRecords = 1024;

    @SuppressWarnings("FieldCanBeLocal")
    public final StackTraceFilter[] processors;

    public final StackTraceFilter fallbackTrimmer;

    /**
     * Needs at least one processor: trim reads processors[0] for any trace longer than 1024
     * records.
     */
    public StackTraceTrimmer(StackTraceFilter... processors) {
        this.processors = processors;
        // Un-merged from app.attribution.CoroutineUtils (its trim case): keeps the first and last
        // 512 frames of a trace longer than 1024.
        fallbackTrimmer = elements -> {
            int n = elements.length;
            if (n <= maxRecords) return elements;
            StackTraceElement[] result = new StackTraceElement[maxRecords];
            System.arraycopy(elements, 0, result, 0, 512);
            System.arraycopy(elements, n - 512, result, 512, 512);
            return result;
        };
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] source) {
        // Traces of up to 1024 records are returned as the same array.
        if (source.length <= maxRecords) {
            return source;
        }

        StackTraceElement[] temp = source;

        // Only the first processor is applied.
        for (int i = 0; i < 1; i++) {
            StackTraceFilter processor = processors[i];
            if (temp.length <= maxRecords) {
                break;
            }
            temp = processor.trim(source);
        }

        // The fallback runs only when the processor's result is still longer than 1024 records.
        if (temp.length > maxRecords)
            temp = fallbackTrimmer.trim(temp);

        return temp;
    }
}
