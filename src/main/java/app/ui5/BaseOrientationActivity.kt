package app.ui5

import OooOO0.OooO0OO_2
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle

abstract class BaseOrientationActivity : OooO0OO_2() {

    @SuppressLint("SourceLockedOrientationActivity")
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate is final, so every subclass is locked to portrait before its layout is
        // inflated.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(getLayoutId())
    }

    abstract fun getLayoutId(): Int
}
