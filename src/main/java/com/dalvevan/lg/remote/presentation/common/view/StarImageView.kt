package com.dalvevan.lg.remote.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dalvevan.lg.remote.R

/** A rating star of the rate-us dialog: empty, sad (ratings 1 to 3) or happy (4 and 5). */
class StarImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    enum class Type { NONE, SAD, HAPPY }

    var type: Type = Type.NONE
        set(value) {
            field = value
            setImageResource(
                when (value) {
                    Type.NONE -> R.drawable.icon_star_gray
                    Type.SAD -> R.drawable.icon_star_sad
                    Type.HAPPY -> R.drawable.icon_star_yellow
                }
            )
        }

    init {
        type = Type.NONE
    }
}
