package app.pager

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.layout.PageFrame
import app.ui.pagePadding

/**
 * Page content for a HorizontalPager: wraps each page of [content] in a full-size box.
 */
fun pagerPageContent(
    content: @Composable (Int) -> Unit
): @Composable PagerScope.(Int) -> Unit = { page ->
    Box(
        modifier = Oooo00o.OoooO0O_2.OooO0o0(Modifier.fillMaxSize(), PageFrame)
            .pagePadding(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Content gets the pager's page index and is pinned top-centre, so short pages sit at the
        // top.
        content(page)
    }
}
