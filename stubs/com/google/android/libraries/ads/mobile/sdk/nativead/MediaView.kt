// Stand-in for the Google Mobile Ads next-gen SDK's native ad media view (the SDK is not served):
// the slot in a native ad layout where the ad's image or video would show.
package com.google.android.libraries.ads.mobile.sdk.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
