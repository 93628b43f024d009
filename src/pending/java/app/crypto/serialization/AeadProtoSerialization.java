/*
 * Bundles several Tink key-handling callbacks and a component factory into one class, with the int
 * tag given at construction choosing the branch inside each callback. Primitive construction turns
 * an AES-EAX, generic AEAD or HMAC key into a primitive. Key parsing rebuilds a ChaCha20Poly1305
 * or XChaCha20Poly1305 key from its protobuf form, and parameter parsing reads an AES-EAX key
 * template no matter what the tag is. The static helpers need no instance and share no state: they
 * join strings, push values into a Compose composer and reset a record handle before writing to
 * it.
 */
package app.crypto.serialization;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import layoutnode.KeyHashSetter;

import records.RecordHandle;

import tinkproto.XChaCha20Poly1305Key;

/**
 * One instance can be handed to any of the four interfaces, so the same tag has to make sense for
 * whichever callback the registry calls.
 */
public final class AeadProtoSerialization implements tinkinternal.PrimitiveConstructor.ConstructionFunction, tinkinternal.ParametersParser.ParsingFunction, tinkinternal.KeyParser.ParsingFunction, components.ComponentFactory {
    /**
     * Only constructPrimitive (9, 10), provide (15) and parseKey (12) read the tag, and any other
     * value falls through to their default branch, so an unknown tag never throws here.
     */
    public final int dispatchTag;

    public AeadProtoSerialization(int dispatchTag) {
        this.dispatchTag = dispatchTag;
    }

    /**
     * Counts from the end, so i = 1 gives the last element: with size 5 and i = 2 the index is 3,
     * and i = 0 asks for index size, which is past the end.
     */
    public static Object getFromEnd(int i, List list) {
        return list.get(list.size() - i);
    }

    /**
     * The int goes right after the first string: (3, "a", "b", "c") gives "a3bc".
     */
    public static String concatWithInt(int i, String str, String str2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(str3).toString();
    }

    /**
     * The Class is appended through its toString, so the result holds "class " or "interface "
     * before the type name, not the bare name.
     */
    public static String concatClass(Class cls, String str) {
        return new StringBuilder(str).append(cls).toString();
    }

    public static String concatFour(String str, String str2, String str3, String str4) {
        return str + str2 + str3 + str4;
    }

