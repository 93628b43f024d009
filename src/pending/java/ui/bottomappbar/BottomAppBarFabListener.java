/*
 * Listener that positions a FloatingActionButton for a BottomAppBar. When invoked, it sets the
 * button's horizontal translation from the bar, using the stored mode. It then registers a nested
 * listener on the button with a true flag.
 */
package ui.bottomappbar;

import androidx.annotation.NonNull;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarFabListener extends FloatingActionButton.OooO00o_2 {
    public final BottomAppBar bottomAppBar;
    /**
     * Passed to the bar's OooOoo0 to compute the button's X translation.
     */
    public final int mode;

    public BottomAppBarFabListener(BottomAppBar bottomAppBar, int i) {
        this.bottomAppBar = bottomAppBar;
        this.mode = i;
    }

    @Override
    public final void OooO00o(@NonNull FloatingActionButton floatingActionButton) {
        // The translation depends on the bar's current state, so it is computed fresh on each
        // invocation rather than cached.
        floatingActionButton.setTranslationX(this.bottomAppBar.OooOoo0(this.mode));
        // The nested listener keeps a reference to this object, so the bar it reads is the one
        // given at construction.
        floatingActionButton.OooOO0(new FloatingActionButton.OooO00o_2() {
            @Override
            public final void OooO0O0() {
                // Only reads the bar and its static state; the values are not used.
                BottomAppBar bar = BottomAppBarFabListener.this.bottomAppBar;
                int value = BottomAppBar.o0000Ooo;
            }
        }, true);
    }
}
