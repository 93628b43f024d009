/*
 * Builder that passes ValueProto's default instance to its vz0.a base.
 */
package dramerex;

public final class ValueProtoBuilder extends vz0.a {
    public ValueProtoBuilder() {
        super(ValueProto.getDefaultInstance());
    }
}
