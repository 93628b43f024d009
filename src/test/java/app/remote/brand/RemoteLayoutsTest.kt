package app.remote.brand

import app.input.InputMethod
import app.input.InputPad
import app.input.RemoteKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** What each brand layout of the remote offers, as the remote page reads it. */
class RemoteLayoutsTest {

    private fun caps(profile: BrandRemoteProfile) = BrandRemoteKeys.toCapabilities(profile)

    @Test
    fun theFullLgLayoutsOfferEveryPadKeyboardAndInputPicker() {
        for (profile in listOf(RemoteLayouts.LAYOUT_ALT_A, RemoteLayouts.LAYOUT_ALT_B)) {
            val c = caps(profile)
            assertEquals(listOf(InputPad.DPAD, InputPad.TOUCHPAD, InputPad.NUMBER), c.padModes)
            assertTrue(c.touchPad && c.numberPad && c.textInput && c.inputSource && c.colorButtons)
            assertTrue(c.volume && c.channel && c.liveTv && c.channelList && c.mediaControls)
            assertTrue(c.supports(RemoteKey.LAST_CHANNEL) && c.supports(RemoteKey.DASH) && c.supports(RemoteKey.SETTINGS))
        }
        // The two differ only in channel zapping.
        assertTrue(RemoteLayouts.LAYOUT_ALT_A.supportsChannelZapping)
        assertEquals(RemoteLayouts.LAYOUT_ALT_A.copy(supportsChannelZapping = false), RemoteLayouts.LAYOUT_ALT_B)
    }

    @Test
    fun smallerLayoutsLeaveOutWhatTheyLack() {
        val minimal = caps(RemoteLayouts.LAYOUT_MINIMAL)
        assertEquals(listOf(InputPad.DPAD), minimal.padModes)
        assertTrue(minimal.dpad && minimal.volume && minimal.home && minimal.back)
        assertFalse(minimal.touchPad || minimal.channel || minimal.textInput || minimal.colorButtons)
        assertFalse(minimal.supports(RemoteKey.RED))
        // The input picker counts as an input even without an INPUT key.
        val picker = caps(BrandRemoteProfile(BrandRemoteKeys.DPAD_KEYS, listOf(InputPad.DPAD), setOf(InputMethod.INPUT_PICKER)))
        assertTrue(picker.inputSource)
        assertFalse(picker.textInput)
        assertFalse(caps(RemoteLayouts.LAYOUT_LIST_MODE).inputSource)
    }

    @Test
    fun anEmptyLayoutAllowsEveryKeyButOffersNoControls() {
        val c = caps(RemoteLayouts.PANEL_PAIR)
        assertTrue(RemoteKey.entries.all { c.supports(it) })
        assertFalse(c.dpad || c.volume || c.touchPad || c.textInput)
        // Only VOLUME_UP and CHANNEL_UP turn the volume and channel controls on.
        val down = caps(BrandRemoteProfile(setOf(RemoteKey.VOLUME_DOWN, RemoteKey.CHANNEL_DOWN), listOf(InputPad.DPAD)))
        assertFalse(down.volume || down.channel)
    }
}
