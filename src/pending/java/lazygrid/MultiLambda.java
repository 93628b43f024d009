/*
 * Groups several two-argument callbacks, chosen by kind. Kinds 0 to 3 build a value from the
 * second argument: a one-line ItemSpan, or a call to o0000O0_2.OooO0O0 with the parts of a
 * FloatPoint, a TextSize or a saved StyledText entry. Kinds 4 and above are composable bodies that
 * use the given Composer and changed flags and return Unit. The int constructor selects kind 4;
 * the byte constructor takes the kind as given.
 */
package lazygrid;

import dramerex.o0000O0_2;
import kotlin.Unit;
import foundation.SpringSpec;
import kotlin.jvm.functions.Function2;
import geometry.FloatPoint;
import app.ui.neumorphic.ChannelOverlayKt;
import resources.PainterResources;
import saving.SaveScope;
import spans.SpanValues;
import text.StyledText;
import text.TextSavers;
import units.TextSize;
import units.TextSizeType;

public final class MultiLambda implements Function2 {
    public final int kind;

    @Override
    public final Object invoke(Object oObject, Object oObject2) {
        Object others;
        switch (kind) {
            case 0: {
                ((Number) oObject2).intValue();
                others = new ItemSpan(SpanValues.fromLineSpan(1));
                break;
            }
            case 1: {
                FloatPoint point = (FloatPoint) oObject2;
                others = o0000O0_2.OooO0O0(new Float[]{point.x, point.y});
                break;
            }
            case 2: {
                TextSize textSize = (TextSize) oObject2;
                long j = TextSize.UNSPECIFIED;
                // A TextSize equal to UNSPECIFIED yields false. Any other size yields its value
                // together with a TextSizeType built from its raw type.
                if (textSize != null && TextSize.areEqual(textSize.packedValue, j)) {
                    others = Boolean.valueOf(false);
                } else {
                    others = o0000O0_2.OooO0O0(new Object[]{TextSize.getValue(textSize.packedValue), new TextSizeType(TextSize.getRawType(textSize.packedValue))});
                }
                break;
            }
            case 3: {
                SaveScope saveScope = (SaveScope) oObject;
                StyledText.Entry entry = (StyledText.Entry) oObject2;
                // The key is kept as is, while the value is first passed through TextSavers.save
                // with entrySaver in the same SaveScope.
                others = o0000O0_2.OooO0O0(new Object[]{entry.key, TextSavers.save(entry.value, TextSavers.entrySaver, saveScope)});
                break;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) oObject;
                ((Number) oObject2).intValue();
                // The incoming int is not used; androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1) passes only bit 0.
                ChannelOverlayKt.ChannelSeparator(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            }
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) oObject;
                int intValue = ((Number) oObject2).intValue();
                // When the low two bits of the flags equal 2, no parameter changed and the
                // composer may skip. Bit 0 tells it whether execution is forced anyway.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    SpringSpec.image(PainterResources.load(com.dalvevan.lg.remote.R.drawable.icon_close, composer, 0), null, androidx.compose.foundation.layout.SizeKt.OooO0oO(androidx.compose.ui.Modifier.Companion, 20), null, null, 0.0f, composer, 432, 120);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) oObject;
                int intValue = ((Number) oObject2).intValue();
                // This body emits nothing: it only skips to the group end when the composer allows
                // skipping.
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
        return others;
    }

    /**
     * The int argument does not choose the kind; this constructor always yields the
     * ChannelSeparator body.
     */
    public MultiLambda(int i) {
        kind = 4;
    }

    /**
     * The byte parameter only separates this overload from the int one. Any kind above 5, or below
     * 0, gives the empty default body.
     */
    public MultiLambda(byte b, int kind) {
        this.kind = kind;
    }
}
