/*
 * MiscFunction is a two-argument function whose integer kind, fixed at construction, selects one
 * of four behaviours on each call to invoke. Kinds 0 and 1 take a SaveScope and a value: kind 0
 * reduces a locale to a string, and kind 1 flattens a span style into a 14-slot array, sending
 * most fields through savers held as statics on Interpolator. Kind 2 compares two SizeCandidate
 * values by area, and any other kind hands a string and a map to Ej.a. The only field is the final
 * kind, so calls can come in any order.
 */
package app.dispatch6;

import dramerex.o0000O0_2;

import com.inmobi.media.Ej;

import fonts.FontWeightValue;
import kotlin.jvm.functions.Function2;
import graphics.ColorValue;
import graphics.ShadowStyle;
import intl.AppLocale;
import intl.AppLocaleList;
import saving.SaveScope;
import sizes.SizeCandidate;
import app.dispatch4.StorageProvider;
import units.TextUnitValue;

import java.util.Map;

/**
 * The kind picks the branch. The casts fix the argument types each branch expects.
 */
public final class MiscFunction implements Function2 {
    /**
     * Set once by the constructor and final, so an instance takes the same branch on every call.
     */
    public final int kind;

    public MiscFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // There is no range check: any value outside 0 to 2, negative ones included, reaches the
        // default branch.
        switch (this.kind) {
            case 0:
                {
                    SaveScope scope = (SaveScope) p1;
                    // A locale is saved as its language tag string; the scope is not used.
                    return ((AppLocale) p2).platformLocale.toLanguageTag();
                }
            case 1:
                {
                    // The slot order is the saved layout: 0 color, 1 font size, 2 weight, 3 style,
                    // 4 synthesis, 5 constant, 6 feature settings, 7 letter spacing, 8 baseline
                    // shift, 9 transform, 10 locales, 11 background, 12 decoration, 13 shadow.
                    Object[] saved = new Object[14];
                    SaveScope scope = (SaveScope) p1;
                    SpanStyleData style = (SpanStyleData) p2;
                    // The packed color long is boxed into ColorValue so it can go through
                    // colorSaver, the same saver used for the background in slot 11.
                    long color = style.foreground.getColor();
                    ColorValue colorValue = new ColorValue(color);
                    TypedSaver colorSaver = Interpolator.colorSaver;
                    // Each saver gets the same scope this function received, so every nested value
                    // is saved under one scope.
                    saved[0] = Interpolator.interpolate(colorValue, colorSaver, scope);
                    TextUnitValue fontSize = new TextUnitValue(style.fontSize);
                    TypedSaver textUnitSaver = Interpolator.textUnitSaver;
                    saved[1] = Interpolator.interpolate(fontSize, textUnitSaver, scope);
                    FontWeightValue defaultWeight = FontWeightValue.DEFAULT;
                    StorageProvider fontWeightSaver = Interpolator.fontWeightSaver;
                    saved[2] = Interpolator.interpolate(style.fontWeight, fontWeightSaver, scope);
                    // Slot 5 always holds -1, whatever the style.
                    Integer integer = -1;
                    // Letter spacing reuses textUnitSaver from the font size step. The nested
                    // values are all computed before the array is filled from slot 3 onward.
                    Object letterSpacing = Interpolator.interpolate(new TextUnitValue(style.letterSpacing), textUnitSaver, scope);
                    StorageProvider baselineShiftSaver = Interpolator.baselineShiftSaver;
                    Object baselineShift = Interpolator.interpolate(style.baselineShift, baselineShiftSaver, scope);
                    StorageProvider geometricTransformSaver = Interpolator.geometricTransformSaver;
                    Object geometricTransform = Interpolator.interpolate(style.textGeometricTransform, geometricTransformSaver, scope);
                    AppLocaleList defaultLocales = AppLocaleList.DEFAULT;
                    StorageProvider localeListSaver = Interpolator.localeListSaver;
                    Object localeList = Interpolator.interpolate(style.localeList, localeListSaver, scope);
                    Object background = Interpolator.interpolate(new ColorValue(style.background), colorSaver, scope);
                    StorageProvider textDecorationSaver = Interpolator.textDecorationSaver;
                    Object textDecoration = Interpolator.interpolate(style.textDecoration, textDecorationSaver, scope);
                    ShadowStyle defaultShadow = ShadowStyle.DEFAULT;
                    StorageProvider shadowSaver = Interpolator.shadowSaver;
                    Object shadow = Interpolator.interpolate(style.shadow, shadowSaver, scope);
                    // Slots 3, 4 and 6 store the style's own values without passing them through a
                    // saver.
                    saved[3] = style.fontStyle;
                    saved[4] = style.fontSynthesis;
                    saved[5] = integer;
                    saved[6] = style.fontFeatureSettings;
                    saved[7] = letterSpacing;
                    saved[8] = baselineShift;
                    saved[9] = geometricTransform;
                    saved[10] = localeList;
                    saved[11] = background;
                    saved[12] = textDecoration;
                    saved[13] = shadow;
                    // The complete 14-element array goes to o0000O0_2.OooO0O0 in one call, and
                    // whatever that returns is the result of kind 1.
                    return o0000O0_2.OooO0O0(saved);
                }
            case 2:
                {
                    SizeCandidate first = (SizeCandidate) p1;
                    SizeCandidate second = (SizeCandidate) p2;
                    // Orders by area, largest first. For 100x50 against 200x100 this returns 20000
                    // - 5000 = 15000, so the second sorts ahead.
                    return second.width * second.height - first.width * first.height;
                }
            default:
                // The casts require p1 to be a String and p2 a Map. Any other types throw
                // ClassCastException before Ej.a runs.
                return Ej.a((String) p1, (Map) p2);
        }
    }
}
