/*
 * Lets a caller set a one-time start position and offset through the public pendingPosition and
 * pendingOffset fields, which the next layout pass that has items applies. onLayoutChildren
 * consumes and clears the request before normal layout; onRestoreInstanceState discards it so
 * restored scroll state takes precedence.
 */
package com.dalvevan.lg.remote.ui.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class InitPositionLinearLayoutManager extends LinearLayoutManager {
    /**
     * -1 equals RecyclerView.NO_POSITION and means no request is pending.
     */
    public int pendingPosition = -1;
    public int pendingOffset = -1;

    public InitPositionLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With zero items the request stays pending and is retried on a later layout pass.
        if (pendingPosition != RecyclerView.NO_POSITION && state.getItemCount() > 0) {
            scrollToPositionWithOffset(pendingPosition, pendingOffset);
            pendingPosition = RecyclerView.NO_POSITION;
            pendingOffset = -1;
        }
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        // Cleared before restoring so a pending request cannot override the restored position.
        pendingPosition = RecyclerView.NO_POSITION;
        pendingOffset = -1;
        super.onRestoreInstanceState(parcelable);
    }
}
