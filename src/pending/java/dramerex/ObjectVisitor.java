/*
 * Declares a visitor with one callback for each message kind (flag, request, response, failure,
 * signal, options, payload and timing), plus configuration and a value getter.
 */
package dramerex;

public interface ObjectVisitor {
    Object configure(boolean enabled);

    Object getValue();

    Object visitFlag(boolean flag);

    Object visitRequest(Request request);

    Object visitResponse(Response response);

    Object visitFailure(Failure failure);

    Object visitSignal(Signal signal);

    Object visitOptions(options.Options options);

    Object visitPayload(Payload payload);

    Object visitTiming(Timing timing);
}
