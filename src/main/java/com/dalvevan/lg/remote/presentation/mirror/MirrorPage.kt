package com.dalvevan.lg.remote.presentation.mirror

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.mirror2.MirrorScreen

/**
 * The mirror page that MirrorFragment names (written from that caller): the first commit's mirror
 * scene, app.mirror2.MirrorScreen, on the fragment's view model. The fragment is only shown as the
 * Cast tab's page, so the scene offers back ([onClose]) and the Pro icon and draws no background of
 * its own.
 */
@Composable
fun MirrorPage(onClose: () -> Unit) {
    MirrorScreen(viewModel(), onClose, false)
}
