/*
 * Two unrelated static helpers: one builds a single-line BoringLayout from caller-supplied
 * metrics, the other registers a back-gesture callback.
 */
package app.core;

import android.window.OnBackInvokedCallback;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.window.OnBackInvokedDispatcher;

public final class TextLayoutUtil
{

    public static BoringLayout createBoringLayout(CharSequence charsequence, TextPaint textpaint, int i, Layout.Alignment alignment, BoringLayout.Metrics metrics, boolean flag, TextUtils.TruncateAt truncateat, int j)
    {
        // Spacing is fixed at multiplier 1.0 and extra 0.0, so line height comes straight from the
        // metrics; the last true turns on fallback line spacing.
        return new BoringLayout(charsequence, textpaint, i, alignment, 1.0F, 0.0F, metrics, flag, truncateat, j, true);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onbackinvokeddispatcher, OnBackInvokedCallback backinvokedcallback)
    {
        onbackinvokeddispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backinvokedcallback);
    }
}
