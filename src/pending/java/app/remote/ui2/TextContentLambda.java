/*
 * Replays one Text call. The constructor captures the text, fifteen styling values and three int
 * masks, and invoke passes them back with the supplied Composer. Every field is final, so repeated
 * invocations recompose with the same arguments and recompute only the two adjusted masks.
 */
package app.remote.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.dispatch6.TextAnnotation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;


import textfont.FontStyleOption;
import textfont.FontWeightOption;

import textstyle.AlignOption;
import textstyle.DecorationOption;

// Restart lambda that runs MutableConnectionState.Text again with the captured arguments.
public final class TextContentLambda implements Function2 {

	public final String text;
	public final Modifier modifier;
	public final long color;
	public final long backgroundColor;
	public final FontStyleOption style;
	/**
	 * Names and types diverge here: fontFamily holds a FontWeightOption, fontWeight a
	 * DecorationOption and textDecoration a Function1. Only the positional order in invoke ties
	 * each value to its parameter.
	 */
	public final FontWeightOption fontFamily;
	public final long letterSpacing;
	public final DecorationOption fontWeight;
	public final AlignOption textAlign;
	public final long lineHeight;
	/**
	 * maxLines, overflow and alignment are all plain ints. Reordering them in invoke would still
	 * compile yet hand each value to the wrong parameter.
	 */
	public final int maxLines;
	public final boolean softWrap;
	public final int overflow;
	public final int alignment;
	public final Function1 textDecoration;
	public final TextAnnotation paragraphStyle;
	/**
	 * invoke sets this mask's low bit before updateChangedFlags, so 0 becomes 1 and 8 becomes 9.
	 */
	public final int flagsA;
	/**
	 * This mask is given to updateChangedFlags with no bit added.
	 */
	public final int flagsB;
	/**
	 * This mask is passed to Text as stored, without going through updateChangedFlags.
	 */
	public final int flagsC;

	public TextContentLambda(String text, 
                                Modifier modifier, 
                                long color, 
                                long backgroundColor, 
                                FontStyleOption style, 
                                FontWeightOption fontFamily, 
                                long letterSpacing, 
                                DecorationOption fontWeight, 
                                AlignOption textAlign, 
                                long lineHeight, 
                                int maxLines, 
                                boolean softWrap, 
                                int overflow, 
                                int alignment, 
                                Function1 textDecoration, 
                                TextAnnotation paragraphStyle, 
                                int flagsA, 
                                int flagsB, 
                                int flagsC) {
            this.text = text;
            this.modifier = modifier;
            this.color = color;
            this.backgroundColor = backgroundColor;
            this.style = style;
            this.fontFamily = fontFamily;
            this.letterSpacing = letterSpacing;
            this.fontWeight = fontWeight;
            this.textAlign = textAlign;
            this.lineHeight = lineHeight;
            this.maxLines = maxLines;
            this.softWrap = softWrap;
            this.overflow = overflow;
            this.alignment = alignment;
            this.textDecoration = textDecoration;
            this.paragraphStyle = paragraphStyle;
            this.flagsA = flagsA;
            this.flagsB = flagsB;
            this.flagsC = flagsC;

	
    }

	@Override
        public final Object invoke(Object obj1, Object obj2) {
            Composer composer = (Composer) obj1;
            ((Integer) obj2).intValue();
            // Both adjusted masks are recomputed on each call from the final fields, so the stored
            // values never drift across repeated invocations.
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flagsA | 1);
            int xored = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flagsB);
            // The sixteen captured values go first, in constructor order. They are followed by the
            // composer, the two adjusted masks, and flagsC unchanged.
            MutableConnectionState.Text(
                    text,
                    modifier,
                    color,
                    backgroundColor,
                    style,
                    fontFamily,
                    letterSpacing,
                    fontWeight,
                    textAlign,
                    lineHeight,
                    maxLines,
                    softWrap,
                    overflow,
                    alignment,
                    textDecoration,
                    paragraphStyle,
                    composer,
                    changed,
                    xored,
                    flagsC
            );
            return Unit.INSTANCE;
        }
}
