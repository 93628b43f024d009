// Stand-in for the Google Mobile Ads next-gen SDK's native ad container view (the SDK is not
// served): the layout root that the app's native ad layouts put their asset views in.
package com.google.android.libraries.ads.mobile.sdk.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
