/*
 * A title bar that inflates a fixed layout into itself, keeps its left image, right image and
 * title text for callers to change, and sets their starting images, title and visibility from XML
 * attributes read by index from the TitleView styleable array.
 */
package com.dalvevan.lg.remote.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalvevan.lg.remote.R

class TitleView : FrameLayout {
    lateinit var leftImg: ImageView
        private set
    lateinit var rightImg: ImageView
        private set
    lateinit var titleText: TextView
        private set
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_title, this, true)
        leftImg = view.findViewById<ImageView>(R.id.iv_left)!!
        rightImg = view.findViewById<ImageView>(R.id.iv_right)!!
        titleText = view.findViewById<TextView>(R.id.tv_title)!!

        // Indices 0, 4 and 8 read resource ids, and a missing attribute reads as 0. The title is
        // set only when its id is non-zero, so otherwise the layout's own text stays.
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView)
        val leftSrc = ta.getResourceId(0, 0)
        leftImg.setImageResource(leftSrc)
        val rightSrc = ta.getResourceId(4, 0)
        rightImg.setImageResource(rightSrc)
        val titleText = ta.getResourceId(8, 0)
        if (titleText != 0) {
            this.titleText.setText(titleText)
        }
        // Both visibility values default to 1. Only 0 hides an image, and it does so as INVISIBLE,
        // so the image still takes up its space.
        val leftVisible = ta.getInt(2, 1)
        val rightVisible = ta.getInt(6, 1)
        leftImg.visibility = if (leftVisible == 0) INVISIBLE else VISIBLE
        rightImg.visibility = if (rightVisible == 0) INVISIBLE else VISIBLE

        ta.recycle()
    }
}
