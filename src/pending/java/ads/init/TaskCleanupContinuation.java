/*
 * Acts as a Task continuation that removes the request key from the registry's pendingTasks and
 * then yields the task object as its result.
 */
package ads.init;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import tasks.PendingTaskRegistry;

public final class TaskCleanupContinuation implements Continuation {
    public final Object registry;
    public final Object requestKey;

    public TaskCleanupContinuation(Object registry, Object requestKey) {
        this.registry = registry;
        this.requestKey = requestKey;
    }

    @Override
    public Object then(Task task) {
        PendingTaskRegistry owner = (PendingTaskRegistry) this.registry;
        String key = (String) this.requestKey;
        // Locking the registry object keeps this removal in step with other code that synchronizes
        // on it.
        synchronized (owner) {
            owner.pendingTasks.remove(key);
        }
        return task;
    }
}
