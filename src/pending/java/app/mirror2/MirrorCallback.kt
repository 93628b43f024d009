package app.mirror2

import app.mirror3.MirrorViewModel
import prefs.AppPrefs

class MirrorCallback(private val viewModel: MirrorViewModel) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        val flag = enabled
        // The choice is saved and applied only while audio is enabled; otherwise it is ignored.
        if (viewModel.audioEnabled.value) {
            AppPrefs.spUtils.put("SP_MIRROR_AUDIO", flag)
            viewModel.mirrorAudioEnabled.value = flag
        }
    }
}
