/*
 * Keeps six constructor arguments in final fields. On each invoke it casts the first argument to
 * Composer and forwards all six, plus a freshly computed mask, to the content function. The stored
 * flags are never modified, so every invocation starts from the same mask.
 */
package app.remote.ui2;

import androidx.compose.runtime.Composer;

import app.compose.ExpandState;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;


// Restart lambda that runs DefaultInterpolator.Content again with the captured arguments.
public final class ContentInvoker implements Function2 {

	public final ContentViewModel viewModel;
	public final ContentCallbacks callbacks;
	public final ContentTheme theme;
	public final RestartMode config;
	public final ExpandState modifier;
	public final int flags;

	public ContentInvoker(ContentViewModel viewModel, 
                                ContentCallbacks callbacks, 
                                ContentTheme theme, 
                                RestartMode config, 
                                ExpandState modifier, 
                                int flags) {
		this.viewModel = viewModel;
		this.callbacks = callbacks;
		this.theme = theme;
		this.config = config;
		this.modifier = modifier;
		this.flags = flags;
	}

	@Override
        public final Object invoke(Object receiver, Object index) {
            Composer composer = (Composer) receiver;
            ((Integer) index).intValue();
            // The low bit is set before updateChangedFlags. Flags of 4 become 5, and a mask that
            // is already odd passes in unchanged.
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
            ExpandState expandState = modifier;
            DefaultInterpolator.Content(viewModel, callbacks, theme, config, expandState, composer, changed);

            return Unit.INSTANCE;
        }
}
