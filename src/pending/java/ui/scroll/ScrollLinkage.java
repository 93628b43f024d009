package ui.scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import ui.scroll.container.ScrollSettings;
import ui.scroll.util.ScrollUtils;

/**
 * Scrolls a target view from {@link ValueAnimator} updates and translates the root view
 * and optional top/bottom views by a scroll offset.
 */
public final class ScrollLinkage implements ValueAnimator.AnimatorUpdateListener {

    public final View rootView;
    public final ScrollSettings config;

    /** The view that is scrolled by the animator. */
    public View scrollTarget;

    public View topView;
    public View bottomView;
    public View contentView;

    /** Tracks previous animation value for delta computation. */
    public int lastValue = 0;

    /** Whether {@link #canScrollDown()} may report {@code true}. */
    public boolean downEnabled = true;

    /** Whether {@link #canScrollUp()} may report {@code true}. */
    public boolean upEnabled = true;

    /**
     * One view starts as root, scroll target and content view; reassign the fields to split these
     * roles. Nested scrolling is switched on here and is passed to the up-scroll check.
     */
    public ScrollLinkage(@NonNull View view) {
        config = new ScrollSettings();
        config.nestedScrolling = true;

        scrollTarget = view;
        contentView = view;
        rootView = view;
    }

    /**
     * Looks at the children of {@code root} from the top-most one down and takes the first
     * child hit by the given point. If that child is a scroll container (and not a
     * {@link ViewPager}) it is returned, otherwise the search continues inside it.
     *
     * @param root The root of the view hierarchy to begin inspection.
     * @param touchPoint The point used for hit-detection, relative to {@code root}.
     * @param fallback The view returned when no scroll container is found.
     * @return The scroll container under the point, or {@code fallback}.
     */
    public static View findScrollTarget(View root, PointF touchPoint, View fallback) {
        if (!(root instanceof ViewGroup)) {
            return fallback;
        }

        ViewGroup parent = (ViewGroup) root;
        int count = parent.getChildCount();
        PointF local = new PointF();

        // Children are scanned from the last index down, so where children overlap, the one drawn
        // on top wins the hit test.
        while (count > 0) {
            View child = parent.getChildAt(count - 1);
            if (ScrollUtils.hitTest(parent, child, touchPoint.x, touchPoint.y, local)) {
                // ViewPager instances are never treated as scroll targets --
                // always recurse deeper to find the actual list/scroll view
                // inside the pager's current page.
                if (child instanceof ViewPager || !ScrollUtils.isScrollContainer(child)) {
                    // The shared point is shifted by local for the nested search and shifted back
                    // afterwards, so the caller gets its point back unchanged.
                    touchPoint.offset(local.x, local.y);
                    View result = findScrollTarget(child, touchPoint, fallback);
                    touchPoint.offset(-local.x, -local.y);
                    // The first child that is hit decides the result. Siblings below it are not
                    // tried, even when the nested search returns the fallback.
                    return result;
                } else {
                    return child;
                }
            }
            count--;
        }
        // Also reached when root has no children or no child is hit.
        return fallback;
    }

    /** Returns {@code true} if the content view can still scroll toward the top. */
    public final boolean canScrollUp() {
        return upEnabled
                && ScrollUtils.canScrollUp(
                        contentView, config.touchSlop, config.nestedScrolling);
    }

    /** Returns {@code true} if the content view can still scroll toward the bottom. */
    public final boolean canScrollDown() {
        return downEnabled
                && ScrollUtils.canScrollDown(contentView, config.touchSlop);
    }

    /**
     * Applies a scroll offset as translation.
     *
     * <ul>
     *   <li>Positive offset: the view with {@code downViewId} is translated by the offset.</li>
     *   <li>Negative offset: the view with {@code upViewId} is translated by the offset.</li>
     * </ul>
     *
     * <p>If one of those views was translated, the root view is reset to zero; otherwise the
     * root view itself is translated by the offset. The top view follows positive offsets and
     * the bottom view follows negative offsets.
     *
     * @param offset     Scroll offset.
     * @param downViewId ID of the view that follows positive offsets, or -1.
     * @param upViewId   ID of the view that follows negative offsets, or -1.
     */
    public final void translateHeaders(int offset, int downViewId, int upViewId) {
        // Example: offset 30 with a down view present puts the down view at 30, the root at 0, the
        // top view at 30 and the bottom view at 0.
        boolean oneView = false;

        // A value of -1 means no such view; an ID not found under rootView also leaves this null.
        View downView = downViewId != -1 ? rootView.findViewById(downViewId) : null;
        if (downView != null) {
            if (offset > 0) {
                downView.setTranslationY(offset);
                oneView = true;
            } else if (downView.getTranslationY() > 0) {
                downView.setTranslationY(0);
            }
        }

        View upView = upViewId != -1 ? rootView.findViewById(upViewId) : null;
        if (upView != null) {
            if (offset < 0) {
                upView.setTranslationY(offset);
                oneView = true;
            } else if (upView.getTranslationY() < 0) {
                upView.setTranslationY(0);
            }
        }

        // With offset 0, no header moves and the root is set back to 0.
        if (!oneView) {
            rootView.setTranslationY(offset);
        } else {
            rootView.setTranslationY(0);
        }

        if (topView != null) {
            topView.setTranslationY(Math.max(0, offset));
        }
        if (bottomView != null) {
            bottomView.setTranslationY(Math.min(0, offset));
        }
    }

    /**
     * Records the start value of an animated scroll if the scroll target can scroll
     * in the direction given by the sign.
     *
     * @param velocity Start value (sign determines direction).
     * @return This instance if the target can scroll that way, {@code null} otherwise.
     */
    public final ScrollLinkage startScroll(int velocity) {
        // Zero gives no direction, so nothing can start.
        if (scrollTarget == null || velocity == 0) {
            return null;
        }

        // Sign convention: a negative value asks whether the target can scroll down, and a
        // positive value asks whether it can scroll up.
        if ((velocity < 0 && scrollTarget.canScrollVertically(1))
                || (velocity > 0 && scrollTarget.canScrollVertically(-1))) {
            lastValue = velocity > 0 ? velocity : velocity;
            return this;
        }

        return null;
    }

    /**
     * Applies the incremental scroll delta computed from the animator value
     * to the appropriate scroll target.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();

        try {
            // The delta is scaled by the target's Y scale; values 100 then 130 with scale 1.5 give
            // 45. The int cast drops the fraction on every frame.
            float delta = (value - lastValue) * scrollTarget.getScaleY();
            if (scrollTarget instanceof AbsListView) {
                AbsListView listView = (AbsListView) scrollTarget;
                float scale = ScrollUtils.scrollScale;
                // scrollListBy moves the list's items, whereas scrollBy would only shift the
                // view's own scroll position.
                listView.scrollListBy((int) delta);
            } else {
                scrollTarget.scrollBy(0, (int) delta);
            }
        } catch (Throwable t) {
            // Failures are printed and swallowed; lastValue is still advanced, so the next delta
            // starts from this value.
            t.printStackTrace();
        }

        lastValue = value;
    }
}
