/*
 * Replays one of two composable calls with stored arguments and the current Composer: kind 0 binds
 * argument and content through the IndicationNode held in target, and any other kind runs
 * ActionLambda.execute with target as the RemoteCommand and argument as MeasureParams. Both paths
 * handle the changed flags the same way.
 */
package app.compose.adapters;


import androidx.compose.runtime.Composer;

import content.LazyContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import measure.MeasureParams;
import app.remote.lambda.RemoteCommand;

public final class ModeSwitchLambda implements Function2
{
    public final int kind;
    /**
     * Its type depends only on kind: IndicationNode for 0, RemoteCommand otherwise; a mismatched
     * pair fails with ClassCastException in invoke.
     */
    public final Object target;
    public final Object argument;
    public final LazyContent content;
    public final int changed;

    public ModeSwitchLambda(final Object target, final Object argument, final LazyContent content, final int changed, final int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        switch (kind) {
            case 0: {
                // The stored flags get their lowest bit set before updateChangedFlags, so a stored
                // 4 becomes 5.
                final int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                final LazyContent content = this.content;
                ((IndicationNode)this.target).bind(this.argument, content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                final int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                final MeasureParams params = (MeasureParams)this.argument;
                final LazyContent content = this.content;
                ActionLambda.execute((RemoteCommand)this.target, params, content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
