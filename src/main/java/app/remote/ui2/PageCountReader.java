/*
 * Zero-argument function that reads the page count from the given PagerState on each invocation,
 * so callers get the value at call time.
 */
package app.remote.ui2;

public final class PageCountReader implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final androidx.compose.foundation.pager.PagerState pagerState;

    public PageCountReader(androidx.compose.foundation.pager.PagerState pagerState, int classId) {
        this.classId = classId;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        // Both branches return getPageCount(), so classId does not change the result.
        switch (classId) {
            case 0:
                return pagerState.getPageCount();
            default:
                return pagerState.getPageCount();
        }
    }
}
