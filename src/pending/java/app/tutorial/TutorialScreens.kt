/*
 * Renders one page of a four-page tutorial, choosing the title, body and button strings by page
 * and the colours, gradients and hero images by brand. TutorialPage builds change flags from its
 * five inputs and skips its body when the check on them fails. Otherwise it may install a back
 * handler, builds a TutorialVisuals for the brand, keeps a scroll state and a suspend effect in
 * the composer, and applies a theme whose content is a TutorialContent lambda. TutorialHero draws
 * the page image at a fixed aspect ratio. Both functions end by giving the group returned from
 * o000oOoO a lambda built from their own arguments.
 */
package app.tutorial



import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.fillMaxWidth
import dramerex.ArrayConversions
import dramerex.CollectionBuilders
import backhandling.BackHandlers
import branding.TutorialBrand
import remote.pairing.PairingHelper
import com.dalvevan.lg.remote.R
import effects.LifecycleEventEffect
import fontloading.ResourceFontFactory
import fonts.FontFamilyList
import fonts.FontWeights
import graphics.BrushFactory
import graphics.ColorDefaults
import kotlinx.coroutines.CoroutineScope
import lambdas.ComposableBlock
import painters.PainterResources
import scaling.ContentScales
import scrollstate.DownloadConfig
import theme.ColorSet
import theme.ThemeProviders
import theme.TutorialStyles
import tokens.StyleValues
import kotlin.Pair
import widgets.ImageWidgets

object TutorialScreens {
    /**
     * A one-entry font family list: the bold resource font at FontWeights.Bold, with 12 passed as
     * the factory's third argument.
     */
    val boldTextStyle: FontFamilyList =
        FontFamilyList(
            ArrayConversions.asList(
                arrayOf(
                    ResourceFontFactory.create(R.font.lucida_grande_bold, FontWeights.Bold, 12),
                ),
            ),
        )

