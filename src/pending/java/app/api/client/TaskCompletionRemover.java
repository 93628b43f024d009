/*
 * Completion listener that removes its TaskCompletionSource from the zaaa's OooO0O0 collection
 * once the observed Task finishes.
 */
package app.api.client;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.zaaa;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskCompletionRemover implements OnCompleteListener {
    public final zaaa registry;
    public final TaskCompletionSource taskSource;

    public TaskCompletionRemover(zaaa map, TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
        this.registry = map;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        // This runs on every completion, whether success, failure or cancellation, because
        // onComplete is not filtered by outcome.
        this.registry.OooO0O0.remove(this.taskSource);
    }
}
