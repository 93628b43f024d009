/*
 * Serves two unrelated roles behind one callback. In mode 0 it is a measure function that takes a
 * node measure scope and constraints and returns whatever the measure block produces. In mode 1 it
 * is a composable that shows an icon in an IconView. The owner and source fields change type with
 * the mode.
 */
package app.state;

import android.graphics.drawable.Icon;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import app.measure.LayoutConstraints;
import app.media.seek.IconView;
import app.node.NodeMeasureScope;

public final class IconContent implements kotlin.jvm.functions.Function2 {

    public final Object owner;
    public final Object source;
    // 0 measures with the given block, 1 renders an icon
    public final int mode;

    public IconContent(LayoutState layoutState, MeasureBlock measureBlock) {
        this.mode = 0;
        this.owner = layoutState;
        this.source = measureBlock;
    }

    public IconContent(IconView owner, Icon icon, int changed) {
        this.mode = 1;
        this.owner = owner;
        this.source = icon;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        switch (mode){
            case 0:{
                NodeMeasureScope measure = (NodeMeasureScope) p0;
                LayoutConstraints constraints = (LayoutConstraints) p1;
                // The block runs inside a LayoutMeasureScope built fresh on each call from the
                // stored layout state and the incoming scope, and it receives the raw constraints
                // value.
                return ((MeasureBlock) this.source).measure(new LayoutMeasureScope((LayoutState) this.owner, measure), constraints.value);
            }
            default:{
                Composer composer = (Composer) p0;
                int flags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                ((IconView) this.owner).show((Icon) this.source, composer, flags2);
                return Unit.INSTANCE;
            }
        }
    }
}
