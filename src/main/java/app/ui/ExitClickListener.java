/*
 * One listener class serves two buttons, chosen by kind. Kind 0 ends the process. Any other kind
 * flips the shared log-recording flag in LogcatState, and a null flag value counts as off, so that
 * toggle turns recording on.
 */
package app.ui;

import android.view.View;

import com.dalvevan.lg.remote.utils.LogcatState;

import com.dalvevan.lg.remote.presentation.common.view.ExitNativeAdView;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ExitClickListener implements View.OnClickListener {
    public final int kind;

    public ExitClickListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                int stable = ExitNativeAdView.$stable;
                System.exit(0);
                // System.exit does not return, so this throw is never reached; it only ends the
                // case without falling through.
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
            default: {
                CopyOnWriteArrayList<String> messages = LogcatState.INSTANCE.getLogs();
                // The log page's START/STOP button: starts or stops recording the app's log lines.
                LogcatState.INSTANCE.getLoggingEnabled().setValue(!Boolean.TRUE.equals(LogcatState.INSTANCE.getLoggingEnabled().getValue()));
                return;
            }
        }
    }
}
