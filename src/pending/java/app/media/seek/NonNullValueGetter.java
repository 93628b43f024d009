/*
 * Reads a ComposeNode from a LifecycleEventState each time it is invoked and returns it, logging
 * an error and throwing KotlinNothingValueException when the value is null. Every index value runs
 * the same steps, so index does not change the result.
 */
package app.media.seek;

import kotlin.jvm.functions.Function0;

import logging.PagerLog;

import nodes.ComposeNode;

import state.LifecycleEventState;

import kotlin.KotlinNothingValueException;

public final class NonNullValueGetter implements Function0 {
    public final int index;
    public final LifecycleEventState holder;

    public NonNullValueGetter(LifecycleEventState lifecycleEventState, int i) {
        this.index = i;
        this.holder = lifecycleEventState;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        LifecycleEventState lifecycleEventState = this.holder;
        switch (i) {
            case 0:
                // A stored value of another type throws ClassCastException before the null check.
                ComposeNode composeNode = (ComposeNode) lifecycleEventState.getValue();
                if (composeNode != null) {
                    return composeNode;
                }
                // Logging happens first because the throw ends the call; callers never receive
                // null.
                PagerLog.logError("Required value was null.");
                throw new KotlinNothingValueException();
            // Any index other than 0 lands here and repeats the branch above.
            default:
                ComposeNode composeNode2 = (ComposeNode) lifecycleEventState.getValue();
                if (composeNode2 != null) {
                    return composeNode2;
                }
                PagerLog.logError("Required value was null.");
                throw new KotlinNothingValueException();
        }
    }
}
