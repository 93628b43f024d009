/*
 * Gathers many unrelated callbacks in one class, and kind picks a branch only in parseKey and
 * apply. In parseKey, kind 11 reads an AesGcmSiv key and any other kind an XAesGcm key; in apply,
 * kind 7 queries transport contexts from SQLite and any other kind encodes a payload as UTF-8.
 * Every other method ignores kind: a legacy primitive factory, Firebase installations components,
 * KmsEnvelope template serialization, AesCtrHmacAead parameter parsing, a transfer-curve scaler,
 * and a consent-form success handler that logs analytics and then hands off or stores the form.
 * The static helpers hash, build strings, log and write a Thrift exception reply, and they hold no
 * state.
 */
package dramerex;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.dalvevan.lg.remote.presentation.shell.SplashActivity;
import com.google.android.gms.internal.consent_sdk.zzbe;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;

import app.solvaro.AppPrefs;
import app.solvaro.ClearCacheListener;

import keyapi.SecretKeyAccess;

import remote.market.analytics.AnalyticsManager;

public final class Oooo0o0_2 implements consent.FormLoadSuccessListener, curve.ValueScaler, eventstore.EventStore.Function,
        protoserial.PrimitiveConstructor.ConstructionFunction, protoserial.ParametersSerializer.SerializingFunction,
        protoserial.ParametersParser.ParsingFunction, protoserial.KeyParser.ParsingFunction,
        callbacks.ResultSource.Listener, transforms.Transform, components.ComponentFactory {
    // Selects which of the merged implementations the shared methods run.
    public final int kind;

    /**
     * kind is fixed at construction and read only by parseKey and apply; unknown values take their
     * default branches.
     */
    public Oooo0o0_2(int i) {
        this.kind = i;
    }

    /**
     * Mixes a list into a running hash: seed 7, multiplier 31 and a list hashing to 1 give (1 + 7)
     * * 31 = 248, and int arithmetic wraps on overflow.
     */
    public static int hashStep(int seed, int multiplier, List list) {
        return (list.hashCode() + seed) * multiplier;
    }

    /**
     * Returns the builder unfinished so callers can keep appending; ("x=", 3, ",", 4, ";") leaves
     * it holding "x=3,4;".
     */
    public static StringBuilder builderOf(String prefix, int first, String middle, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static void logConcat(String first, String second, logs.Logger logger, String tag) {
        String message = new StringBuilder(first).append(second).toString();
        // getClass() here only forces a NullPointerException for a null logger; the message itself
        // goes through the static Logger.log with the given tag.
        logger.getClass();
        logs.Logger.log(tag, message);
    }

    public static void writeException(TProtocol protocol, TMessage message, TApplicationException e,
            TProtocol exceptionProtocol) throws TException {
        // The steps must run in this order: message begin, the exception body written to
        // exceptionProtocol, message end, and then a flush so buffered bytes reach the transport.
        protocol.writeMessageBegin(message);
        e.write(exceptionProtocol);
        protocol.writeMessageEnd();
        protocol.getTransport().flush();
    }

    @Override
    public final Object createKey(keymodel.Key key) throws GeneralSecurityException {
        // Only LegacyProtoKey keys are accepted; any other key fails the cast.
        return protoconv.LegacyPrimitiveFactory.create((protoserial.LegacyProtoKey) key);
    }

    @Override
    public final Object createComponents(components.ComponentContainer container) {
        return FirebaseInstallationsRegistrar.OooO00o(container);
    }

    @Override
    public final void reportLoadingSuccess(consent.LoadedForm form) {
        tuples.KeyValue[] entries = new tuples.KeyValue[1];
        // Gives the seconds since AppPrefs.lastUpdate, truncated by integer division, so 2500 ms
        // gives 2.
        Long duration = (System.currentTimeMillis() - AppPrefs.lastUpdate) / 1000;
        entries[0] = new tuples.KeyValue<>("duration", duration);
        Bundle bundle = bundles.BundleUtils.toBundle(entries);
        // The same one-entry bundle goes to three sinks: analytics, the test event logger and the
        // bundle logger under the tag "statstics".
        AnalyticsManager.INSTANCE.logEvent("gdpr_request_success_loading_success", bundle);
        remote.common.tester.TestEventLogger.INSTANCE.log(bundle, "gdpr_request_success_loading_success");
        logging.BundleLogger.logBundle("gdpr_request_success_loading_success:", bundle, logs.Logger.INSTANCE, "statstics");
        CopyOnWriteArrayList<lifecycle.ActivityTracker.Listener> listeners = lifecycle.ActivityTracker.listeners;
        Activity activity = lifecycle.ActivityTracker.currentActivity();
        // With no current activity, or when the current activity is SplashActivity, the form is
        // kept in AppPrefs.consentListener; otherwise it is passed to zzbe's OooO00o with the
        // activity and a new ClearCacheListener.
        if (activity == null || (activity instanceof SplashActivity)) {
            AppPrefs.consentListener = form;
        } else {
            ClearCacheListener dismissListener = new ClearCacheListener();
            ((zzbe) form).OooO00o(activity, dismissListener);
        }
    }

    @Override
    public final keymodel.Key parseKey(protoserial.ProtoKey protoKey) throws GeneralSecurityException {
        SecretKeyAccess access = SecretKeyAccess.INSTANCE;
        switch (this.kind) {
            case 11:
                // A type URL mismatch is caller misuse and raises IllegalArgumentException, while
                // bad bytes or versions raise GeneralSecurityException.
                if (!protoKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivProtoSerialization.parseKey");
                }
                try {
                    protos.AesGcmSivKeyProto sivKey = protos.AesGcmSivKeyProto.parseFrom(protoKey.value, com.google.crypto.tink.shaded.protobuf.OooOOOo_2.OooO00o());
                    if (sivKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    aead.AesGcmSivParameters.Builder parametersBuilder = aead.AesGcmSivParameters.builder();
                    // The key size is taken from the stored key value itself, so a 16-byte value
                    // yields parameters for a 16-byte key.
                    parametersBuilder.setKeySizeBytes(sivKey.getKeyValue().size());
                    // The variant comes from the ProtoKey's output prefix type.
                    parametersBuilder.variant = protoconv.AesGcmSivProtoConverter.toVariant(protoKey.outputPrefixType);
                    aead.AesGcmSivParameters parameters = parametersBuilder.build();
                    aead.AesGcmSivKey.Builder keyBuilder = new aead.AesGcmSivKey.Builder();
                    keyBuilder.setParameters(parameters);
                    // The key bytes are copied into SecretBytes under the access token, and the ID
                    // requirement is carried over.
                    keyBuilder.setKeyBytes(secrets.SecretBytes.copyFrom(sivKey.getKeyValue().OooOooO(), access));
                    keyBuilder.setIdRequirement(protoKey.idRequirement);
                    return keyBuilder.build();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
                }
            default:
                // Any kind other than 11 parses an XAesGcm key.
                if (!protoKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to XAesGcmProtoSerialization.parseKey");
                }
                try {
                    protos.XAesGcmKeyProto xAesKey = protos.XAesGcmKeyProto.parseFrom(protoKey.value, com.google.crypto.tink.shaded.protobuf.OooOOOo_2.OooO00o());
                    if (xAesKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // The key length must be exactly 32 bytes, so a 16-byte value is refused.
                    if (xAesKey.getKeyValue().size() != 32) {
                        throw new GeneralSecurityException("Only 32 byte key size is accepted");
                    }
                    // The salt size comes from the proto params and the variant from the output
                    // prefix type.
                    return aead.XAesGcmKey.create(aead.XAesGcmParameters.create(protoconv.XAesGcmProtoConverter.toVariant(protoKey.outputPrefixType),
                            xAesKey.getParams().getSaltSize()), secrets.SecretBytes.copyFrom(xAesKey.getKeyValue().OooOooO(), access),
                            protoKey.idRequirement);
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing XAesGcmKey failed");
                }
        }
    }

    @Override
    public final protoserial.ProtoParameters serializeParameters(keyapi.Parameters parameters) throws GeneralSecurityException {
        aead.KmsEnvelopeAeadParameters key = (aead.KmsEnvelopeAeadParameters) parameters;
        protos.KeyTemplate.Builder templateBuilder = protos.KeyTemplate.newBuilder();
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey");
        // The template value is the converter's key format, serialized to bytes, and the prefix
        // type follows the parameters' variant.
        templateBuilder.setValue(aead.KmsEnvelopeProtoConverter.toKeyFormat(key).toByteString());
        templateBuilder.setOutputPrefixType(aead.KmsEnvelopeProtoConverter.toOutputPrefixType(key.variant));
        return protoserial.ProtoParameters.create(templateBuilder.OooO0O0());
    }

    @Override
    public final keyapi.Parameters parseParameters(protoserial.ProtoParameters protoParameters) throws GeneralSecurityException {
        protos.KeyTemplate template = protoParameters.keyTemplate;
        if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
            // The message includes the unexpected type URL so the wrong template can be
            // identified.
            throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseParameters: " + template.getTypeUrl());
        }
        try {
            protos.AesCtrHmacAeadKeyFormat format = protos.AesCtrHmacAeadKeyFormat.parseFrom(template.getValue(), com.google.crypto.tink.shaded.protobuf.OooOOOo_2.OooO00o());
            // Only the HMAC key format's version is checked; the AES-CTR format gets no version
            // test here.
            if (format.getHmacKeyFormat().getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            aead.AesCtrHmacAeadParameters.Builder aesCtrHmacAeadParameters = aead.AesCtrHmacAeadParameters.builder();
            // Sizes are split across the two nested formats: the AES key size and IV size come
            // from the AES-CTR part, and the HMAC key size, tag size and hash come from the HMAC
            // part.
            aesCtrHmacAeadParameters.setAesKeySizeBytes(format.getAesCtrKeyFormat().getKeySize());
            aesCtrHmacAeadParameters.setHmacKeySizeBytes(format.getHmacKeyFormat().getKeySize());
            aesCtrHmacAeadParameters.setIvSizeBytes(format.getAesCtrKeyFormat().getParams().getIvSize());
            aesCtrHmacAeadParameters.setTagSizeBytes(format.getHmacKeyFormat().getParams().getTagSize());
            aesCtrHmacAeadParameters.hashType = protoconv.AesCtrHmacAeadProtoConverter.toHashType(format.getHmacKeyFormat().getParams().getHash());
            // The variant follows the template's output prefix type.
            aesCtrHmacAeadParameters.variant = protoconv.AesCtrHmacAeadProtoConverter.toVariant(template.getOutputPrefixType());
            return aesCtrHmacAeadParameters.build();
        } catch (InvalidProtocolBufferException e) {
            // Protobuf parse errors become GeneralSecurityException, with the original kept as the
            // cause.
            throw new GeneralSecurityException("Parsing AesCtrHmacAeadParameters failed: ", e);
        }
    }

    @Override
    public final void onResult(callbacks.Result result) {
    }

    @Override
    public final double scaleValue(double d) {
        float[] values = curve.TransferCurves.coefficients;
        // Runs d through TransferCurves.transferBack with the primary parameter set; kind is not
        // consulted.
        return curve.TransferCurves.transferBack(curve.TransferCurves.primaryParams, d);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 7:
                // Lists each transport context that has at least one event, once per context,
                // through the join on context_id and distinct; useCursor maps the rows with
                // RowMapper(9).
                return (List) eventstore.EventStore.useCursor(((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new rows.RowMapper(9));
            default:
                payloads.Payload payload = (payloads.Payload) obj;
                codec.Codec.INSTANCE.getClass();
                // Encodes the payload to a string and returns that string's UTF-8 bytes.
                return encoding.PayloadEncoder.INSTANCE.encode(payload).getBytes(Charset.forName("UTF-8"));
        }
    }
}
