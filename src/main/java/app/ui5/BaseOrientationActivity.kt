/*
 * Gives subclasses a final onCreate that locks the screen to portrait and inflates the layout from
 * getLayoutId. Subclasses therefore cannot override onCreate.
 */
package app.ui5

import androidx.appcompat.app.AppCompatActivity
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle

abstract class BaseOrientationActivity : AppCompatActivity() {

    @SuppressLint("SourceLockedOrientationActivity")
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(getLayoutId())
    }

    abstract fun getLayoutId(): Int
}
