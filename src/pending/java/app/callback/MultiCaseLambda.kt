/*
 * Packs many two-argument callbacks into one class: case picks a branch, arg1 and arg2 are values
 * captured at construction, and the invoke parameters come from the caller. Case 0 updates a float
 * reference and case 2 forwards a toggle. Cases 1, 3, 4, 5 and 6 emit composable content, cases 7
 * and 8 create a view and finish a load, and any other case handles an HTTP connection result.
 * Each branch casts its inputs unchecked, so the case and the argument types given at construction
 * must agree.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.callback

import android.content.Context
import androidx.compose.foundation.layout.ModifierSizes
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.adjust.sdk.CheckTokenRunnable
import com.chartboost.sdk.impl.LoadCoordinator
import com.chartboost.sdk.impl.LoadRequest
import com.chartboost.sdk.impl.LoadResponse
import com.chartboost.sdk.impl.ViewDependencies
import com.chartboost.sdk.impl.ViewFactory
import com.chartboost.sdk.impl.ViewRequest
import com.chartboost.sdk.impl.ViewSettings
import com.chartboost.sdk.internal.Model.CBError
import com.common.impl.amazon.https.TokenCache
import dialogs.DialogContent
import dialogs.TokenRefreshTask
import http.HttpResponse
import icons.IconButtons
import java.io.IOException
import kotlin.jvm.internal.Ref
import listener.ToggleListener
import logformat.LogFormat
import logging.AppLogger
import menu.MenuEntry
import page.PageContent
import remote.HttpsRemoteController
import retry.FailureTask
import retry.RetryTask
import rowdata.RowItem
import rows.RowViews
import spacing.Spacers
import toolbar.ToolbarAction

/**
 * Two-argument callback whose behaviour is selected by [case].
 */
class MultiCaseLambda(
  @JvmField val case: Int,
  @JvmField val arg1: Any?,
  @JvmField val arg2: Any?,
) : (Any?, Any?) -> Any? {
  // The first argument is not used.
  constructor(reserved: Int, case: Int, arg1: Any?, arg2: Any?) : this(case, arg1, arg2)

  override operator fun invoke(p1: Any?, p2: Any?): Any? = when (case) {
        0 -> {
            val floatValue = p1 as Float
            val ref = arg1 as Ref.FloatRef
            val prev = ref.element
            // The mapper sees only the change since the stored value, and its result is added
            // back. For example, stored 2 and input 5 pass 3; if the mapper returns 3, the stored
            // value becomes 5.
            ref.element = (arg2 as FloatMapper).mapValue(floatValue - prev) + prev
            Unit
        }

        1 -> {
            val composer = p1 as Composer
            // Flags come from a fixed value rather than from p2, which this case ignores.
            val flags = androidx.compose.runtime.updateChangedFlags(7)
            (arg1 as PageContent).content(arg2 as () -> Unit, composer, flags)
            Unit
        }

        2 -> {
            val booleanValue = p1 as Boolean
            val listener = arg1 as ToggleListener?
            listener?.onToggle(arg2 as String, booleanValue)
            Unit
        }

        3 -> {
            val composer = p1 as Composer
            val flags = androidx.compose.runtime.updateChangedFlags(1)
            RowViews.rowItem(arg1 as RowItem, arg2 as Modifier.Companion, composer, flags)
            Unit
        }

        4 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            // When the low two bits of changed equal 2, the composer may skip this group. For
            // example, changed 6 gives 6 and 3 = 2, so unchanged inputs can reuse the previous
            // output through skipToGroupEnd.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                val entry = arg1 as MenuEntry
                if (entry.icon != null) {
                    // Each branch opens its own replace group with a distinct key, so the icon and
                    // spacer content are kept apart when the entry switches between them.
                    composer.startReplaceGroup(-1661594510)
                    IconButtons.iconButton(entry.icon, 0, 4, composer, null, arg2 as () -> Unit)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1661377665)
                    // Without an icon, a spacer sized 28 takes the icon's place.
                    Spacers.spacer(composer, ModifierSizes.sized(Modifier, 28))
                    composer.endReplaceGroup()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        5 -> {
            val composer = p1 as Composer
            val flags = androidx.compose.runtime.updateChangedFlags(1)
            DialogContent.show(arg1 as () -> Unit, arg2 as () -> Unit, composer, flags)
            Unit
        }

        6 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                val action = arg1 as ToolbarAction
                // Follows the same skip rule and group scheme as case 4, but keyed on the action's
                // visibility instead of its icon.
                if (action.visible) {
                    composer.startReplaceGroup(-952050377)
                    val onClick = arg2 as () -> Unit
                    IconButtons.iconButton(action.icon, 0, 4, composer, null, onClick)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1631862669)
                    Spacers.spacer(composer, ModifierSizes.sized(Modifier, 28))
                    composer.endReplaceGroup()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        7 -> {
            val request = p1 as ViewRequest
            val settings = p2 as ViewSettings
            ViewFactory.create(arg1 as ViewDependencies, arg2 as Context, request, settings)
        }

        8 -> {
            val response = p1 as LoadResponse
            val error = p2 as CBError
            LoadCoordinator.complete(arg1 as LoadCoordinator, arg2 as LoadRequest, response, error)
        }

        else -> {
            val response = p1 as HttpResponse?
            val e = p2 as IOException?
            val target = arg1 as String
            val tokenKey = arg2 as String
            // A null response means the connection failed. The IOException is logged, and the
            // target is passed to handleFailure with a retry task.
            if (response == null) {
                AppLogger.error("HttpsRemoteController", "connect failed!", e)
                HttpsRemoteController.handleFailure(target, RetryTask(10, tokenKey, target))
                Unit
            } else {
                val success = response.isSuccessful
                val code = response.code
                if (success) {
                    // A successful connection resets the retry count to 0 before the cached token
                    // is checked.
                    HttpsRemoteController.retryCount = 0
                    LogFormat.logWithCode("connect success! response=", code, AppLogger.Companion,
                        "HttpsRemoteController")
                    // With no cached token for the key, pairing is requested for the target.
                    // Otherwise a token check carrying a refresh task is posted to the work
                    // handler.
                    if (TokenCache.getToken(tokenKey).length == 0) {
                        HttpsRemoteController.requestPairing(target)
                    } else {
                        val refresh = TokenRefreshTask(1, tokenKey, target)
                        HttpsRemoteController.workHandler.post(CheckTokenRunnable(target, tokenKey, 1, refresh))
                    }
                } else {
                    // A non-success status goes to the failure path, and only then is its code
                    // logged.
                    HttpsRemoteController.handleFailure(target, FailureTask(8, tokenKey, target))
                    LogFormat.logWithCode("connect failed! response=", code, AppLogger.Companion,
                        "HttpsRemoteController")
                }
                // The response is closed after both success and failure statuses; the null branch
                // has nothing to close.
                response.close()
                Unit
            }
        }
    }
}
