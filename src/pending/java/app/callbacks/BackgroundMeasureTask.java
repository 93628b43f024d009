/*
 * Measures text inside a fresh snapshot and wraps the whole run in an Android trace section named
 * BackgroundTextMeasurement. run resolves a measurer for the captured scope and builds a
 * ParallelTask from the captured string, style, density and two empty lists. It runs that task
 * while the snapshot is entered, then commits the snapshot's changes and closes it.
 */
package app.callbacks;

import android.os.Trace;
import collections.EmptyListHolder;
import fonts.FontFamilies.TextStyle;
import measuring.ParallelTask;
import resolve.MeasurerResolver;
import snapshots.SnapshotHandle;
import snapshots.SnapshotKit;
import app.cast.compose.TextMeasurer;
import units.DensityInfo;
import units.MeasureScope;

public final class BackgroundMeasureTask implements Runnable {
    public final MeasureScope callback;
    public final DensityInfo key;
    public final TextStyle options;
    public final String request;
    public final TextMeasurer text;

    public BackgroundMeasureTask(TextMeasurer textMeasurer, MeasureScope measureScope, String str, DensityInfo densityInfo, TextStyle textStyle) {
        this.text = textMeasurer;
        this.callback = measureScope;
        this.request = str;
        this.key = densityInfo;
        this.options = textStyle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TextMeasurer textMeasurer = this.text;
        MeasureScope measureScope = this.callback;
        String str = this.request;
        DensityInfo densityInfo = this.key;
        TextStyle textStyle = this.options;
        Trace.beginSection("BackgroundTextMeasurement");
        try {
            SnapshotHandle snapshot = SnapshotKit.Companion.create(null, null);
            try {
                // begin returns a value that is handed back to release in the inner finally, even
                // when measurement throws. That release happens before the outer handler closes
                // the new snapshot.
                SnapshotKit previous = snapshot.begin();
                try {
                    TextMeasurer resolved = MeasurerResolver.measurerFor(textMeasurer, measureScope);
                    EmptyListHolder empty = EmptyListHolder.INSTANCE;
                    new ParallelTask(str, resolved, empty, empty, textStyle, densityInfo).run();
                } finally {
                    SnapshotKit.release(previous);
                }
            } catch (Throwable e) {
                // the snapshot is only closed here on failure; on success it is committed first
                snapshot.close();
                throw e;
            }
            // The commit is reached only if no exception escaped the measurement. A failure skips
            // the commit, closes the snapshot and rethrows.
            snapshot.tracker().commit();
            snapshot.close();
        } finally {
            // endSection pairs with beginSection on every path, including when commit or close
            // throws.
            Trace.endSection();
        }
    }
}
