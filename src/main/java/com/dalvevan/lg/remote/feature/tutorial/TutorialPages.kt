package com.dalvevan.lg.remote.feature.tutorial

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.tutorial.TutorialPage
import app.tutorial.TutorialViewModel
import com.dalvevan.lg.remote.R

private fun titleOf(page: TutorialPage) = when (page) {
    TutorialPage.REMOTE -> R.string.tutorial_remote_title
    TutorialPage.CHANNEL -> R.string.tutorial_channel_title
    TutorialPage.MIRROR -> R.string.tutorial_mirror_title
    TutorialPage.RATE -> R.string.tutorial_rate_title
}

private fun bodyOf(page: TutorialPage) = when (page) {
    TutorialPage.REMOTE -> R.string.tutorial_remote_body
    TutorialPage.CHANNEL -> R.string.tutorial_channel_body
    TutorialPage.MIRROR -> R.string.tutorial_mirror_body
    TutorialPage.RATE -> R.string.tutorial_rate_body
}

/**
 * The tutorial's pages: each page's title and text, dots for the pages, and a button that goes to
 * the next page or, on the last one, closes the tutorial through [onCloseClick].
 */
@Composable
fun AppTutorial(currentPage: TutorialPage, onCloseClick: () -> Unit) {
    val viewModel: TutorialViewModel = viewModel()
    val last = currentPage == TutorialPage.entries.last()
    Column(
        Modifier.fillMaxSize().background(Color(0xFF1B1718)).statusBarsPadding().navigationBarsPadding().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onCloseClick) { Text("✕", color = Color(0xFF9E9E9E), fontSize = 18.sp) }
        }
        Spacer(Modifier.weight(1f))
        Text(stringResource(titleOf(currentPage)), color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(16.dp))
        Text(stringResource(bodyOf(currentPage)), color = Color(0xFFCCCCCC), fontSize = 16.sp, textAlign = TextAlign.Center)
        Spacer(Modifier.weight(1f))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TutorialPage.entries.forEach { page ->
                val color = if (page == currentPage) Color(0xFFF73563) else Color(0xFF655659)
                Spacer(Modifier.size(8.dp).background(color, CircleShape))
            }
        }
        Spacer(Modifier.height(24.dp))
        Button(
            onClick = {
                if (last) onCloseClick() else viewModel.pageState.value = TutorialPage.entries[currentPage.ordinal + 1]
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(if (last) R.string.tutorial_finish else R.string.tutorial_continue))
        }
    }
}

/**
 * The interstitial the tutorial may show between pages. The ads SDK is not served, so there is
 * never an ad to show and nothing is drawn.
 */
@Composable
fun RemoteInterstitial(currentPage: TutorialPage, isPrompterVisible: Boolean) {
}

/** Back goes to the previous tutorial page; on the first page it is left to the activity. */
@Composable
fun RemoteBackCallback(currentPage: TutorialPage) {
    val viewModel: TutorialViewModel = viewModel()
    BackHandler(enabled = currentPage.ordinal > 0) {
        viewModel.pageState.value = TutorialPage.entries[currentPage.ordinal - 1]
    }
}
