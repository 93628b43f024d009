/*
 * Base FrameLayout for native ad views that keep a view binding of type VB and fill themselves
 * from the NativeAd passed to setNativeAd.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import androidx.viewbinding.ViewBinding

abstract class BindingNativeAdView<VB : ViewBinding> : FrameLayout {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    abstract fun setNativeAd(nativeAd: NativeAd)
}
