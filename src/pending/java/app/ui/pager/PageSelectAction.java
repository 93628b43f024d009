/*
 * Deferred page-selection action. invoke resets the controller state to 0 before it reports the
 * boxed page number to the listener, so the listener already sees the reset state.
 */
package app.ui.pager;

import control.PageController;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PageSelectAction implements Function0 {
    public final PageController controller;
    public final Function1 listener;
    public final int page;

    public PageSelectAction(PageController p0, Function1 p1, int p2) {
        this.controller = p0;
        this.listener = p1;
        this.page = p2;
    }

    @Override
    public Object invoke() {
        controller.setState(0);
        Integer pageObj = page;
        listener.invoke(pageObj);
        return Unit.INSTANCE;
    }
}
