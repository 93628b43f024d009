/*
 * A text view that, each time a text appearance is applied, also takes a line height from that
 * appearance when the theme allows it. setTextAppearance reads the appearance style and hands two
 * of its attribute indexes to resolveDimensionPixelSize. That method returns the pixel size from
 * the first index that yields one, following theme attribute references through the view's theme.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import ads.styleable.AttributeIds;

import com.dalvevan.lg.remote.R;

import com.google.android.material.resources.MaterialAttributes;

public final class LineHeightTextView extends AppCompatTextView {
    public static int resolveDimensionPixelSize(
            @NonNull Context context, @NonNull TypedArray array, @NonNull int... indexes) {
        // -1 doubles as the not found result, and any negative value keeps the loop going; with
        // indexes 1 and 2 and index 1 unset, index 1 gives -1 and index 2 is read next.
        int dimensionPixelSize = -1;
        // Traverse array indexes until dimensionPixelSize is non-negative.
        for (int i = 0; i < indexes.length && dimensionPixelSize < 0; i++) {
            int index = indexes[i];

            // Use attribute that maybe theme overlaid to resolve dimension size.
            TypedValue value = new TypedValue();
            // A TYPE_ATTRIBUTE value is a theme reference whose data is an attribute id, so it is
            // resolved against the context's current theme; an undefined index makes getValue
            // return false and falls to the direct read, which then returns -1.
            if (array.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray referenceArray =
                        context.getTheme().obtainStyledAttributes(new int[] {value.data});
                dimensionPixelSize = referenceArray.getDimensionPixelSize(0, -1);
                referenceArray.recycle();
            } else {
                dimensionPixelSize = array.getDimensionPixelSize(index, -1);
            }
        }

        return dimensionPixelSize;
    }

    @Override
    public final void setTextAppearance(@NonNull Context context, int resId) {
        super.setTextAppearance(context, resId);
        // Attempt to adjust line height if the feature is enabled.
        if (MaterialAttributes.resolveBoolean(
                context,
                R.attr.textAppearanceLineHeightEnabled,
                true)) {
            // Set line height from the text appearance's line height attributes, if set.
            TypedArray themeTextAppearanceAttrs =
                    context.getTheme().obtainStyledAttributes(resId, AttributeIds.TabAttrs);
            // Theme references are resolved with the view's own context, not the one passed in;
            // the array must stay open until this call returns, so recycle comes after it.
            int customLineHeight =
                    resolveDimensionPixelSize(getContext(), themeTextAppearanceAttrs, 1, 2);
            themeTextAppearanceAttrs.recycle();
            // A negative result means neither index was set, so the current line height is left
            // alone.
            if (customLineHeight >= 0) {
                setLineHeight(customLineHeight);
            }
        }
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
