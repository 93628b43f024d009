/*
 * A zero-argument function that, on each call, asks the ServiceLocator instance for the context
 * for its DevicePlatform service.
 */
package com.vungle.ads.internal

import android.content.Context
import com.vungle.ads.internal.platform.DevicePlatform
import kotlin.jvm.internal.Lambda

class PlatformServiceProvider(val context: Context) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return ServiceLocator.Companion.getInstance(context).getService(DevicePlatform::class.java)
    }
}
