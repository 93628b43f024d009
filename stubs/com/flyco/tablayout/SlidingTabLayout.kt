// Stand-in for FlycoTabLayout's SlidingTabLayout (no registry serves it): the media browser's older
// layouts only hold it as their category tab strip, so it is a plain horizontal scrolling strip.
package com.flyco.tablayout

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class SlidingTabLayout(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs)
