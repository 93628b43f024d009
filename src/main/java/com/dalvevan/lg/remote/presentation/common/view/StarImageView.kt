package com.dalvevan.lg.remote.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dalvevan.lg.remote.R

/**
 * One star of the rating dialog: unlit (NONE), lit for a low rating (SAD) or lit for a high one
 * (HAPPY). Setting the type shows its image.
 */
class StarImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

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
