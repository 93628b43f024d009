/*
 * Builds package query flags that ask for meta-data, a single-line boring text layout with fixed
 * spacing, and an empty line-break config builder.
 */
package app.platform;

import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public final class PackageTextCompat {
    public static PackageManager.PackageInfoFlags createPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA);
    }

    public static BoringLayout newBoringLayout(CharSequence charSequence, TextPaint textPaint, int maxWidth, Layout.Alignment layout_Align, BoringLayout.Metrics boring, boolean boundPadding, TextUtils.TruncateAt truncateAt, int maxWidth2) {
        // A spacing multiplier of 1.0 and an extra of 0.0 keep the default line height. The final
        // true turns on fallback line spacing for glyphs taller than the font.
        return new BoringLayout(charSequence, textPaint, maxWidth, layout_Align, 1.0f, 0.0f, boring, boundPadding, truncateAt, maxWidth2, true);
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }
}
