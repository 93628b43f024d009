/*
 * Supplies objects on demand as a Kotlin Function0, where the kind given to the constructor fixes
 * which branch invoke() takes, so one instance always produces the same sort of value. Kinds 1 and
 * 5 hand back shared singletons. The other branches construct a new object on every call,
 * including two Handlers bound to different loopers, a type scale, an ad controller and a
 * serializer.
 */
package app.core2;

import app.remote.lambda.RemoteLambda;

import android.os.Handler;
import android.os.Looper;

import app.ads3.InterstitialAdController;

import com.dalvevan.m3u8mirror.M3U8MirrorManager;

import kotlinx.serialization.internal.o00000oo_2;

public final class ServiceProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Read only by invoke(); final, so the branch chosen cannot change after construction.
     */
    public final int kind;

    public ServiceProvider(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any value other than 0 through 6, negatives included, falls to the default branch
        // instead of failing.
        switch (this.kind) {
            case 0:
                return new ScrollBounds(0);
            case 1:
                return RemoteLambda.DEFAULT;
            case 2: {
                // Each style is passed twice, once per group of constructor slots.
                style.TextSpec displayLarge = tokens.TypeScaleTokens.displayLarge;
                style.TextSpec displayMedium = tokens.TypeScaleTokens.displayMedium;
                style.TextSpec displaySmall = tokens.TypeScaleTokens.displaySmall;
                style.TextSpec headlineLarge = tokens.TypeScaleTokens.headlineLarge;
                style.TextSpec headlineMedium = tokens.TypeScaleTokens.headlineMedium;
                style.TextSpec headlineSmall = tokens.TypeScaleTokens.headlineSmall;
                style.TextSpec titleLarge = tokens.TypeScaleTokens.titleLarge;
                style.TextSpec titleMedium = tokens.TypeScaleTokens.titleMedium;
                style.TextSpec titleSmall = tokens.TypeScaleTokens.titleSmall;
                style.TextSpec bodyLarge = tokens.TypeScaleTokens.bodyLarge;
                style.TextSpec bodyMedium = tokens.TypeScaleTokens.bodyMedium;
                style.TextSpec bodySmall = tokens.TypeScaleTokens.bodySmall;
                style.TextSpec labelLarge = tokens.TypeScaleTokens.labelLarge;
                style.TextSpec labelMedium = tokens.TypeScaleTokens.labelMedium;
                style.TextSpec labelSmall = tokens.TypeScaleTokens.labelSmall;
                // The thirty arguments are the fifteen styles in display, headline, title, body,
                // label order, then the same fifteen again in the same order.
                return new typography.TypeScale(displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium, labelSmall, displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium, labelSmall);
            }
            case 3:
                return new InterstitialAdController("ca-app-pub-0000000000000000/0000000000", "SplashInterstitialAd");
            case 4:
                // Work posted to this Handler runs on the main thread.
                return new Handler(Looper.getMainLooper());
            case 5:
                return common.EmptyResult.INSTANCE;
            case 6:
                M3U8MirrorManager m3U8MirrorManager = M3U8MirrorManager.INSTANCE;
                // Work posted here runs on the looper of the mirror manager's worker thread, not
                // on the caller's thread.
                return new Handler(M3U8MirrorManager.workerThread.getLooper());
            default:
                o00000oo_2 elementSerializer = o00000oo_2.INSTANCE;
                // Kind 7 and every other unlisted value build this serializer from two serializer
                // singletons.
                return new kotlinx.serialization.internal.OoooOoO_2<>(elementSerializer, model.StoredItem.ItemSerializer.INSTANCE);
        }
    }
}
