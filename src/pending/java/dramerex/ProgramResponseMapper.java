/*
 * Checks a program fetch response step by step and turns it into a FetchResult whose status shows
 * which step stopped it. A non-200 HTTP code gives 7, and an empty body or a signed program
 * lacking either part gives 8. A failed signature check gives 12, and any throwable raised while
 * parsing or building gives 6. On success the status is 2, with the program, its components and
 * the signing key id. Failures go to the ProgramFetcher's eventLogger, the first and last through
 * its sink.
 */
package dramerex;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

/**
 * Maps the HTTP response of a program fetch to a {@link FetchResult}.
 */
public final class ProgramResponseMapper implements functional.ResultMapper {

    public final ProgramFetcher fetcher;

    public ProgramResponseMapper(ProgramFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final Object apply(Object response) {
        HttpResponse httpResponse = (HttpResponse) response;
        ProgramFetcher fetcher = this.fetcher;
        int statusCode = ((HttpResult) httpResponse).statusCode;
        EventLogger logger = fetcher.eventLogger;

        // Check the status of http response
        if (statusCode != 200) {
            EventId unspecified = EventId.EVENT_ID_UNSPECIFIED;
            // The non-200 branch sits outside the try block, so a failure here is never turned
            // into status 6; for example a 404 is reported with code 20002 and returns status 7.
            String message = new String(MessageBytes.load(), StandardCharsets.UTF_8);
            ((ErrorReporter) logger.sink).report(20002, -1L, message, null);
            FetchResultBuilder resultBuilder = FetchResult.newBuilder();
            resultBuilder.setStatus(7);
            return (FetchResult) resultBuilder.build();
        }

        try {
            // Parse the response as a ComponentResponse proto
            HttpResult result = (HttpResult) httpResponse;
            String stringResponse = new String(result.body);
            // TextUtils.isEmpty is true for a null or zero-length string, so a 200 response with
            // no body gets status 8 before any decoding or parsing is tried.
            if (TextUtils.isEmpty(stringResponse)) {
                logger.logEvent(EventId.EVENT_ID_ORCAS_FETCHER_PROGRAM_EMPTY_RESPONSE);
                FetchResultBuilder resultBuilder = FetchResult.newBuilder();
                resultBuilder.setStatus(8);
                return (FetchResult) resultBuilder.build();
            }

            ComponentResponse componentResponse =
                            ComponentResponse.parseFrom(HashHelper.decode(stringResponse, true), ProtoRegistry.emptyRegistry());
            // Both parts must be present: a signed program with a program but no signature gets
            // the same status 8 as an empty body, so the verifier below only sees complete
            // responses.
            if (!(componentResponse.getSignedProgram().hasProgram()
                    && componentResponse.getSignedProgram().hasSignature())) {
                logger.logEvent(EventId.EVENT_ID_ORCAS_FETCHER_PROGRAM_EMPTY_RESPONSE);
                FetchResultBuilder resultBuilder = FetchResult.newBuilder();
                resultBuilder.setStatus(8);
                return (FetchResult) resultBuilder.build();
            }

            // Check the program's signature
            if (!fetcher.signatureVerifier
                    .verify(
                            componentResponse
                    )) {
                logger.logEvent(EventId.EVENT_ID_ORCAS_FETCHER_PROGRAM_SIGNATURE_VERIFICATION_FAILURE);
                FetchResultBuilder resultBuilder = FetchResult.newBuilder();
                resultBuilder.setStatus(12);
                return (FetchResult) resultBuilder.build();
            }

            // Copy the program and its components into the result
            FetchResultBuilder resultBuilder = FetchResult.newBuilder();
            LiteMessage.Builder outputBuilder = IntermediateOutput.newBuilder();
            Program program = componentResponse.getSignedProgram().getProgram();
            // copyOnWrite is called before each write to outputBuilder.instance, so the builder
            // works on its own message before the program and the components are set on it.
            outputBuilder.copyOnWrite();
            ((IntermediateOutput) outputBuilder.instance).setProgram(program);
            ProtoInternal.ProtoList components = componentResponse.getComponentsList();
            outputBuilder.copyOnWrite();
            IntermediateOutput output = (IntermediateOutput) outputBuilder.instance;
            ProtoInternal.ProtoList targetComponents = IntermediateOutput.componentsOf(output);
            // If the components list held by output cannot be changed, it is first replaced with a
            // mutable copy, so addAll below appends into a list that accepts additions.
            if (!((ProtoListBase) targetComponents).isModifiable()) {
                IntermediateOutput.setComponents(output, LiteMessage.mutableCopy(targetComponents));
            }
            MessageBase.Builder.addAll(components, IntermediateOutput.componentsOf(output));
            resultBuilder.setOutput((IntermediateOutput) outputBuilder.build());
            resultBuilder.setSigningKeyId(componentResponse.getSignedProgram().getSigningKeyId());
            resultBuilder.setStatus(2);

            return (FetchResult) resultBuilder.build();
        } catch (Throwable t) {
            // Any throwable from decoding, parsing, verifying or building lands here. It is
            // reported with code 20004 together with the throwable itself, and the result becomes
            // status 6.
            EventId unspecified = EventId.EVENT_ID_UNSPECIFIED;
            ((ErrorReporter) logger.sink).report(20004, -1L, null, t);
            FetchResultBuilder resultBuilder = FetchResult.newBuilder();
            resultBuilder.setStatus(6);
            return (FetchResult) resultBuilder.build();
        }
    }
}
