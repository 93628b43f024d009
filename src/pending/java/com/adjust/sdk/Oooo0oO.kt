/*
 * A Runnable that holds an integer selector and two untyped arguments, all fixed at construction,
 * so one instance always performs the same action. When run, it casts both arguments to the types
 * the chosen branch expects. Depending on the branch, it forwards them to a static helper, rounds
 * a fixed set of card views, passes an identifier to a listener, hands an int to a callback, or
 * binds a loaded native ad into one of two layouts. Branches share no state. An argument of the
 * wrong type throws ClassCastException when run is called, not at construction.
 */
package com.adjust.sdk

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.cardview.widget.CardView

import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.ui.fragment.WebOSKeypadFragment
import com.dalvevan.lg.remote.ui.view.MediumNativeAd
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.E1
import com.inmobi.media.J0
import com.inmobi.media.S0
import com.inmobi.media.nb
import com.inmobi.media.ob
import com.inmobi.media.p8

import session.IdentifierHolder

import value.IntSource

import dispatch.IdentifierDispatcher

import listener.IdentifierListener

import callback.IntCallback

import ads.AdContainer

import adcontent.LoadedNativeAd

/**
 * Runs one of several posted actions, picked by [OooOo00], on the two stored arguments.
 */
class Oooo0oO(
    @JvmField val OooOo00: Int,
    @JvmField val OooOo0: Any?,
    @JvmField val OooOo0O: Any?
) : Runnable {
    /**
     * Selector values 0 through 6 pick explicit branches; any other value, including negatives,
     * falls through to the native-ad branch.
     */
    override fun run() {
        when (OooOo00) {
            0 -> ActivityHandler.OooO0oO(OooOo0 as ActivityHandler, OooOo0O as AdjustConfig)

            // The whole branch is skipped when the fragment is detached; otherwise the second
            // argument must be the fragment's content view.
            1 -> if (!(OooOo0 as WebOSKeypadFragment).isDetached) {
                val contentView = OooOo0O as View

                // Each card's corner radius is one fifth of its current width, so a 250-pixel-wide
                // card gets radius 50. A card missing from the layout is skipped by the safe call,
                // and a card not yet measured has width 0 and gets radius 0.
                contentView.findViewById<CardView>(R.id.cv_input)?.let {
                    val radius = it.width / 5f
                    it.radius = radius
                }

                contentView.findViewById<CardView>(R.id.cv_e_manual)?.let {
                    val radius = it.width / 5f
                    it.radius = radius
                }

                contentView.findViewById<CardView>(R.id.cv_info)?.let {
                    val radius = it.width / 5f
                    it.radius = radius
                }

                contentView.findViewById<CardView>(R.id.cv_settings)?.let {
                    val radius = it.width / 5f
                    it.radius = radius
                }

                contentView.findViewById<CardView>(R.id.cv_guide)?.let {
                    val radius = it.width / 5f
                    it.radius = radius
                }

                contentView.findViewById<CardView>(R.id.cv_play)?.let {
                    val radius = it.width / 5f
                    it.radius = radius
                }

                contentView.findViewById<CardView>(R.id.cv_func_a)?.let {
                    val radius = it.width / 5f
                    it.radius = radius
                }

                contentView.findViewById<CardView>(R.id.cv_func_b)?.let {
                    val radius = it.width / 5f
                    it.radius = radius
                }

                contentView.findViewById<CardView>(R.id.cv_func_c)?.let {
                    val radius = it.width / 5f
                    it.radius = radius
                }

                contentView.findViewById<CardView>(R.id.cv_func_d)?.let {
                    val radius = it.width / 5f
                    it.radius = radius
                }
            }

            // The identifier is read from the holder's source at run time, not when the Runnable
            // is built, and is then handed with the listener to the dispatcher.
            2 -> IdentifierDispatcher.dispatch(
                (OooOo0 as IdentifierHolder).source.uniqueIdentifier,
                OooOo0O as IdentifierListener
            )

            3 -> {
                // The value is read on whatever thread runs this Runnable and passed straight to
                // the callback.
                val value = (OooOo0 as IntSource).readValue()
                (OooOo0O as IntCallback).onValue(value)
            }

            4 -> E1.a(OooOo0 as E1, OooOo0O as InMobiAudio)
            5 -> J0.a(OooOo0 as p8, OooOo0O as S0)
            6 -> ob.a(OooOo0 as AdContainer, OooOo0O as nb)
            else -> (OooOo0 as MediumNativeAd).run {
                // The loading indicator is stopped before either layout is filled, whichever
                // orientation is chosen below.
                binding.adLoading.stopLoading()
                // This bare cast smart-casts OooOo0O to LoadedNativeAd for the rest of the block
                // and throws if it is any other type.
                OooOo0O as LoadedNativeAd
                // An aspect ratio below 1.0 (taller than wide, for example 0.75) picks the
                // vertical container. A ratio of 1.0 or more (for example 1.78) picks the
                // horizontal one. Exactly one of the two containers is visible afterwards.
                if (OooOo0O.mediaContent.aspectRatio < 1.0) {
                    binding.clNativeContainerVertical.visibility = View.VISIBLE
                    binding.clNativeContainerHorizontal.visibility = View.GONE

                    binding.nativeAdMediaVertical.background = ColorDrawable(Color.TRANSPARENT)

                    binding.tvAdActionVertical.setText(resources.getString(R.string.ad_btn_install))
                    binding.nativeAd.run {
                        setIconView(binding.ivAdIconVertical)
                        setBodyView(binding.tvAdContentVertical)
                        setHeadlineView(binding.tvAdTitleVertical)
                        setCallToActionView(binding.tvAdActionVertical)
                        // The ad's image drawable is used when it has no icon drawable; if neither
                        // exists, icon is null.
                        val icon = OooOo0O.icon?.drawable ?: OooOo0O.image?.drawable
                        val iconDrawable = icon as? BitmapDrawable
                        // The icon is applied only when it is a BitmapDrawable whose bitmap is
                        // present and not recycled; in every other case the view keeps its
                        // previous content.
                        if (iconDrawable != null && iconDrawable.bitmap?.isRecycled == false) {
                            binding.ivAdIconVertical.setImageDrawable(icon)
                        }
                        // Only the vertical layout registers and fills a body view; the horizontal
                        // branch below shows no body text.
                        binding.tvAdContentVertical.setText(OooOo0O.body)
                        binding.tvAdTitleVertical.setText(OooOo0O.headline)

                        OooO00o(
                            OooOo0O,
                            binding.nativeAdMediaVertical
                        )
                    }
                } else {
                    binding.clNativeContainerHorizontal.visibility = View.VISIBLE
                    binding.clNativeContainerVertical.visibility = View.GONE

                    // The horizontal branch alone shows the ad tag and marks the title and action
                    // views as selected.
                    binding.adTagHorizontal.visibility = View.VISIBLE
                    binding.tvAdTitleHorizontal.isSelected = true

                    binding.nativeAdMediaHorizontal.background = ColorDrawable(Color.TRANSPARENT)
                    binding.tvAdActionHorizontal.isSelected = true

                    binding.tvAdActionHorizontal.setText(resources.getString(R.string.ad_btn_install))
                    binding.nativeAd.run {
                        setIconView(binding.ivAdIconHorizontal)
                        setHeadlineView(binding.tvAdTitleHorizontal)
                        setCallToActionView(binding.tvAdActionHorizontal)

                        val icon = OooOo0O.icon?.drawable ?: OooOo0O.image?.drawable
                        val iconDrawable = icon as? BitmapDrawable
                        if (iconDrawable != null && iconDrawable.bitmap?.isRecycled == false) {
                            binding.ivAdIconHorizontal.setImageDrawable(icon)
                        }
                        binding.nativeAdMediaVertical.mediaContent = OooOo0O.mediaContent
                        binding.tvAdTitleHorizontal.setText(OooOo0O.headline)

                        OooO00o(
                            OooOo0O,
                            binding.nativeAdMediaHorizontal
                        )
                    }
                }
            }
        }
    }
}
