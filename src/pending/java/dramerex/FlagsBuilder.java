/*
 * Builds FlagsMessage values from its default instance, with two setters that each call d$3 and
 * then write one boolean into the builder's current message.
 */
package dramerex;

public final class FlagsBuilder extends vz0.a {
    public FlagsBuilder() {
        super(FlagsMessage.getDefaultInstance());
    }

    public final void setFirstFlag(boolean value) {
        d$3();
        FlagsMessage.setFirstFlag((FlagsMessage) b, value);
    }

    public final void setSecondFlag(boolean value) {
        d$3();
        FlagsMessage.setSecondFlag((FlagsMessage) b, value);
    }
}
