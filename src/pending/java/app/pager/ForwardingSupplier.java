/*
 * Supplies the page list of the wrapped PagerState. getPages is called on each invocation, so the
 * caller always sees the pager's current value.
 */
package app.pager;

import kotlin.jvm.functions.Function0;
import app.layout.PagerState;

public final class ForwardingSupplier implements Function0 {
    public final int variant;
    public final PagerState remoteRepository;

    public ForwardingSupplier(PagerState pagerState, int i) {
        this.variant = i;
        this.remoteRepository = pagerState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.remoteRepository.getPages();
            default:
                return this.remoteRepository.getPages();
        }
    }
}
