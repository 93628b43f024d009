/*
 * Builds a themed Context for a view from its XML attributes and default style. wrap first reads
 * materialThemeOverlay. When that names a style the context does not already carry, it wraps the
 * context in a ContextThemeWrapper with that style, then layers the view's android:theme, or
 * failing that its app theme attribute, on top. When no overlay is found, the caller gets back the
 * very context it passed in.
 */
package app.theme;

import androidx.appcompat.view.ContextThemeWrapper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvevan.lg.remote.R;

public final class ThemeOverlayUtils {
    /**
     * Order matters: wrap reads index 0 as android:theme and index 1 as the app theme attribute.
     */
    public static final int[] THEME_ATTRS = {
        android.R.attr.theme, R.attr.theme
    };
    public static final int[] MATERIAL_THEME_OVERLAY_ATTRS = new int[]{R.attr.materialThemeOverlay};

    @NonNull
    public static Context wrap(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        TypedArray shimThemeArray = context.obtainStyledAttributes(attrs, MATERIAL_THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);

        // 0 means materialThemeOverlay is set neither in attrs nor in the default style, so for
        // example a plain view with no overlay gets its input context back unchanged.
        int themeResourceId = shimThemeArray.getResourceId(0, 0);
        shimThemeArray.recycle();
        // Only the appcompat ContextThemeWrapper is checked, so a context already wrapped with the
        // same overlay id is returned as is instead of being wrapped twice.
        boolean isThemeWrapper = context instanceof ContextThemeWrapper;
        boolean alreadyHasOverlay = isThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == themeResourceId;

        if (themeResourceId != 0 && !alreadyHasOverlay) {
            ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, themeResourceId);

            // Look up the android:theme and theme attributes from the AttributeSet
            TypedArray a = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            int androidThemeId = a.getResourceId(0, 0);
            int appThemeId = a.getResourceId(1, 0);
            a.recycle();

            // ...and if defined, apply them to the Context. android:theme has
            // priority over theme
            int themeId = androidThemeId != 0 ? androidThemeId : appThemeId;
            if (themeId != 0) {
                // Passing true forces the view's own theme values over any the overlay set.
                wrappedContext.getTheme().applyStyle(themeId, true);
            }

            return wrappedContext;
        } else {
            return context;
        }
    }
}
