package com.dalvevan.lg.remote.presentation.common.view

import android.os.Looper
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.dalvevan.lg.remote.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.tap

/** The PIN entry dialog: what it hands to its listeners on OK, on the keyboard's action and on cancel. */
@RunWith(RobolectricTestRunner::class)
class EnterPinDialogTest {
    private lateinit var dialog: EnterPinDialog
    private val pins = mutableListOf<String>()
    private var cancels = 0

    @Before
    fun show() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        dialog = EnterPinDialog()
        dialog.pinSubmitListener = { pins.add(it) }
        dialog.cancelListener = { cancels++ }
        dialog.show(activity.supportFragmentManager, "pin")
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun okColor() = dialog.binding!!.tvOk.currentTextColor

    @Test
    fun typedPinIsSubmittedOnOkAndTheDialogCloses() {
        val binding = dialog.binding!!
        val context = binding.root.context
        binding.etPin.setText("4821")
        assertEquals(ContextCompat.getColor(context, R.color.color_F73563), okColor())
        tap(binding.tvOk)
        idle()
        assertEquals(listOf("4821"), pins)
        assertEquals(0, cancels)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun theKeyboardActionSubmitsEvenAnEmptyFieldAndOkIsDimmedWhileEmpty() {
        val binding = dialog.binding!!
        binding.etPin.setText("1")
        binding.etPin.setText("")
        assertEquals(ContextCompat.getColor(binding.root.context, R.color.color_50_F73563), okColor())
        binding.etPin.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        assertEquals(listOf(""), pins)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun cancelIsReportedOnceAndNoPinIsSent() {
        val binding = dialog.binding!!
        val shown = dialog.dialog!!
        binding.etPin.setText("4821")
        tap(binding.tvCancel)
        shown.cancel()
        idle()
        assertEquals(1, cancels)
        assertTrue(pins.isEmpty())
        assertFalse(dialog.isAdded)
    }

    @Test
    fun theBackKeyCancelsOnceAndATapOutsideDoesNotClose() {
        val shown = dialog.dialog!!
        assertFalse(shadowOf(shown).isCancelableOnTouchOutside)
        shown.cancel()
        shown.cancel()
        idle()
        assertEquals(1, cancels)
        assertTrue(pins.isEmpty())
    }
}
