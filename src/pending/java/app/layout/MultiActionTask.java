/*
 * Dispatches on kind to one of several actions over its two stored objects. Kind 0 starts a pager
 * scroll when possible, kind 1 computes a text position from a MeasureContext, kind 2 switches the
 * screen mode to SMART_TV, and kinds 3 upward forward to static helpers. Kind 1 returns a RectF2
 * holding either a packed float pair or the no-position value. As a side effect it can also set
 * the cursor position.
 */
package app.layout;

import app.coroutines.ComposeEvent;
import app.coroutines.JobLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.geometry.RectF2;
import app.lambda.ComputedState;
import app.lambda.LifecycleEventState;
import app.math.MathUtils;
import app.measure.MeasureContext;
import app.measure.MeasureSupport;
import app.screen.ScreenMode;
import app.text.PrecisionType;
import app.text.RunnerState;
import app.text.TextInputState;
import app.dispatch6.AnnotatedText;
import app.textlayout.ParagraphLayout;
import app.textlayout.TextLayoutDefaults;
import app.dispatch6.TextRunEntry;
import app.unit.LongValue;

import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.impl.a8;
import com.chartboost.sdk.impl.c1;
import com.chartboost.sdk.impl.db;
import com.chartboost.sdk.impl.od;
import com.chartboost.sdk.impl.qg;
import com.inmobi.media.Rn;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public final class MultiActionTask implements Function0 {
    public final int kind;
    public final Object argument;
    public final Object target;

    public MultiActionTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.argument = obj;
        this.target = obj2;
    }

    @Override
    public final Object invoke() {
        boolean z = false;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                PagerState pagerState = (PagerState) obj;
                // Returns true only when a ScrollJob was launched; the false held in z is returned
                // otherwise.
                if (pagerState.canScroll()) {
                    JobLauncher.launch((ComposeEvent) obj2, null, new ScrollJob(pagerState, null), 3);
                    return true;
                }
                return z;
            case 1:
                // The packed value from target's state supplies the tolerance used further down.
                long packed = ((LongValue) ((LifecycleEventState) obj2).getValue()).value;
                MeasureContext measureContext = (MeasureContext) obj;
                RectF2 measureBounds = measureContext.measureBounds();
                long packed2;
                // 9205357640488583168L packs NaN into both halves, i.e. no position
                if (measureBounds == null) {
                    packed2 = 9205357640488583168L;
                } else {
                    AnnotatedText measureText = measureContext.measureText();
                    // Missing bounds, missing text or empty text all end in no position without
                    // touching the cursor.
                    if (measureText == null) {
                        packed2 = 9205357640488583168L;
                    } else if (measureText.text.length() == 0) {
                        packed2 = 9205357640488583168L;
                    } else {
                        PrecisionType precisionType = (PrecisionType) ((ComputedState) measureContext.precision).getValue();
                        // A null precision maps to -1, which also gives no position.
                        int i5 = precisionType == null ? -1 : MeasureSupport.WhenMappings.$EnumSwitchMapping$0[precisionType.ordinal()];
                        if (i5 == -1) {
                            packed2 = 9205357640488583168L;
                        } else {
                            // Mapped values 1 and 2 take the high 32 bits of the measured size,
                            // value 3 takes the low 32 bits, and any other value throws
                            // NoWhenBranchMatchedException.
                            if (i5 == 1 || i5 == 2) {
                                long size = measureContext.measureSize().packed;
                                int sizeDefault = TextLayoutDefaults.DEFAULT;
                                packed2 = size >> 32;
                            } else if (i5 != 3) {
                                throw new NoWhenBranchMatchedException();
                            } else {
                                long size = measureContext.measureSize().packed;
                                int sizeDefault = TextLayoutDefaults.DEFAULT;
                                packed2 = size & 4294967295L;
                            }
                            // The chosen half becomes the coordinate; for a size packed with high
                            // 12 and low 30, values 1 and 2 give 12 and value 3 gives 30.
                            int coordinate = (int) packed2;
                            TextInputState textInputState = measureContext.viewModel;
                            RunnerState runner = textInputState == null ? null : textInputState.getRunner();
                            if (runner == null) {
                                packed2 = 9205357640488583168L;
                            } else {
                                TextInputState textInputState2 = measureContext.viewModel;
                                if (textInputState2 == null) {
                                    packed2 = 9205357640488583168L;
                                } else {
                                    AnnotatedText textValue = textInputState2.host.textValue;
                                    if (textValue == null) {
                                        packed2 = 9205357640488583168L;
                                    } else {
                                        // The cursor gets the unclamped coordinate, and it is set
                                        // even when the tolerance check below rejects the result.
                                        measureContext.cursor.setPosition(coordinate);
                                        // The line is looked up with the value returned by
                                        // clampIndex with bounds 0 and the text length, not with
                                        // the raw coordinate.
                                        int coerceIn = MathUtils.clampIndex(coordinate, 0, textValue.text.length());
                                        // The high 32 bits of the runner's offset value are
                                        // reinterpreted as a float x.
                                        float intBitsToFloat = Float.intBitsToFloat((int) (runner.calculateCursorOffsetValue(measureBounds.value) >> 32));
                                        TextRunEntry textRunEntry3 = runner.entry;
                                        ParagraphLayout intValue = textRunEntry3.layout;
                                        int lineFor = intValue.lineFor(coerceIn);
                                        float lineStart = textRunEntry3.lineStart(lineFor);
                                        float lineEnd = textRunEntry3.lineEnd(lineFor);
                                        // The bounds are ordered with min and max so clampFloat
                                        // receives a low and a high bound even when lineStart
                                        // exceeds lineEnd.
                                        float coerceIn2 = MathUtils.clampFloat(intBitsToFloat, Math.min(lineStart, lineEnd), Math.max(lineStart, lineEnd));
                                        // When LongValue.isZero(packed, 0L) holds the test is
                                        // skipped; otherwise the result stands only if clamping
                                        // moved x by at most half the int in packed's high 32
                                        // bits, with integer division. For example, high 40 gives
                                        // 20, and x 130 on a line from 10 to 100 clamps to 100, a
                                        // move of 30, so no position is returned.
                                        if (LongValue.isZero(packed, 0L) || !(Math.abs(intBitsToFloat - coerceIn2) > ((int) (packed >> 32)) / 2)) {
                                            float top = intValue.top(lineFor);
                                            float bottom = intValue.bottom(lineFor);
                                            // Packs the clamped x into the high half and the
                                            // line's vertical middle into the low half, so top 50
                                            // and bottom 70 give y 60. Masking stops a
                                            // sign-extended low half from overwriting x.
                                            packed2 = (((long) Float.floatToRawIntBits(coerceIn2)) << 32) | (Float.floatToRawIntBits(((bottom - top) / 2) + top) & 4294967295L);
                                        } else {
                                            packed2 = 9205357640488583168L;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return new RectF2(packed2);
            case 2:
                ScreenMode screenMode = (ScreenMode) obj;
                // The callback runs only when the mode is not already SMART_TV.
                if (screenMode != ScreenMode.SMART_TV) {
                    ((Function1) obj2).invoke(ScreenMode.SMART_TV);
                }
                return Unit.INSTANCE;
            case 3:
                // Kinds 3 to 6 and the default cast both objects to the helper's parameter types
                // and return its result unchanged.
                return c1.a((a8) obj, (c1) obj2);
            case 4:
                return db.a((InterstitialCallback) obj, (Interstitial) obj2);
            case 5:
                return od.b((od) obj, (JSONObject) obj2);
            case 6:
                return qg.a((RewardedCallback) obj, (Rewarded) obj2);
            default:
                return Rn.a((XmlPullParser) obj, (Rn) obj2);
        }
    }
}
