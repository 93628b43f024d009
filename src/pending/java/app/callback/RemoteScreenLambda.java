/*
 * Dispatches three two-argument callbacks by kind: kind 0 starts a drag coroutine on a gesture
 * node, kind 1 posts a media-played notice for a pending cast to the main thread, and any other
 * kind composes the remote page for a fragment. For the page, the style collected from shared
 * config decides whether the fragment's UI state gets a preview title. The page's click callbacks
 * are remembered per fragment so that recomposition reuses them.
 */
package app.callback;

import android.os.Handler;


import kotlin.Unit;
import app.cast2.FireCastSession;
import app.cast2.MediaPlayedCallback;
import app.compose.text.RemotePageKt;
import app.compose.text.RemotePageUiState;
import app.coroutines.CoroutineLauncher;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import app.remote.controls.RemoteButtonAdapter;
import app.remote.controls.RemoteConnectionClickFunction;
import app.remote.fragment.RemotePageContent;
import remote.keys.PageStyle;
import app.remote.ui3.ShellContentLambda;
import app.ui4.MainThread;
import app.util2.AppConstants;
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment;

import kotlin.NoWhenBranchMatchedException;

public final class RemoteScreenLambda implements Function2 {
    public final int kind;
    /**
     * Holds the node, the pending cast or the fragment, depending on kind; each branch casts it,
     * so a mismatched pairing fails with ClassCastException.
     */
    public final Object state;

    public RemoteScreenLambda(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object target = this.state;
        switch (this.kind) {
            case 0:
                {
                    float x = (Float) p1;
                    float y = (Float) p2;
                    GestureNode node = (GestureNode) target;
                    // Launches the drag in the node's coroutine scope and returns true at once,
                    // without waiting for the drag to finish.
                    CoroutineLauncher.launch(node.getCoroutineScope(), null, new DragTask(node, x, y, null), 3);
                    return Boolean.TRUE;
                }
            case 1:
                {
                    boolean played = (Boolean) p1;
                    String message = (String) p2;
                    Handler handler = MainThread.handler;
                    // Wraps the played flag and the pending cast in a callback posted through the
                    // main-thread helper; this branch then returns Unit straight away.
                    MainThread.post(new MediaPlayedCallback(played, (FireCastSession.PendingCast) target));
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                    int changed = (Integer) p2;
                    // The body runs unless the low two bits of changed equal 2 and the composer
                    // permits skipping; when it does not run, skipToGroupEnd keeps the composer's
                    // groups in step.
                    if (composer.shouldExecute((3 & changed) != 2, changed & 1)) {
                        // Collects the shared config as state so that a style change recomposes
                        // this page; the collected value may be null, which the else branch
                        // handles.
                        PageStyle style = (PageStyle) androidx.compose.runtime.SnapshotStateKt.collectAsState(AppConstants.config, null, composer, 0, 1).getValue();
                        RemoteFragment fragment = (RemoteFragment) target;
                        RemotePageUiState pageState;
                        if (style != null) {
                            RemotePageUiState current = fragment.getUiState();
                            String title;
                            // Maps each enum ordinal to a display name, for example ordinal 2
                            // picks the third name; an ordinal above 11 throws
                            // NoWhenBranchMatchedException.
                            switch (style.ordinal()) {
                                case 0:
                                    title = "LG WebOS";
                                    break;
                                case 1:
                                    title = "LG BriveRen";
                                    break;
                                case 2:
                                    title = "Fire TV";
                                    break;
                                case 3:
                                    title = "FireStick";
                                    break;
                                case 4:
                                    title = "Roku";
                                    break;
                                case 5:
                                    title = "Samsung";
                                    break;
                                case 6:
                                    title = "Sony";
                                    break;
                                case 7:
                                    title = "Google TV";
                                    break;
                                case 8:
                                    title = "Vizio";
                                    break;
                                case 9:
                                    title = "Hisense";
                                    break;
                                case 10:
                                    title = "Apple TV";
                                    break;
                                case 11:
                                    title = "universal";
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                            // Builds a copy of the current UI state whose title is the fixed
                            // prefix followed by the chosen name.
                            pageState = RemotePageUiState.copy(current, "预览 · ".concat(title), 0, false, 0, false,
                                    false, 62);
                        } else {
                            // With no style, the fragment's UI state is shown as it is.
                            pageState = fragment.getUiState();
                        }
                        boolean z = composer.changedInstance(fragment);
                        Object value$iv$iv = composer.rememberedValue();
                        Object corX = androidx.compose.runtime.Composer.Companion.getEmpty();
                        // Rebuilds the connect callback only when the fragment instance changed or
                        // nothing is remembered yet (the Empty sentinel); otherwise the cached
                        // callback is reused across recompositions.
                        if (z || value$iv$iv == corX) {
                            value$iv$iv = new RemoteConnectionClickFunction(1, fragment);
                            composer.updateRememberedValue(value$iv$iv);
                        }
                        Function0 onConnect = (Function0) value$iv$iv;
                        boolean z2 = composer.changedInstance(fragment);
                        Object value$iv$iv2 = composer.rememberedValue();
                        // Same remember rule for the button callback; it reads the next remembered
                        // slot, so these two blocks must keep their order.
                        if (z2 || value$iv$iv2 == corX) {
                            value$iv$iv2 = new RemoteButtonAdapter(1, fragment);
                            composer.updateRememberedValue(value$iv$iv2);
                        }
                        // Renders the page with the chosen state, both remembered callbacks and
                        // two remembered composable lambdas for the shell and the page content,
                        // each keyed by its own fixed integer.
                        RemotePageKt.RemotePage(pageState, onConnect, (Function0) value$iv$iv2,
                                androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1234707769, true, new ShellContentLambda(1, fragment), composer, 54),
                                androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1390580399, true, new RemotePageContent(fragment), composer, 54), null,
                                composer, 27648);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
