package appcore

import androidx.appcompat.app.AppCompatActivity

/** An activity that hosts the app's ads; the custom rate prompt may be shown over it. */
abstract class AdHostActivity : AppCompatActivity()
