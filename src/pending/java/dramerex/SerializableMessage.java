/*
 * Message contract for merging from a CodedStream, reporting encoded size, writing to a stream and
 * creating a builder.
 */
package dramerex;

import java.io.IOException;
import java.io.OutputStream;

public interface SerializableMessage extends MessageBase {

    void mergeFrom(CodedStream stream) throws IOException;

    int getSerializedSize();

    LiteMessage.Builder newBuilderForType();

    void writeTo(OutputStream out) throws IOException;
}