    /**
     * Returns the builder, not a String, so the caller can keep appending.
     */
    public static StringBuilder buildIntString(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    /**
     * The remembered value is updated before apply runs with the setter, and this order is kept in
     * both composer helpers.
     */
    public static void appendKeyed(int i, androidx.compose.runtime.Composer composerCompat, int i2, KeyHashSetter setter) {
        composerCompat.updateRememberedValue(i);
        composerCompat.apply(i2, setter);
    }

    public static void appendKeyedDefault(int i, androidx.compose.runtime.Composer composer, int i2, KeyHashSetter setter) {
        composer.updateRememberedValue(i);
        composer.apply(i2, setter);
    }

    public static void appendThree(StringBuilder sb2, String str, String str2, String str3) {
        sb2.append(str);
        sb2.append(str2);
        sb2.append(str3);
    }

    /**
     * The owner is rewound first so the value set next is the first thing written after the reset.
     */
    public static void rewindAndSet(RecordHandle handle, long j) {
        handle.owner().rewind();
        handle.set(j);
    }

    @Override
    public Object constructPrimitive(tinkbase.Key keyData) throws GeneralSecurityException {
        // The key is cast to the type its tag expects, so a key of the wrong class fails with
        // ClassCastException rather than GeneralSecurityException.
        switch (this.dispatchTag) {
            case 9:
                return tinkmac.AesEaxPrimitive.create((tinkaead.AesEaxKey) keyData);
            case 10:
                return tinkaeadinternal.AeadPrimitiveFactory.create((tinkaead.AeadKey) keyData);
            default:
                return tinkmac.PrfMac.fromHmacKey((tinkmackeys.HmacKey) keyData);
        }
    }

    @Override
    public Object provide(components.ComponentContainer container) {
        // Tag 15 ignores the container and returns the registrar's shared scheduled executor, and
        // every other tag builds its component from the container.
        switch (this.dispatchTag) {
            case 15:
                return (ScheduledExecutorService) ExecutorsRegistrar.OooO00o.get();
            default:
                return TransportRegistrar.OooO0O0(container);
        }
    }

    @Override
    public tinkbase.Key parseKey(tinkinternal.ProtoKeySerialization serialization) throws GeneralSecurityException {
        // Tag 12 handles ChaCha20Poly1305 keys and every other tag handles XChaCha20Poly1305 keys,
        // and the two branches follow the same steps.
        switch (this.dispatchTag) {
            case 12:
                // A wrong type URL is reported as IllegalArgumentException, which callers catching
                // only GeneralSecurityException will not see.
                if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseKey");
                }
                try {
                    tinkproto.ChaCha20Poly1305Key chaChaKey = tinkproto.ChaCha20Poly1305Key.parseFrom(serialization.value, ExtensionRegistryLite.getEmptyRegistry());
                    // Only version 0 is accepted, so a key stored with any later version number is
                    // rejected before its bytes are read.
                    if (chaChaKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // The raw key bytes are copied into SecretBytes, the output prefix type
                    // becomes the key variant and the id requirement is carried over unchanged.
                    return tinkaead.ChaCha20Poly1305Key.create(tinkaeadinternal.ChaCha20Poly1305Conversions.toVariant(serialization.outputPrefixType), tinkutil.SecretBytes.copyFrom(chaChaKey.getKeyValue().OooOooO(), tinkkeys.SecretKeyAccess.INSTANCE), serialization.idRequirement);
                } catch (InvalidProtocolBufferException e) {
                    // The protobuf exception is replaced without being attached as the cause.
                    throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
                }
            default:
                if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseKey");
                }
                try {
                    XChaCha20Poly1305Key xChaChaKey = XChaCha20Poly1305Key.parseFrom(serialization.value, ExtensionRegistryLite.getEmptyRegistry());
                    if (xChaChaKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    return tinkaead.XChaCha20Poly1305Key.create(tinkaeadinternal.XChaCha20Poly1305Conversions.toVariant(serialization.outputPrefixType), tinkutil.SecretBytes.copyFrom(xChaChaKey.getKeyValue().OooOooO(), tinkkeys.SecretKeyAccess.INSTANCE), serialization.idRequirement);
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
                }
        }
    }

    @Override
    public tinkkeys.Parameters parseParameters(tinkinternal.ProtoParametersSerialization serialization) throws GeneralSecurityException {
        tinkproto.KeyTemplate template = serialization.keyTemplate;
        // This check runs for every tag, so the method accepts only AES-EAX templates.
        if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesEaxProtoSerialization.parseParameters: " + template.getTypeUrl());
        }
        tinkproto.AesEaxKeyFormat keyFormat;
        try {
            keyFormat = tinkproto.AesEaxKeyFormat.parseFrom(template.getValue(), ExtensionRegistryLite.getEmptyRegistry());
        } catch (InvalidProtocolBufferException e) {
            // Unlike the key parsers, this one keeps the protobuf exception as the cause.
            throw new GeneralSecurityException("Parsing AesEaxParameters failed: ", e);
        }
        tinkaead.AesEaxParameters.Builder builder = tinkaead.AesEaxParameters.builder();
        builder.setKeySizeBytes(keyFormat.getKeySize());
        builder.setIvSizeBytes(keyFormat.getParams().getIvSize());
        // The tag size is always set to the builder's default, and the format's own fields give
        // only the key and IV sizes.
        builder.setDefaultTagSize();
        builder.variant = tinkaeadinternal.AesEaxConversions.toVariant(template.getOutputPrefixType());
        return builder.build();
    }
}
