package ui.scroll;

import android.annotation.SuppressLint;
import android.view.View;

import ui.scroll.container.BaseScrollContainer;
import ui.scroll.contract.ScrollContainerContract;

/**
 * Scroll container backed by {@link BaseScrollContainer} that implements
 * {@link ScrollContainerContract}.
 */
@SuppressLint("ViewConstructor")
public final class ScrollContainerView extends BaseScrollContainer implements ScrollContainerContract {

    /**
     * Adds nothing beyond this constructor; the target view goes straight to BaseScrollContainer.
     */
    public ScrollContainerView(View target) {
        super(target);
    }
}
