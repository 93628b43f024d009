package dramerex;

/** Callback with no behaviour of its own. */
public final class NoOpCallback2 implements SdkCallback {}
