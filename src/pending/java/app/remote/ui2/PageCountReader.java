package app.remote.ui2;

public final class PageCountReader implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final Oooo0o0.OooO0O0_2 pagerState;

    public PageCountReader(Oooo0o0.OooO0O0_2 pagerState, int classId) {
        this.classId = classId;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so classId never changes the result.
        switch (classId) {
            case 0:
                return pagerState.OooOO0O();
            default:
                return pagerState.OooOO0O();
        }
    }
}
