package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the app's plain (binding-less) screens, written from its callers: SubscribeActivity
 * extends it and sets its own Compose content; the review prompt shows its dialog only over one,
 * through its fragment manager.
 */
abstract class BaseActivity : AppCompatActivity()
