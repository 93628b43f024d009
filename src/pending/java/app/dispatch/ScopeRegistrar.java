/*
 * Fills a KeyedScope with two paging actions chosen by orientation: a vertical pager gets pageUp
 * and pageDown entries, and any other pager gets pageLeft and pageRight. Each action is built
 * around the same PagerState and PurchaseEventBus, and every entry is stored with a null first
 * argument, so only the action differs between keys.
 */
package app.dispatch;

import app.core2.ContentFrame;
import app.lambda.LambdaAction;

import semantics.KeyedScope;
import semantics.ScopeEntry;
import semantics.ScopeKeys;
import semantics.ScopeProperties;
import model.Property;
import events.PurchaseEventBus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScopeRegistrar implements Function1
{
    public final boolean vertical;
    public final PagerState pagerState;
    public final PurchaseEventBus eventBus;

    public ScopeRegistrar(final boolean vertical, final PagerState pagerState, final PurchaseEventBus eventBus) {
        this.vertical = vertical;
        this.pagerState = pagerState;
        this.eventBus = eventBus;
    }

    @Override
    public final Object invoke(final Object o) {
        final KeyedScope keyedScope = (KeyedScope)o;
        final boolean vertical = this.vertical;
        final PagerState pagerState = this.pagerState;
        final PurchaseEventBus eventBus = this.eventBus;
        // Vertical entries use action kind 0, while the horizontal branch below builds its actions
        // with kind 1.
        if (vertical) {
            final SwitchedAction switchedAction = new SwitchedAction(0, pagerState, eventBus);
            final Property<Object>[] properties = ScopeProperties.properties;
            // pageUp runs the plain switched action while pageDown gets the guarded variant, so
            // the two directions are not built the same way.
            keyedScope.put(ScopeKeys.pageUp, new ScopeEntry<>(null, switchedAction));
            final SwitchedActionGuarded switchedActionGuarded = new SwitchedActionGuarded(0, pagerState, eventBus);
            keyedScope.put(ScopeKeys.pageDown, new ScopeEntry<>(null, switchedActionGuarded));
            return Unit.INSTANCE;
        }
        final LambdaAction lambdaAction = new LambdaAction(1, pagerState, eventBus);
        final Property<Object>[] properties = ScopeProperties.properties;
        keyedScope.put(ScopeKeys.pageLeft, new ScopeEntry<>(null, lambdaAction));
        final ContentFrame contentFrame = new ContentFrame(1, pagerState, eventBus);
        keyedScope.put(ScopeKeys.pageRight, new ScopeEntry<>(null, contentFrame));
        return Unit.INSTANCE;
    }
}
