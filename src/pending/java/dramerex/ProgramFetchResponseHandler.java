/*
 * Turns an HTTP response from a program fetch into a FetchResult. A non-200 status, an empty body,
 * metadata missing program info or config, or a failed signature check each yields its own failure
 * status and a logged event. Any Throwable thrown while decoding or building is caught and
 * reported as a decode failure. On success, the signed program's info and entries are copied into
 * a ProgramBundle and returned with its config under an update status. The checks run in order, so
 * signature verification only sees programs whose metadata is complete.
 */
package dramerex;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

public final class ProgramFetchResponseHandler implements futures.Transform {
    public final ProgramFetcher fetcher;

    public ProgramFetchResponseHandler(ProgramFetcher programFetcher) {
        this.fetcher = programFetcher;
    }

    @Override
    public final Object apply(Object obj) {
        HttpResponse httpResponse = (HttpResponse) obj;
        ProgramFetcher programFetcher = this.fetcher;
        programFetcher.getClass();
        int statusCode = ((BasicHttpResponse) httpResponse).statusCode;
        EventLogger eventLogger = programFetcher.eventLogger;
        // Only status 200 counts as success; any other code, such as 204 or 304, is reported as an
        // HTTP error.
        if (statusCode != 200) {
            // The logged text comes from EncodedMessage decoded as UTF-8, not from the response
            // itself.
            String message = new String(EncodedMessage.getBytes(), StandardCharsets.UTF_8);
            ((EventSink) eventLogger.sink).logError(20002, -1L, message, null);
            FetchResultBuilder errorBuilder = FetchResult.newBuilder();
            errorBuilder.setStatus(FetchStatus.STATUS_FAILURE_INVALID_RESPONSE_HTTP_ERROR);
            return (FetchResult) errorBuilder.build();
        }
        try {
            BasicHttpResponse response = (BasicHttpResponse) httpResponse;
            // The body is decoded with the platform default charset, unlike the UTF-8 used for the
            // error text.
            String str = new String(response.body);
            // An empty body is logged and reported as empty bytecode without any attempt to parse
            // it.
            if (TextUtils.isEmpty(str)) {
                eventLogger.logEvent(EventId.EVENT_ID_ORCAS_FETCHER_PROGRAM_EMPTY_RESPONSE);
                FetchResultBuilder emptyBuilder = FetchResult.newBuilder();
                emptyBuilder.setStatus(FetchStatus.STATUS_FAILURE_INVALID_RESPONSE_EMPTY_BYTECODE);
                return (FetchResult) emptyBuilder.build();
            }
            // The text is decoded by Encoding.decode with flag true and then parsed as a
            // SignedProgram; a malformed body throws and ends up in the catch block.
            SignedProgram signedProgram = SignedProgram.parseFrom(Encoding.decode(str, true), ParseRegistry.getDefault());
            // Both program info and config are needed to build the result, so a message lacking
            // either one is reported like an empty response.
            if (!signedProgram.getMetadata().hasProgramInfo() || !signedProgram.getMetadata().hasConfig()) {
                eventLogger.logEvent(EventId.EVENT_ID_ORCAS_FETCHER_PROGRAM_EMPTY_RESPONSE);
                FetchResultBuilder incompleteBuilder = FetchResult.newBuilder();
                incompleteBuilder.setStatus(FetchStatus.STATUS_FAILURE_INVALID_RESPONSE_EMPTY_BYTECODE);
                return (FetchResult) incompleteBuilder.build();
            }
            // Verification runs before anything is copied into the bundle, so an unverified
            // program never reaches the result.
            if (!programFetcher.verifier.verify(signedProgram)) {
                eventLogger.logEvent(EventId.EVENT_ID_ORCAS_FETCHER_PROGRAM_SIGNATURE_VERIFICATION_FAILURE);
                FetchResultBuilder invalidBuilder = FetchResult.newBuilder();
                invalidBuilder.setStatus(FetchStatus.STATUS_FAILURE_INVALID_RESPONSE_SIGNATURE_VALIDATION_FAILED);
                return (FetchResult) invalidBuilder.build();
            }
            FetchResultBuilder resultBuilder = FetchResult.newBuilder();
            LiteMessage.Builder programBuilder = ProgramBundle.newBuilder();
            ProgramInfo programInfo = signedProgram.getMetadata().getProgramInfo();
            // copyOnWrite comes before each direct write to a builder's instance, so the write
            // lands in the builder's own copy.
            programBuilder.copyOnWrite();
            ((ProgramBundle) programBuilder.instance).setInfo(programInfo);
            LiteInternal.ProtoList entries = signedProgram.getEntries();
            programBuilder.copyOnWrite();
            ProgramBundle bundle = (ProgramBundle) programBuilder.instance;
            LiteInternal.ProtoList bundleEntries = ProgramBundle.entriesOf(bundle);
            // The list is copied first when it cannot be appended to in place.
            if (!((AbstractProtoList) bundleEntries).isModifiable()) {
                ProgramBundle.setEntries(bundle, LiteMessage.mutableCopy(bundleEntries));
            }
            // Appends the signed program's entries to the bundle's list, which is read again after
            // the possible copy so the append reaches the modifiable list.
            AbstractLiteMessage.Builder.addAll(entries, ProgramBundle.entriesOf(bundle));
            ProgramBundle program = (ProgramBundle) programBuilder.build();
            resultBuilder.copyOnWrite();
            ((FetchResult) resultBuilder.instance).setProgram(program);
            ProgramConfig programConfig = signedProgram.getMetadata().getConfig();
            resultBuilder.copyOnWrite();
            ((FetchResult) resultBuilder.instance).setConfig(programConfig);
            resultBuilder.setStatus(FetchStatus.STATUS_UPDATE_PROGRAM_BYTECODE);
            return (FetchResult) resultBuilder.build();
        } catch (Throwable th) {
            ((EventSink) eventLogger.sink).logError(20004, -1L, null, th);
            // Errors as well as exceptions from the try block are logged with code 20004 and
            // become a decode-failure result instead of propagating.
            FetchResultBuilder failureBuilder = FetchResult.newBuilder();
            failureBuilder.setStatus(FetchStatus.STATUS_FAILURE_INVALID_RESPONSE_DECODE_FAILURE);
            return (FetchResult) failureBuilder.build();
        }
    }
}
