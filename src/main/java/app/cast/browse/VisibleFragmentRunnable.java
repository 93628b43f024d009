/*
 * Runs a deferred action for the cast fragment only if, when it finally runs, the fragment still
 * shows the same view in the same live activity it was created with.
 */
package app.cast.browse;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalvevan.lg.remote.presentation.cast.CastFragment;

import kotlin.jvm.functions.Function0;

public final class VisibleFragmentRunnable implements Runnable {

    /**
     * The view and activity are captured when the task is built, so that run can detect a fragment
     * whose view or host changed in the meantime.
     */
    public final CastFragment fragment;
    public final View view;
    public final FragmentActivity activity;
    public final Function0 action;

    public VisibleFragmentRunnable(CastFragment castFragment, View view, FragmentActivity fragmentActivity, Function0 function0) {
        this.fragment = castFragment;
        this.view = view;
        this.activity = fragmentActivity;
        this.action = function0;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        // Runs the action only while the fragment still shows this view in a live activity
        if (fragment.isAdded()) {
            View view = this.view;
            // Comparing by identity catches a fragment whose view was recreated after posting; a
            // null view captured at construction means the action never runs.
            if (view != null && fragment.getView() == view) {
                Activity activity = this.activity;
                if (activity != null && fragment.getActivity() == activity && !activity.isFinishing() && !activity.isDestroyed()) {
                    this.action.invoke();
                }
            }
        }
    }
}
