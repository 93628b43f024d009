/*
 * Saved state that adds four mutable float padding values to SavedStateBase and implements
 * Cloneable.
 */
package ui.bottomappbar;

import state.SavedStateBase;

public final class BottomAppBarSavedState extends SavedStateBase implements Cloneable {
    public float paddingBottom;
    public float paddingLeft;
    public float paddingRight;
    public float paddingTop;
}
