package dramerex;

import oO00o000.OooOO0o_2;

public final class ChainedTask extends ChainedTaskBase {
    public ChainedTask(TaskStep first, TaskStep second, OooOO0o_2 function) {
        super(first, second, function);
    }
}
