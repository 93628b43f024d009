package app.ui.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Holds a bottom sheet behavior together with a flag.
 */
public final class DialogParams {

    /** The bottom sheet behavior. */
    public final BottomSheetBehavior behavior;

    public final boolean cancelable;

    /** Constructs the {@link DialogParams}. */
    public DialogParams(BottomSheetBehavior behavior, boolean cancelable) {
        // Both fields are final; changing either value needs a new DialogParams.
        this.behavior = behavior;
        this.cancelable = cancelable;
    }
}
