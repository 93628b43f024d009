/*
 * Builds a BinaryImage from a JSON object and offers static compare-and-set retry helpers and a
 * native-pointer callback. read opens the object, reads baseAddress, size, uuid and name into a
 * builder, and skips other keys before closing the object and building. The CAS helpers and read
 * share no state; only call depends on mode.
 */
package config;

import android.util.Base64;
import android.util.JsonReader;

import com.inmobi.media.Z9;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import report.BinaryImage;
import report.Encodings;

import accumulate.PrecisionType;

import selection.SelectionCallback;

import org.webrtc.DtmfSender;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.RtpTransceiver;

public final class ResourceInfoReader implements JsonParsers.CommandEnvelope, NativeLifecycleLock.NativePointerCallable {
    /**
     * Selects the factory in call: 4 uses DtmfSender, any other value uses RtpTransceiver.
     */
    public final int mode;

    public ResourceInfoReader(int mode) {
        this.mode = mode;
    }

    public static void sendConcatenated(String prefix, String suffix, Z9 target, String key) {
        prefix = (new StringBuilder(prefix)).append(suffix).toString();
        target.b(key, prefix);
    }

    /**
     * Swaps null for update. The loop retries only while the field still reads null, covering a
     * compareAndSet that fails without a change. It returns false once another value is present.
     */
    public static boolean casSetIfNull(AtomicReferenceFieldUpdater updater, PrecisionType holder, PrecisionType update) {
        do {
            if (updater.compareAndSet(holder, (Object)null, update)) {
                return true;
            }
        } while(updater.get(holder) == null);

        return false;
    }

    /**
     * Same retry rule as casSetIfNull, but with expected as the old value.
     */
    public static boolean casReplace(AtomicReferenceFieldUpdater updater, SelectionCallback holder, PrecisionType expected, PrecisionType update) {
        do {
            if (updater.compareAndSet(holder, expected, update)) {
                return true;
            }
        } while(updater.get(holder) == expected);

        return false;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        BinaryImage.Builder builder = new BinaryImage.Builder(0);
        reader.beginObject();

        while(reader.hasNext()) {
            String name = reader.nextName();
            // A null name throws here, before the string switch.
            name.getClass();
            switch(name) {
                case "baseAddress":
                    builder.setBaseAddress(reader.nextLong());
                    break;
                case "size":
                    builder.setSize(reader.nextLong());
                    break;
                case "uuid":
                    name = reader.nextString();
                    // Flag 2 is Base64.NO_WRAP; the decoded bytes become the uuid text in
                    // Encodings.DEFAULT_CHARSET.
                    byte[] decoded = Base64.decode(name, 2);
                    builder.uuid = new String(decoded, Encodings.DEFAULT_CHARSET);
                    break;
                case "name":
                    builder.setName(reader.nextString());
                    break;
                default:
                    // Skipping unknown values keeps the reader on the next name.
                    reader.skipValue();
            }
        }

        reader.endObject();
        return builder.build();
    }

    @Override
    public Object call(long pointer) {
        switch (this.mode) {
            case 4:
                return DtmfSender.OooO00o(pointer);
            default:
                return RtpTransceiver.OooO(pointer);
        }
    }
}
