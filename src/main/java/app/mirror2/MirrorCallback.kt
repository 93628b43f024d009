package app.mirror2

import app.mirror3.MirrorViewModel
import common.AppGlobals as AppPrefs

class MirrorCallback(private val viewModel: MirrorViewModel) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        val flag = enabled
        // The choice is saved and applied only while mirroring can be started; otherwise it is ignored.
        if (viewModel.mirrorAvailable.value) {
            AppPrefs.spUtils.putBoolean("SP_MIRROR_AUDIO", flag)
            viewModel.mirrorAudioEnabled.value = flag
        }
    }
}
