/*
 * Shows a star-rating dialog that neither the back key nor an outside touch can cancel. Tapping
 * star n selects stars 1 through n. The confirm button always dismisses, and only a full five-star
 * rating also opens the app's store page. selectedStars is shared by the star listeners and the
 * confirm handler. starViews follows the binding's star order, so list index i stands for rating i
 * + 1.
 */
package com.dalvevan.lg.remote.ui.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.coroutineScope
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.DialogRateUsBinding
import common.ButtonClickAnimListener
import kotlinx.coroutines.launch
import remote.common.ui.BaseBindingDialog

class RateUsDialog : BaseBindingDialog<DialogRateUsBinding>() {

    private var selectedStars = 0

    private val starViews = mutableListOf<StarImageView?>()

    private var submitted = false

    override fun getGravity() = Gravity.CENTER

    override fun getPopupGravity() = Gravity.BOTTOM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

        binding?.tvCancel?.setOnClickListener {
            dismiss()
        }

        binding?.btnConfirm?.setOnTouchListener(ButtonClickAnimListener())

        binding?.btnConfirm?.setOnClickListener {
            // Any rating below five, including no selection, only closes the dialog; the first
            // such press also sets submitted.
            if (selectedStars < 5) {
                if (submitted) {
                    dismiss()
                } else {
                    submitted = true

                    dismiss()
                }
                return@setOnClickListener
            } else {
                dismiss()
                // 五星评价时跳转到应用商店
                val activity = requireActivity()
                // runCatching absorbs a failed launch, for example an ActivityNotFoundException
                // when no app handles market URIs.
                runCatching {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
                }
            }
        }

        starViews.add(binding?.ivStar1)
        starViews.add(binding?.ivStar2)
        starViews.add(binding?.ivStar3)
        starViews.add(binding?.ivStar4)
        starViews.add(binding?.ivStar5)

        starViews.forEachIndexed { index, star ->
            star?.setOnClickListener {

                // Tapping the star that already matches the rating does nothing, and no tap
                // returns the rating to zero.
                if (selectedStars == index + 1) {
                    return@setOnClickListener
                }
                selectedStars = index + 1
                // Choosing the third star marks indices 0 to 2 selected and indices 3 and 4
                // unselected.
                starViews.forEachIndexed { i, s -> s?.isSelected = i < selectedStars }
            }
        }

        // The label is the sure string with an exclamation mark appended.
        binding?.btnConfirm?.text = getString(R.string.sure) + "!"

        lifecycle.coroutineScope.launch {
            // Applies the initial selection state, which leaves every star unselected while
            // selectedStars is 0.
            starViews.forEachIndexed { i, s -> s?.isSelected = i < selectedStars }
        }
    }
}
