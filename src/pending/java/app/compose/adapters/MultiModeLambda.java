/*
 * Stateless function object whose kind picks one of three jobs: kinds 0 and 1 turn an
 * IndicationNode or a PagerState into a compact value, with the StateHolder argument only cast,
 * and any other kind is a composable body that draws a fixed-size Box.
 */
package app.compose.adapters;

import java.util.List;
import java.util.Map;

import app.state.StateHolder;
import app.dispatch.PagerState;
import app.remote.state.BoxLayout;
import app.remote.state.ListUtils;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import math.MathUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MultiModeLambda implements Function2
{
    public final int kind;

    public MultiModeLambda(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final StateHolder stateHolder = (StateHolder)o;
                final Map<String, List<Object>> entries = ((IndicationNode)o2).getEntries();
                // An empty map is returned as null rather than as an empty map, so callers see
                // null when there are no entries.
                return entries.isEmpty() ? null : entries;
            }
            case 1: {
                final StateHolder stateHolder = (StateHolder)o;
                final Object[] elements = { null, null, null };
                final PagerState pagerState = (PagerState)o2;
                elements[0] = pagerState.getLabel();
                // The offset is held within half a page either way, so 0.8 is stored as 0.5 and
                // -0.2 stays -0.2.
                elements[1] = MathUtil.clamp(pagerState.getOffset(), -0.5f, 0.5f);
                elements[2] = pagerState.getPageCount();
                return ListUtils.asList(elements);
            }
            default: {
                final Composer composer = (Composer)o;
                final int changed = (Integer)o2;
                // When the low two bits are 0b10, nothing changed, and if the composer allows it
                // the Box is skipped and it jumps to the group end.
                if (composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
                    BoxLayout.Box(composer, androidx.compose.foundation.layout.SizeKt.OooO0oO(Modifier.Companion.OooO0O0, 28));
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
