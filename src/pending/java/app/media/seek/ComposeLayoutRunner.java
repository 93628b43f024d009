/*
 * Holds a Dismissible, a LambdaBody, a Function0 and a changed mask, and on invoke forwards the
 * first three with the Composer and the updated mask to LaunchResult.renderLayout.
 */
package app.media.seek;

import app.lambda.LambdaBody;

import app.menu.model.Dismissible;


import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

public final class ComposeLayoutRunner implements Function2 {
    public final LambdaBody $$changed;
    public final Function0 $dismissible;
    public final Dismissible index;

    public ComposeLayoutRunner(Dismissible dismissible, LambdaBody lambdaBody, Function0 function0, int i) {
        this.index = dismissible;
        this.$$changed = lambdaBody;
        this.$dismissible = function0;
        this.changed = i;
    }

    /**
     * This int holds the changed mask; the field named $$changed holds the LambdaBody.
     */
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 before updateChangedFlags turns a stored mask of 0 into 1.
        int iNextChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LaunchResult.renderLayout(this.index, this.$$changed, this.$dismissible, composer, iNextChanged);
        return Unit.INSTANCE;
    }
}
