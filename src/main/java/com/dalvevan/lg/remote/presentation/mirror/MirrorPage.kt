package com.dalvevan.lg.remote.presentation.mirror

import android.content.Context
import android.content.ContextWrapper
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.eventFlow
import androidx.lifecycle.viewmodel.compose.viewModel
import ads.banner.MirrorTarget
import app.mirror2.MirrorCallback
import app.mirror2.showMirrorToast
import app.mirror2.refreshOnLifecycle
import app.mirror3.MirrorViewModel
import com.dalvevan.lg.remote.R
import mirror.StartMirrorAction

/**
 * The mirror page (written plainly from its caller, MirrorFragment, and the view model it hosts):
 * back, the audio toggle (app.mirror2.MirrorCallback), and the start/stop button
 * (mirror.StartMirrorAction, direct mode); a failed launch shows a toast.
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
            showMirrorToast(context, message, failedText)
        }
    }
    // Resume reloads the settings; each pause counts.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val lifecycleEvent = remember(lifecycle) { lifecycle.eventFlow }.collectAsState(Lifecycle.Event.ON_ANY)
    LaunchedEffect(lifecycleEvent.value) { refreshOnLifecycle(viewModel, lifecycleEvent) }
    val mode = remember { mutableStateOf(MirrorTarget.DIRECT) }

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
                onValueChange = MirrorCallback(viewModel),
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(stringResource(R.string.mirror_sound), modifier = Modifier.weight(1f))
            Switch(checked = audioEnabled, enabled = available, onCheckedChange = null)
        }
        // A running mirror or a launch under way is stopped by the same button.
        val stops = isMirroring || !available
        val stopsState = rememberUpdatedState(stops)
        Button(
            onClick = {
                if (activity != null) StartMirrorAction(viewModel, activity, stopsState, mode).invoke()
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(if (stops) R.string.stop_mirroring else R.string.start_mirroring))
        }
    }
}

private tailrec fun Context.fragmentActivity(): FragmentActivity? = when (this) {
    is FragmentActivity -> this
    is ContextWrapper -> baseContext.fragmentActivity()
    else -> null
}
