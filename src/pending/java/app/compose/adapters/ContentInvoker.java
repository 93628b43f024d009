/*
 * Holds the arguments of one VectorValue.draw call so the composition can replay it: each invoke
 * takes a Composer and the changed flags, checks that the flags are an Integer, and calls draw
 * again with the stored owner, modifier, hash and vector.
 */
package app.compose.adapters;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import model.ContentOwner;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;


public final class ContentInvoker implements Function2
{
    public final ContentOwner owner;
    public final Modifier modifier;
    public final HashUtil hash;
    public final Vector2 vector;

    public ContentInvoker(final ContentOwner owner, final Modifier modifier, final HashUtil hash, final Vector2 vector, final int changed) {
        this.owner = owner;
        this.modifier = modifier;
        this.hash = hash;
        this.vector = vector;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        // The flags passed to draw are always rebuilt from the constant 1, so the caller's
        // incoming value does not reach draw.
        final int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        final HashUtil hash = this.hash;
        final Vector2 vector = this.vector;
        VectorValue.draw(this.owner, this.modifier, hash, vector, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
