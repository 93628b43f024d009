package ui.scroll;

import android.annotation.SuppressLint;
import android.view.View;

import ui.scroll.container.BaseScrollContainer;
import ui.scroll.contract.ScrollContainerContractAlt;

/**
 * Scroll container backed by {@link BaseScrollContainer} that implements
 * {@link ScrollContainerContractAlt}.
 */
@SuppressLint("ViewConstructor")
public final class ScrollContainerViewAlt extends BaseScrollContainer implements ScrollContainerContractAlt {

    /**
     * Adds nothing beyond this constructor; the target view goes straight to BaseScrollContainer.
     */
    public ScrollContainerViewAlt(View target) {
        super(target);
    }
}
