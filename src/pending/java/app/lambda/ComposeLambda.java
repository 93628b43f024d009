/*
 * One Compose lambda class replays three different composable calls, chosen by the kind each
 * constructor fixes: 0 draws content from a modifier, spec and state; 1 renders expandable
 * content; 2 draws a captions button. invoke receives the Composer and a changed-flags integer,
 * ignores that integer, and recomputes the flags from the stored index before forwarding the
 * stored fields. The three object fields are untyped and cast back per kind, so what each field
 * means depends on which constructor built the instance.
 */
package app.lambda;

import app.media.seek.SeekDefaults;

import app.composition.LocalSpec;

import app.remote.control.RemoteKeyHandler;

import app.remote.controls.RemoteControlLayouts;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.compose.ExpandState;

import app.content.ExpandableContent;

import app.dimension.DpValue;

import app.input.RemoteCapabilities;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

public final class ComposeLambda implements Function2 {
    // Selects which composable call invoke() forwards to.
    public final int kind;
    /**
     * A Modifier for kind 0, ExpandableContent for kind 1, or a RemoteKeyHandler for kind 2.
     */
    public final Object first;
    /**
     * A LocalSpec, the untyped render argument, or RemoteCapabilities, depending on kind.
     */
    public final Object second;
    /**
     * An ExpandState for kinds 0 and 1, or a DpValue for kind 2.
     */
    public final Object third;
    /**
     * For kinds 0 and 1 these are the saved changed flags; for kind 2 it is the captions value
     * passed as the last argument.
     */
    public final int index;

    public ComposeLambda(ExpandableContent content, Object second, ExpandState state, int index) {
        this.kind = 1;
        this.first = content;
        this.second = second;
        this.third = state;
        this.index = index;
    }

    public ComposeLambda(Modifier modifier, LocalSpec spec, ExpandState state, int index) {
        this.kind = 0;
        ExpandState defaultState = SeekDefaults.defaultValue;
        this.first = modifier;
        this.second = spec;
        this.third = state;
        this.index = index;
    }

    /**
     * The fourth argument is not stored.
     */
    public ComposeLambda(RemoteKeyHandler handler, RemoteCapabilities capabilities, DpValue dpValue, int unused, int index) {
        this.kind = 2;
        this.first = handler;
        this.second = capabilities;
        this.third = dpValue;
        this.index = index;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing with 1 sets the lowest flag bit before the flags are adjusted for this
                // restart; for example, index 4 becomes 5.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                ExpandState defaultState = SeekDefaults.defaultValue;
                Modifier modifier = (Modifier) this.first;
                LocalSpec spec = (LocalSpec) this.second;
                ExpandState expandableContent = (ExpandState) this.third;
                ComposeLayouts.composeContent(modifier, spec, expandableContent, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                ExpandableContent expandableContent = (ExpandableContent) this.first;
                ExpandState state = (ExpandState) this.third;
                expandableContent.render(this.second, state, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here index is the captions value, not flags, so only the constant 1 goes into
                // the flag update.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                RemoteKeyHandler keyHandler = (RemoteKeyHandler) this.first;
                RemoteCapabilities capabilities = (RemoteCapabilities) this.second;
                DpValue dpValue = (DpValue) this.third;
                int captionsOn = this.index;
                RemoteControlLayouts.CaptionsButton(keyHandler, capabilities, dpValue, composer, changed, captionsOn);
                return Unit.INSTANCE;
            }
        }
    }
}