    /**
     * style is nullable in the signature but is dereferenced with !! below, so a null style throws
     * once the body runs. expandState both decides whether the ad slot shows and is passed on to
     * the content.
     */
    fun TutorialPage(
        page: ComposeHelpers,
        style: TutorialBrand?,
        expandState: ComposableBlock?,
        backPressEnabled: Boolean,
        onContinue: () -> Unit,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        val restartGroup = composer.startRestartGroup(-440459408)
        // Each input contributes one of two bits: page 4 or 2, style 32 or 16, expandState 256 or
        // 128, backPressEnabled 2048 or 1024, onContinue 16384 or 8192. A null style is checked as
        // ordinal -1. For example, a call where every check returns false and changed is 0 gives
        // 2+16+128+1024+8192 = 9362.
        val dirty = changed or (if (restartGroup.OooO0o0(page.ordinal)) 4 else 2) or (if (restartGroup.OooO0o0(style?.ordinal ?: -1)) 32 else 16) or (if (restartGroup.OooOoO(expandState)) 256 else 128) or (if (restartGroup.OooO00o(backPressEnabled)) 2048 else 1024) or (if (restartGroup.OooOoO(onContinue)) 16384 else 8192)
        // The mask 0x2493 (9363) keeps bit 0 and the lower bit of each input's pair. The second
        // argument is false only when the masked value is exactly 9362, as in the example above.
        // Any input that set its higher bit, or bit 0 being set, makes it true.
        if (restartGroup.OooOOo(dirty and 1, (dirty and 0x2493) != 9362)) {
            val composerVar = androidx.compose.runtime.Composer.Empty
            // When a back handler is wanted, a no-op lambda is read from the composer slot. It is
            // created and handed to OooOOoo only when the slot holds Composer.Empty, so later
            // passes reuse the stored one.
            if (backPressEnabled) {
                restartGroup.Oooo0o0(1920278623)
                var value = restartGroup.OooOo()
                if (value == composerVar) {
                    value = {}
                    restartGroup.OooOOoo(value)
                }
                BackHandlers.backHandler(false, value as () -> Unit, restartGroup, 48)
            } else {
                // Each branch opens a group with its own key, and the single OoooO(false) below
                // closes whichever one was opened.
                restartGroup.Oooo0o0(-600890414)
            }
            restartGroup.OoooO(false)
            // The three when blocks cover every ComposeHelpers value. CHANNEL and MIRROR share the
            // "continue" label, REMOTE gets "start" and RATE gets "finish".
            val titleRes = when (page) {
                ComposeHelpers.REMOTE -> R.string.tutorial_remote_title
                ComposeHelpers.CHANNEL -> R.string.tutorial_channel_title
                ComposeHelpers.MIRROR -> R.string.tutorial_mirror_title
                ComposeHelpers.RATE -> R.string.tutorial_rate_title
            }
            val bodyRes = when (page) {
                ComposeHelpers.REMOTE -> R.string.tutorial_remote_body
                ComposeHelpers.CHANNEL -> R.string.tutorial_channel_body
                ComposeHelpers.MIRROR -> R.string.tutorial_mirror_body
                ComposeHelpers.RATE -> R.string.tutorial_rate_body
            }
            val ctaRes = when (page) {
                ComposeHelpers.REMOTE -> R.string.tutorial_start
                ComposeHelpers.CHANNEL -> R.string.tutorial_continue
                ComposeHelpers.MIRROR -> R.string.tutorial_continue
                ComposeHelpers.RATE -> R.string.tutorial_finish
            }
            // The ad slot is hidden on the RATE page and whenever expandState is null.
            val showAdSlot = page != ComposeHelpers.RATE && expandState != null
            // Two colours at alpha 0.47 and 0.29 form the gradient that ROKU and PIC use as their
            // border brush.
            val adColor = ColorDefaults.copyWithAlpha(PairingHelper.shiftToHighBits(4291281088L), 0.47f)
            val adColor2 = ColorDefaults.copyWithAlpha(PairingHelper.shiftToHighBits(4290491058L), 0.29f)
            val defaultAdBackground = BrushFactory.Companion.gradientFromColors(
                CollectionBuilders.listOfArray(arrayOf(ColorDefaults(adColor), ColorDefaults(adColor2)))
            )

            // UNIVERSAL uses a five-stop horizontal button gradient and its own vertical border
            // from Neutral at alpha 0.3 to 0.18. It reuses the PIC channel drawable.
            val visuals = when (style!!) {
                TutorialBrand.UNIVERSAL -> TutorialVisuals(
                    buttonPrimary = PairingHelper.shiftToHighBits(4282146500L),
                    buttonBrush = BrushFactory.Companion.horizontalGradient(
                        arrayOf(
                            Pair(0f, ColorDefaults(PairingHelper.shiftToHighBits(4282146500L))),
                            Pair(0.25f, ColorDefaults(PairingHelper.shiftToHighBits(4285877425L))),
                            Pair(0.52f, ColorDefaults(PairingHelper.shiftToHighBits(4290325088L))),
                            Pair(0.78f, ColorDefaults(PairingHelper.shiftToHighBits(4291380815L))),
                            Pair(1f, ColorDefaults(PairingHelper.shiftToHighBits(4292373815L)))
                        )
                    ),
                    borderBrush = BrushFactory.Companion.verticalGradient(
                        arrayOf(
                            Pair(0f, ColorDefaults(ColorDefaults.copyWithAlpha(ColorDefaults.Neutral, 0.3f))),
                            Pair(1f, ColorDefaults(ColorDefaults.copyWithAlpha(ColorDefaults.Neutral, 0.18f)))
                        )
                    ),
                    remote = R.drawable.universal_tutorial_remote,
                    channel = R.drawable.pic_tutorial_channel,
                    rate = R.drawable.universal_tutorial_rate
                )
                // ROKU and PIC use three-stop vertical gradients whose last two stops share one
                // colour, so the span from 0.754 to 1 is flat.
                TutorialBrand.ROKU -> TutorialVisuals(
                    buttonPrimary = PairingHelper.shiftToHighBits(4287977976L),
                    buttonBrush = BrushFactory.Companion.verticalGradient(
                        arrayOf(
                            Pair(0f, ColorDefaults(PairingHelper.shiftToHighBits(4287977976L))),
                            Pair(0.754f, ColorDefaults(PairingHelper.shiftToHighBits(4284819382L))),
                            Pair(1f, ColorDefaults(PairingHelper.shiftToHighBits(4284819382L)))
                        )
                    ),
                    borderBrush = defaultAdBackground,
                    remote = R.drawable.roku_tutorial_remote,
                    channel = R.drawable.roku_tutorial_channel,
                    rate = R.drawable.roku_tutorial_rate
                )
                TutorialBrand.PIC -> TutorialVisuals(
                    buttonPrimary = PairingHelper.shiftToHighBits(4290254406L),
                    buttonBrush = BrushFactory.Companion.verticalGradient(
                        arrayOf(
                            Pair(0f, ColorDefaults(PairingHelper.shiftToHighBits(4290254406L))),
                            Pair(0.754f, ColorDefaults(PairingHelper.shiftToHighBits(4287431725L))),
                            Pair(1f, ColorDefaults(PairingHelper.shiftToHighBits(4287431725L)))
                        )
                    ),
                    borderBrush = defaultAdBackground,
                    remote = R.drawable.pic_tutorial_remote,
                    channel = R.drawable.pic_tutorial_channel,
                    rate = R.drawable.pic_tuturial_rate
                )
            }

            // maxValue is read from the remembered scroll and passed to the effect launcher
            // together with page.
            val scroll = DownloadConfig.rememberScroll(restartGroup)
            val maxValue = scroll.maxValue()
            val isChanged = restartGroup.Oooo0OO(scroll)
            var effect = restartGroup.OooOo()
            // The effect lambda is rebuilt when Oooo0OO reports a different scroll object or the
            // slot is still empty. Otherwise the stored instance is reused.
            if (isChanged || effect == composerVar) {
                effect = ComposableFunction2(scroll, null)
                restartGroup.OooOOoo(effect)
            }
            LifecycleEventEffect.launch(page, maxValue, effect as suspend CoroutineScope.() -> Unit, restartGroup)

            val defaultTypography = TutorialStyles.Default
            // The theme receives the brand's colour set and two nulls. Its content is a
            // TutorialContent built from every value derived above, so that content never re-reads
            // page or style by itself.
            ThemeProviders.applyTheme(
                // The primary colour fills both the primary and the surface tint slot.
                ColorSet(
                    visuals.buttonPrimary,
                    StyleValues.onPrimary,
                    StyleValues.primaryContainer,
                    StyleValues.onPrimaryContainer,
                    StyleValues.inversePrimary,
                    StyleValues.secondary,
                    StyleValues.onSecondary,
                    StyleValues.secondaryContainer,
                    StyleValues.onSecondaryContainer,
                    StyleValues.tertiary,
                    StyleValues.onTertiary,
                    StyleValues.tertiaryContainer,
                    StyleValues.onTertiaryContainer,
                    StyleValues.background,
                    StyleValues.onBackground,
                    StyleValues.surface,
                    StyleValues.onSurface,
                    StyleValues.surfaceVariant,
                    StyleValues.onSurfaceVariant,
                    visuals.buttonPrimary,
                    StyleValues.inverseSurface,
                    StyleValues.inverseOnSurface,
                    StyleValues.error,
                    StyleValues.onError,
                    StyleValues.errorContainer,
                    StyleValues.onErrorContainer,
                    StyleValues.outline,
                    StyleValues.outlineVariant,
                    StyleValues.scrim,
                    StyleValues.surfaceBright,
                    StyleValues.surfaceDim,
                    StyleValues.surfaceContainer,
                    StyleValues.surfaceContainerHigh,
                    StyleValues.surfaceContainerHighest,
                    StyleValues.surfaceContainerLow,
                    StyleValues.surfaceContainerLowest,
                    StyleValues.primaryFixed,
                    StyleValues.primaryFixedDim,
                    StyleValues.onPrimaryFixed,
                    StyleValues.onPrimaryFixedVariant,
                    StyleValues.secondaryFixed,
                    StyleValues.secondaryFixedDim,
                    StyleValues.onSecondaryFixed,
                    StyleValues.onSecondaryFixedVariant,
                    StyleValues.tertiaryFixed,
                    StyleValues.tertiaryFixedDim,
                    StyleValues.onTertiaryFixed,
                    StyleValues.onTertiaryFixedVariant
                ),
                null,
                null,
                androidx.compose.runtime.internal.rememberComposableLambda(-365622972, true, TutorialContent(
                        scroll,
                        showAdSlot,
                        page,
                        visuals,
                        titleRes,
                        bodyRes,
                        onContinue,
                        expandState,
                        ctaRes
                    )),
                restartGroup,
                3072
            )
        } else {
            // This is reached when the change check fails, and no body work is done on that pass.
            restartGroup.OooOooo()
        }
        // If o000oOoO returns null nothing is registered. Otherwise the lambda receives the
        // caller's original changed, not dirty.
        val endRestartGroup = restartGroup.o000oOoO() ?: return
        endRestartGroup.OooO0Oo = ContentLambda(page, style, expandState, backPressEnabled, onContinue, changed)
    }

