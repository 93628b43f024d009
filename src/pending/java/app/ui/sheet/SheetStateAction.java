/*
 * Accessibility command that passes its stored state to the behavior's Oooo0O0 method and always
 * reports the action as handled.
 */
package app.ui.sheet;

import android.view.View;

import androidx.annotation.NonNull;

import app.ui.accessibility.AccessibilityCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetStateAction implements AccessibilityCommand {

    public final BottomSheetBehavior behavior;
    public final int state;

    public SheetStateAction(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean perform(@NonNull View view) {
        this.behavior.Oooo0O0(this.state);
        return true;
    }
}
