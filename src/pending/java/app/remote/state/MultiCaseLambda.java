/*
 * Holds three one-argument callbacks selected by caseIndex. Case 0 places a Placeable using the
 * offsets and the reverse flag in PlacementParams. Case 1 forwards the argument to two stored
 * callbacks. Any other case cancels the stored Job.
 */
package app.remote.state;

import androidx.compose.ui.layout.Placeable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import sync.Job;

public final class MultiCaseLambda implements Function1 {
    public final int caseIndex;
    public final Object first;
    public final Object second;

    public MultiCaseLambda(int arg1, Object arg2, Object arg3) {
        this.caseIndex = arg1;
        this.first = arg2;
        this.second = arg3;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.caseIndex) {
            case 0: {
                Placeable.PlacementScope receiver = (Placeable.PlacementScope) argument;
                PlacementParams params = (PlacementParams) this.first;
                boolean reverse = params.reverse;
                Placeable placeable = (Placeable) this.second;
                // params.reverse picks OooOo00 over OooOOOO. Both receive the two offsets after
                // conversion by receiver.o00oO0O.
                if (reverse) {
                    Placeable.PlacementScope.OooOo00(receiver, placeable, receiver.o00oO0O(params.startOffset),
                            receiver.o00oO0O(params.endOffset));
                } else {
                    Placeable.PlacementScope.OooOOOO(receiver, placeable, receiver.o00oO0O(params.startOffset),
                            receiver.o00oO0O(params.endOffset));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ((Function1) this.first).invoke(argument);
                ((Function1) this.second).invoke(argument);
                return Unit.INSTANCE;
            }
            default: {
                Throwable recomposerJob = (Throwable) argument;
                ((Job.ContinuationHolder) this.second).getClass();
                ((Job) this.first).cancel(null);
                return Unit.INSTANCE;
            }
        }
    }
}
