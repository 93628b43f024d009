/*
 * Kotlin no-argument callback run after a config entry changes. It tells the config list adapter
 * to rebind the row at position, then reloads the ad configuration through AdConfig2, and returns
 * Unit as Function0 requires.
 */
package app.ui;

import app.ads2.AdConfig2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.dalvevan.lg.remote.presentation.common.view.ConfigFragment;

public final class ItemChangedAction implements Function0 {
    public final ConfigFragment fragment;
    public final int position;

    public ItemChangedAction(final ConfigFragment fragment, final int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        ((ConfigFragment.ConfigAdapter) this.fragment.configAdapter.getValue()).notifyItemChanged(this.position);
        AdConfig2 config = AdConfig2.INSTANCE;
        AdConfig2.loadAdConfig();
        return Unit.INSTANCE;
    }
}
