/*
 * Keeps a view visually in place while the IME insets animate. onPrepare records the view's screen
 * top before layout moves it. onStart offsets the view back by the distance it moved. onProgress
 * eases that offset toward zero, and onEnd clears it. The calls must come in this order, because
 * onStart reads topOnScreen and onProgress reads translationOffset.
 */
package app.ui.sheet;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

import app.ui.anim.AnimationMath;
import app.ui.compat.InsetsAnimation;
import app.ui.compat.ViewInsets;

public final class SheetCallback extends InsetsAnimation.Callback {

    public final View view;
    public final int[] locationBuffer = new int[2];
    public int topOnScreen;
    public int translationOffset;

    public SheetCallback(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public final void onEnd(@NonNull InsetsAnimation animation) {
        this.view.setTranslationY(0.0f);
    }

    @Override
    public final void onPrepare() {
        this.view.getLocationOnScreen(this.locationBuffer);
        this.topOnScreen = this.locationBuffer[1];
    }

    @NonNull
    @Override
    public final ViewInsets onProgress(@NonNull ViewInsets insets, @NonNull List<InsetsAnimation> animations) {
        // Only the first IME animation in the list drives the translation; other insets types are
        // ignored.
        for (InsetsAnimation animation : animations) {
            // 8 is the IME insets type
            if ((animation.impl.getTypeMask() & 8) != 0) {
                float translationY = AnimationMath.lerp(
                        animation.impl.getInterpolatedFraction(), this.translationOffset, 0);
                this.view.setTranslationY(translationY);
                break;
            }
        }
        return insets;
    }

    @NonNull
    @Override
    public final InsetsAnimation.Bounds onStart(@NonNull InsetsAnimation animation, @NonNull InsetsAnimation.Bounds bounds) {
        this.view.getLocationOnScreen(this.locationBuffer);
        // For example, a top of 1200 before and 900 after gives dy 300, which moves the view down
        // 300 pixels back to its old place.
        int dy = this.topOnScreen - this.locationBuffer[1];
        this.translationOffset = dy;
        this.view.setTranslationY((float) dy);
        return bounds;
    }
}