    /**
     * It uses the same flag scheme as TutorialPage with two inputs: page gives 4 or 2 and visuals
     * gives 32 or 16.
     */
    fun TutorialHero(
        page: ComposeHelpers,
        visuals: TutorialVisuals,
        composer: androidx.compose.runtime.Composer,
        changed: Int) {
        val endRestartGroup = composer.startRestartGroup(-712221715)
        val nextSlot = (if (endRestartGroup.OooO0o0(page.ordinal)) 4 else 2) or changed or (if (endRestartGroup.Oooo0OO(
                visuals
            )
        ) 32 else 16)
        // Mask 19 keeps bits 16, 2 and 1. The body is skipped only when the masked value is 18,
        // meaning both inputs gave their lower bit and bit 0 is clear.
        if (endRestartGroup.OooOOo(nextSlot and 1, (nextSlot and 19) != 18)) {
            // MIRROR always uses one fixed drawable whatever the brand. The other pages take their
            // image from visuals.
            val drawableRes = when (page) {
                ComposeHelpers.REMOTE -> visuals.remote
                ComposeHelpers.CHANNEL -> visuals.channel
                ComposeHelpers.MIRROR -> R.drawable.pic_tutorial_mirror
                ComposeHelpers.RATE -> visuals.rate
            }
            // The value is width divided by height, so at a width of 300 the RATE image is 360
            // tall (300 / 0.8333) and the other pages are 320 tall (300 / 0.9375).
            val fillHeightFraction = if (page == ComposeHelpers.RATE) 0.8333333f else 0.9375f
            ImageWidgets.image(
                PainterResources.fromResource(drawableRes, endRestartGroup, 0),
                null,
                androidx.compose.ui.Modifier.fillMaxWidth(1.0f).aspectRatio(fillHeightFraction).testTag("tutorialHero"),
                null,
                ContentScales.Companion.Fit,
                0f,
                endRestartGroup,
                24624,
                104
            )
        } else {
            endRestartGroup.OooOooo()
        }
        // A RemoteActionLambda with page, visuals and the incoming changed is handed to the closed
        // group when one is returned.
        val endRestartGroup2 = endRestartGroup.o000oOoO() ?: return
        endRestartGroup2.OooO0Oo = RemoteActionLambda(page, visuals, changed)
    }
}
