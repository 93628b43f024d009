/*
 * Captures the fifteen arguments of one StyledText call plus three int masks, and replays that
 * call on whichever Composer invoke receives. Every field is final, so repeated invocations pass
 * identical values apart from the composer. The two adjusted masks are recomputed on each call.
 */
package app.remote.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.dispatch6.AnnotatedText;
import app.dispatch6.TextAnnotation;

import collections.EmptyMaps;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;


import textfont.FontStyleOption;

import textstyle.AlignOption;

// Restart lambda that runs MutableConnectionState.StyledText again with the captured arguments.
public final class ContentLambda implements Function2 {

	/**
	 * Field names do not always match their types: fontWeight holds an AlignOption and alignment a
	 * Function1. What matters is that invoke passes each value back in the position it arrived in.
	 */
	public final AnnotatedText layoutParams;
	public final Modifier modifier;
	public final long color;
	public final long backgroundColor;
	public final FontStyleOption style;
	public final long letterSpacing;
	public final AlignOption fontWeight;
	public final long lineHeight;
	public final int maxLines;
	public final boolean softWrap;
	public final int overflow;
	public final int minLines;
	public final EmptyMaps textStyle;
	public final Function1 alignment;
	public final TextAnnotation paragraphStyle;
	/**
	 * This is the first mask. invoke ORs in 1 before updateChangedFlags, so 2 becomes 3 and 3
	 * stays 3.
	 */
	public final int flagsA;
	/**
	 * This is the second mask, given to updateChangedFlags with no bit added.
	 */
	public final int flagsB;
	/**
	 * This is the third mask, handed to StyledText exactly as stored.
	 */
	public final int flagsC;

	public ContentLambda(AnnotatedText layoutParams, 
                                Modifier modifier, 
                                long color, 
                                long backgroundColor, 
                                FontStyleOption style, 
                                long letterSpacing, 
                                AlignOption fontWeight, 
                                long lineHeight, 
                                int maxLines, 
                                boolean softWrap, 
                                int overflow, 
                                int minLines, 
                                EmptyMaps textStyle, 
                                Function1 alignment, 
                                TextAnnotation paragraphStyle, 
                                int flagsA, 
                                int flagsB, 
                                int flagsC) {
            this.layoutParams = layoutParams;
            this.modifier = modifier;
            this.color = color;
            this.backgroundColor = backgroundColor;
            this.style = style;
            this.letterSpacing = letterSpacing;
            this.fontWeight = fontWeight;
            this.lineHeight = lineHeight;
            this.maxLines = maxLines;
            this.softWrap = softWrap;
            this.overflow = overflow;
            this.minLines = minLines;
            this.textStyle = textStyle;
            this.alignment = alignment;
            this.paragraphStyle = paragraphStyle;
            this.flagsA = flagsA;
            this.flagsB = flagsB;
            this.flagsC = flagsC;

	
    }

	@Override
	public final Object invoke(Object receiver, Object index) {
            Composer composer = (Composer) receiver;
            ((Integer) index).intValue();
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flagsA | 1);
            int xored = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flagsB);
            // The argument order mirrors the constructor's, with the composer and the three masks
            // appended last. Swapping two longs such as color and letterSpacing would still
            // compile but would give each value to the wrong parameter.
            MutableConnectionState.StyledText(layoutParams, modifier, color, backgroundColor, style, letterSpacing, fontWeight, lineHeight, maxLines, softWrap, overflow, minLines, textStyle, alignment, paragraphStyle, composer, changed, xored, flagsC);
            return Unit.INSTANCE;
        }
}
