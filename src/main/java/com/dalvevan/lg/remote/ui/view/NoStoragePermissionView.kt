/*
 * Explains a missing storage permission by inflating its layout, colouring four phrases inside an
 * info string and offering a button that opens the system settings page for this app. The info
 * text and the four highlighted phrases are separate string resources. Each phrase is located by
 * its first occurrence in the text and coloured with a foreground span, and the finished builder
 * is set on the info TextView.
 */
package com.dalvevan.lg.remote.ui.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.ViewNoStoragePermissionBinding

class NoStoragePermissionView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_STYLE) {
        val binding = ViewNoStoragePermissionBinding.inflate(LayoutInflater.from(context), this, true)

        val textBuilder = SpannableStringBuilder()

        val text = context.getString(R.string.no_storage_permission_info_1)

        val foci = context.getString(R.string.no_storage_permission_info_1_focus_1)
        val foci2 = context.getString(R.string.no_storage_permission_info_1_focus_2)
        val foci3 = context.getString(R.string.no_storage_permission_info_1_focus_3)
        val foci4 = context.getString(R.string.no_storage_permission_info_1_focus_4)

        // Each phrase must occur in the info text in every locale: indexOf returns -1 when it is
        // absent, and setSpan throws on a negative start.
        val start = text.indexOf(foci)
        val start2 = text.indexOf(foci2)
        val start3 = text.indexOf(foci3)
        val start4 = text.indexOf(foci4)


        // The spans are set after appending because setSpan offsets refer to text already in the
        // builder.
        textBuilder.append(text)

        // INCLUSIVE_EXCLUSIVE would colour text inserted at the span start but not at its end; the
        // text is not edited afterwards.
        textBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#F73563")), start, start + foci.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        textBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#F73563")), start2, start2 + foci2.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        textBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#F73563")), start3, start3 + foci3.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        textBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#F73563")), start4, start4 + foci4.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        binding.tvInfo1.text = textBuilder

        binding.tvGoSettings.setOnClickListener{
            // 打开本应用的系统设置页
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            // A new task is required because the view's context need not be an activity, and
            // starting an activity from a non-activity context needs this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }

    companion object {
        /**
         * Passed as defStyleAttr; 0 means no default style attribute is applied.
         */
        private val DEFAULT_STYLE = 0
    }
}
