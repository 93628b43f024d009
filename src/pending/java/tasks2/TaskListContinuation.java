/*
 * Continuation that ignores the task it receives and instead copies the stored list into a new
 * ArrayList on each call, passing that copy to Tasks.OooO0Oo.
 */
package tasks2;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public final class TaskListContinuation implements Continuation {

    public final List items;

    public TaskListContinuation(List list) {
        items = (List) list;
    }

    @Override
    public final Object OooO0o0(@NonNull Task task) throws Exception {

        List results = new ArrayList();
        results.addAll(items);
        return Tasks.OooO0Oo(results);
    }
}
