/*
 * Final ChainedTaskBase that passes both steps and the function to its base unchanged.
 */
package dramerex;

import kotlin.jvm.functions.Function1;

public final class ChainedTask extends ChainedTaskBase {
    public ChainedTask(TaskStep first, TaskStep second, Function1 function) {
        super(first, second, function);
    }
}
