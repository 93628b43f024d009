/*
 * Builder that passes EntryProto's default instance to its vz0.a base.
 */
package dramerex;

public final class EntryProtoBuilder extends vz0.a {
    public EntryProtoBuilder() {
        super(EntryProto.getDefaultInstance());
    }
}
