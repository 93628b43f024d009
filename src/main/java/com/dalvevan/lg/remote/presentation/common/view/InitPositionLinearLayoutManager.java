/*
 * Keeps a pending scroll target that is applied once, on the first layout pass where the adapter
 * reports any items, and is then cleared. Callers set both fields before layout. Restoring saved
 * state clears them, so the restored scroll position is not overridden.
 */
package com.dalvevan.lg.remote.presentation.common.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class InitPositionLinearLayoutManager extends LinearLayoutManager {
    // Pending scroll target for the first layout that has items; -1 when none.
    public int initialOffset = -1;
    /**
     * -1 means no pending target. onLayoutChildren checks only this field, so setting
     * initialOffset alone does nothing.
     */
    public int initialPosition = -1;

    public InitPositionLinearLayoutManager(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With an empty adapter the target stays pending until a later layout has items. The
        // target is applied before super runs so the same pass lays out from it.
        if (this.initialPosition != -1 && state.getItemCount() > 0) {
            scrollToPositionWithOffset(this.initialPosition, this.initialOffset);
            this.initialOffset = -1;
            this.initialPosition = -1;
        }
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        this.initialOffset = -1;
        this.initialPosition = -1;
        super.onRestoreInstanceState(state);
    }
}
