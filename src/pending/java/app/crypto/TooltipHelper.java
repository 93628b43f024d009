/*
 * Sets or clears a view's tooltip. On API 26 and later the platform tooltip is used. Older
 * versions drop a pending IndicationNode tied to this view, and for empty text they also hide its
 * shown node and remove the view's long-click and hover handling.
 */
package app.crypto;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TooltipHelper {
    public static void setTooltip(@NonNull View view, @Nullable CharSequence sequence) {
        if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setTooltipText(view, sequence);
            return;
        }
        IndicationNode indication = IndicationNode.pendingNode;
        if (indication != null && indication.anchorView == view) {
            IndicationNode.setPendingNode(null);
        }
        if (TextUtils.isEmpty(sequence)) {
            IndicationNode indication1 = IndicationNode.activeNode;
            if (indication1 != null && indication1.anchorView == view) {
                indication1.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        // Non-empty text creates a new IndicationNode for the view; the instance is not kept here.
        new IndicationNode(view, sequence);
    }

    public static final class Api26Impl {
        public static void setTooltipText(View view, CharSequence sequence) {
            view.setTooltipText(sequence);
        }
    }
}
