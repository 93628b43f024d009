package remote.keys

import android.app.Application
import app.connect.device.DeviceBrand
import app.control.KeyCodeMaps
import app.input.RemoteKey
import discovery.RemoteKeyMaps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The per-brand key tables the remote's keys go through, and which keys a brand takes. */
@RunWith(RobolectricTestRunner::class)
class KeyCodesTest {

    private fun name(key: RemoteKey, brand: DeviceBrand) = KeyCodeMaps.getKeyName(key.keyCode, brand)

    @Test
    fun eachBrandNamesTheSameKeyInItsOwnWay() {
        assertEquals("ENTER", name(RemoteKey.ENTER, DeviceBrand.LG_WEBOS))
        assertEquals("Select", name(RemoteKey.ENTER, DeviceBrand.ROKU))
        assertEquals("KEY_ENTER", name(RemoteKey.ENTER, DeviceBrand.SAMSUNG_TIZEN))
        assertEquals("KEY_OK", name(RemoteKey.ENTER, DeviceBrand.HISENSE))
        assertEquals("KEY_RETURNS", name(RemoteKey.BACK, DeviceBrand.HISENSE))
        assertEquals("""{"KEYLIST":[{"CODE":45,"ACTION":"KEYPRESS","CODESET":0}]}""", name(RemoteKey.DASH, DeviceBrand.VIZIO))
        assertEquals("KEY_CHANNELDOT", name(RemoteKey.LAST_CHANNEL, DeviceBrand.HISENSE))
        // The NetCast table holds the key's number as text, apart from two named entries.
        assertEquals("BOOST_GUIDE", name(RemoteKey.GUIDE, DeviceBrand.LG_BriveRen))
        assertTrue(name(RemoteKey.RED, DeviceBrand.LG_BriveRen)!!.all { it.isDigit() })
        // The second copy of the tables answers alike.
        for (brand in DeviceBrand.entries) for (key in RemoteKey.entries) {
            assertEquals("$brand $key", KeyCodeMaps.getKeyName(key.keyCode, brand), RemoteKeyMaps.getKeyName(key.keyCode, brand))
        }
    }

    @Test
    fun missingKeysAndBrandsWithoutATable() {
        // A table without the key gives null; a brand without a table gives "" and a fresh empty map.
        assertNull(name(RemoteKey.VOLUME_UP, DeviceBrand.LG_WEBOS))
        assertEquals("", name(RemoteKey.UP, DeviceBrand.GOOGLE_TV))
        KeyCodeMaps.getKeyMap(DeviceBrand.GOOGLE_TV).put(19, "UP")
        assertEquals(0, KeyCodeMaps.getKeyMap(DeviceBrand.GOOGLE_TV).size())
    }

    @Test
    fun supportedKeysPerBrand() {
        // webOS: its table, plus volume, channel, play/pause and the previous channel through its services.
        for (key in listOf(RemoteKey.UP, RemoteKey.ENTER, RemoteKey.RED, RemoteKey.NUM_5, RemoteKey.VOLUME_UP,
                RemoteKey.CHANNEL_DOWN, RemoteKey.MEDIA_PLAY_PAUSE, RemoteKey.LAST_CHANNEL)) {
            assertTrue(key.name, KeyCodes.isKeySupported(key.keyCode, DeviceBrand.LG_WEBOS))
        }
        assertFalse(KeyCodes.isKeySupported(RemoteKey.INPUT.keyCode, DeviceBrand.LG_WEBOS))
        // Roku has no channel keys; the same service keys do not pass for other brands.
        assertFalse(KeyCodes.isKeySupported(RemoteKey.CHANNEL_UP.keyCode, DeviceBrand.ROKU))
        assertTrue(KeyCodes.isKeySupported(RemoteKey.VOLUME_UP.keyCode, DeviceBrand.ROKU))
        // A brand without a table takes every key of the remote, but no unknown code.
        assertTrue(KeyCodes.isKeySupported(RemoteKey.CAPTIONS.keyCode, DeviceBrand.ANDROID_TV))
        assertFalse(KeyCodes.isKeySupported(9999, DeviceBrand.ANDROID_TV))
    }

    @Test
    fun oldStringCommandsFindTheirKeys() {
        assertEquals(19, KeyCodes.findKeyCode("up"))
        assertEquals(170, KeyCodes.findKeyCode("liveTv"))
        assertEquals(172, KeyCodes.findKeyCode("GUIDE"))
        assertNull(KeyCodes.findKeyCode("PowerOff"))
    }
}
