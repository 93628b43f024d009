/*
 * Builder over a given vz0 instance that also implements MessageView, adding nothing itself.
 */
package dramerex;

public final class MessageViewBuilder extends vz0.a implements MessageView {
    public MessageViewBuilder(vz0 base) {
        super(base);
    }
}
