/*
 * Composable lambda with two bodies sharing three fields. The constructor chosen fixes variant,
 * and with it whether $content is a three-argument composable passed to ContentBox or a
 * no-argument function passed to AppsScreenKt.ConnectPrompt. Both bodies pass the stored modifier
 * and derive changed flags from the stored int with its low bit set, ignoring the incoming changed
 * value apart from its type check.
 */
package app.remote.ui3;

import app.apps.ui.AppsScreenKt;

public final class KeyIconLambda implements kotlin.jvm.functions.Function2 {
    // Selects which lambda body runs.
    public final int variant;
    /**
     * Holds a ComposableLambda for variant 0 and a Function0 for variant 1; invoke casts it to
     * match, so the field's content must agree with the variant.
     */
    public final kotlin.Function $content;
    public final int $itemId;
    public final androidx.compose.ui.Modifier $tutorialMode;

    public KeyIconLambda(androidx.compose.ui.Modifier modifier, androidx.compose.runtime.internal.ComposableLambda content, int changed) {
        this.variant = 0;
        this.$tutorialMode = modifier;
        this.$content = content;
        this.$itemId = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (this.variant) {
            case 0:
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$itemId | 1);
                ContentBoxKt.ContentBox(this.$tutorialMode, (kotlin.jvm.functions.Function3) this.$content, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                int promptFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$itemId | 1);
                AppsScreenKt.ConnectPrompt((kotlin.jvm.functions.Function0) this.$content, this.$tutorialMode, composer, promptFlags);
                return kotlin.Unit.INSTANCE;
        }
    }

    public KeyIconLambda(kotlin.jvm.functions.Function0 onConnect, androidx.compose.ui.Modifier modifier, int changed) {
        this.variant = 1;
        this.$content = onConnect;
        this.$tutorialMode = modifier;
        this.$itemId = changed;
    }
}
