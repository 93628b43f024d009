/*
 * On each call, supplies the value currently at a fixed index of the selection source's lookup, so
 * nothing is cached between calls.
 */
package app.remote.lambda;

import kotlin.jvm.functions.Function0;

public final class ProviderCallback implements Function0 {

    public final int index;
    public final SelectionInfo selectionInfo;

    public ProviderCallback(SelectionInfo selectionInfo, int i) {
        this.selectionInfo = selectionInfo;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        return this.selectionInfo.source.lookup.valueAt(this.index);
    }
}
