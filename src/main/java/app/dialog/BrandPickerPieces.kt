package app.dialog

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import remote.market.analytics.AnalyticsManager

/*
 * The pieces that BrandPickerDialog names and the first commit lacks, written from it: the brands it
 * offers, the dialog's colours, its font, its event log and the store of the picked brand.
 */

/** The TV brands whose remote the picker offers, in display order. */
enum class Brand { LG, SAMSUNG }

/** The dialog's colours: text, the brand pills (plain and picked, each with its 1 dp ring) and close. */
@Immutable
data class DialogColors(
    val titleText: Color = Color.White,
    val pillBorder: Color = Color(0x1AFFFFFF),
    val pillBg: Color = Color(0xFF3A3337),
    val pillSelectedBg: Color = Color(0xFFF73563),
    val pillSelectedActiveBg: Color = Color(0x33F73563),
    val closeBtnBg: Color = Color(0x1AFFFFFF),
)

val LocalDialogColors = staticCompositionLocalOf { DialogColors() }

/** The dialog's font: the app bundles no Pretendard, so the platform's sans-serif stands for it. */
val PretendardFamily: FontFamily = FontFamily.SansSerif

/** Logs an event with its parameters through the app's analytics. */
object RemoteLog {
    fun event(name: String, vararg params: Pair<String, Any?>) {
        AnalyticsManager.logEvent(name, bundleOf(*params))
    }
}

/** The brand whose remote the user picked (none until one is picked). */
object RemoteTarget {
    private val brandFlow = MutableStateFlow<Brand?>(null)
    val brand: StateFlow<Brand?> get() = brandFlow

    fun setBrand(brand: Brand) {
        brandFlow.value = brand
    }
}
