/*
 * Continuation that ignores the task it is given and returns an already-completed Task whose
 * result is a new ArrayList holding the stored list's elements.
 */
package app.tasks2;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public final class TaskListContinuation implements Continuation {
    public final List tasks;

    public TaskListContinuation(List list) {
        this.tasks = list;
    }

    @Override
    public final Object then(@NonNull Task task) throws Exception {
        ArrayList arrayList = new ArrayList();
        // The copy is taken when then runs, not in the constructor.
        arrayList.addAll(this.tasks);
        return Tasks.forResult(arrayList);
    }
}
