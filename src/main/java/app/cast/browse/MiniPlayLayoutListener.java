/*
 * Relays layout changes of a view to the mini player's collapsed-height listener, so that listener
 * hears of each new layout.
 */
package app.cast.browse;

import android.view.View;

import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MiniPlayLayoutListener implements View.OnLayoutChangeListener {

    public final MiniPlayView view;

    public MiniPlayLayoutListener(MiniPlayView miniPlayView) {
        this.view = miniPlayView;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // The listener field is read on every layout pass, so setting or clearing it later takes
        // effect at once without re-registering; nothing happens while it is null.
        Function0<Unit> function0 = this.view.collapsedHeightListener;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
