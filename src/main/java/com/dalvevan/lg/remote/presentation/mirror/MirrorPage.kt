package com.dalvevan.lg.remote.presentation.mirror

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import app.mirror.MirrorFacade
import app.mirror3.MirrorViewModel
import com.dalvevan.lg.remote.R
import common.AppGlobals

/**
 * The mirror page (written plainly from its caller, MirrorFragment, and the view model it hosts):
 * back, the audio toggle, and the start/stop button; a failed launch shows a toast.
 */
@Composable
fun MirrorPage(onClose: () -> Unit) {
    val viewModel: MirrorViewModel = viewModel()
    val context = LocalContext.current
    val activity = context.fragmentActivity()
    val isMirroring by viewModel.isMirroringLive.collectAsState()
    val available by viewModel.mirrorAvailableLive.collectAsState()
    val audioEnabled by viewModel.audioEnabledLive.collectAsState()
    val statusText by viewModel.statusTextLive.collectAsState()
    val failedText = stringResource(R.string.mirror_failed)

    LaunchedEffect(Unit) {
        viewModel.refreshSettings()
        viewModel.launchEventStream.collect { message ->
            Toast.makeText(context, message ?: failedText, Toast.LENGTH_SHORT).show()
        }
    }

    // The mirror's notification needs POST_NOTIFICATIONS (Android 13+); whatever the answer, the
    // launch goes on.
    val notificationRequest = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (activity != null) viewModel.beginDirectMirrorStart(activity)
    }

    Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text(stringResource(R.string.mirror_title))
        }
        statusText?.let { Text(it) }
        // The whole row toggles; the choice is kept only while no mirror runs or launches.
        Row(
            modifier = Modifier.fillMaxWidth().toggleable(
                value = audioEnabled,
                enabled = available,
                role = Role.Switch,
                onValueChange = { setMirrorAudio(viewModel, it) },
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(stringResource(R.string.mirror_sound), modifier = Modifier.weight(1f))
            Switch(checked = audioEnabled, enabled = available, onCheckedChange = null)
        }
        // A running mirror or a launch under way is stopped by the same button.
        val stops = isMirroring || !available
        Button(
            onClick = {
                if (stops) {
                    MirrorFacade.reset()
                    viewModel.abort()
                } else if (activity != null && viewModel.launcher.begin()) {
                    viewModel.updateLaunchFlags()
                    val needsNotification = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) !=
                        PackageManager.PERMISSION_GRANTED
                    if (needsNotification) {
                        notificationRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        viewModel.beginDirectMirrorStart(activity)
                    }
                }
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(if (stops) R.string.stop_mirroring else R.string.start_mirroring))
        }
    }
}

/** The audio toggle: saved (SP_MIRROR_AUDIO) and shown only while mirroring can be started. */
fun setMirrorAudio(viewModel: MirrorViewModel, enabled: Boolean) {
    // The body stands in the merged PlayStateHandler (case 1), the compiled form of this reference.
    app.cast2.PlayStateHandler(1, viewModel, MirrorViewModel::class.java, "setMirrorAudio", "setMirrorAudio(Z)V", 0, 1)
        .invoke(enabled)
}

private tailrec fun Context.fragmentActivity(): FragmentActivity? = when (this) {
    is FragmentActivity -> this
    is ContextWrapper -> baseContext.fragmentActivity()
    else -> null
}
