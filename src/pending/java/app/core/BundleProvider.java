/*
 * Supplies a Bundle on request through the routine picked by kind. Kind 0 passes source to
 * EventDispatcher.saveInstanceBundle. Any other kind casts source to
 * androidx.fragment.app.OooOOo0_2 and calls its static OooOOo0.
 */
package app.core;

import android.os.Bundle;

public final class BundleProvider implements app.state.StateRegistry.BundleSource {
    public final int kind;
    public final EventDispatcher source;

    public BundleProvider(EventDispatcher eventDispatcher, int i) {
        this.kind = i;
        this.source = eventDispatcher;
    }

    @Override
    public final Bundle provideBundle() {
        switch (this.kind) {
            case 0:
                return EventDispatcher.saveInstanceBundle(this.source);
            default:
                // The cast throws ClassCastException when source is not an OooOOo0_2.
                return androidx.fragment.app.OooOOo0_2.OooOOo0((androidx.fragment.app.OooOOo0_2) this.source);
        }
    }
}
