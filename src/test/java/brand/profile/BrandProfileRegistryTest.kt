package brand.profile

import app.connect.device.DeviceBrand
import app.device.HubDevice
import app.device.DeviceStatus
import device.gate.AmazonReceiverGate
import device.model.ConnectionEvent
import device.model.DeviceItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The brand rules that pick a TV's mirror and cast transports. */
class BrandProfileRegistryTest {

    private fun tv(brand: DeviceBrand, id: String = "tv-$brand") = DeviceItem(
        "TV", id, "192.0.2.10", ConnectionEvent.ConnectionState.CONNECTED,
        HubDevice(id, "192.0.2.10", "TV", DeviceStatus.CONNECTED, Any(), brand),
    )

    @After
    fun tearDown() = AmazonReceiverGate.results.clear()

    @Test
    fun aWebOsTvMirrorsThroughTheReceiverPage() {
        val webOs = tv(DeviceBrand.LG_WEBOS)
        assertEquals(MirrorType.WEB_MIRROR, BrandProfileRegistry.getMirrorType(webOs))
        assertEquals(CastType.SSDP_MEDIA_PLAYER, BrandProfileRegistry.getCastType(webOs))
        assertEquals(DeviceVendor.NONE, BrandProfileRegistry.getProfileForDevice(webOs)?.multichannelType)
        // Samsung mirrors over HLS and plays through its second (DLNA) endpoint.
        val samsung = tv(DeviceBrand.SAMSUNG_TIZEN)
        assertEquals(MirrorType.M3U_MIRROR, BrandProfileRegistry.getMirrorType(samsung))
        assertEquals(DeviceVendor.SAMSUNG, BrandProfileRegistry.getProfileForDevice(samsung)?.multichannelType)
        assertEquals(MirrorType.AIRPLAY_MIRROR, BrandProfileRegistry.getMirrorType(tv(DeviceBrand.APPLE)))
    }

    @Test
    fun aFireTvMirrorsOnlyOnceItsReceiverCheckHasPassed() {
        val fire = tv(DeviceBrand.AMAZON)
        assertEquals(MirrorType.UNSUPPORTED, BrandProfileRegistry.getMirrorType(fire))
        assertEquals(CastType.UNSUPPORTED, BrandProfileRegistry.getCastType(fire))
        AmazonReceiverGate.results[fire.id] = false
        assertEquals(MirrorType.UNSUPPORTED, BrandProfileRegistry.getMirrorType(fire))

        AmazonReceiverGate.results[fire.id] = true
        assertEquals(MirrorType.FIRE_RECEIVER, BrandProfileRegistry.getMirrorType(fire))
        assertEquals(CastType.FIRE_RECEIVER, BrandProfileRegistry.getCastType(fire))
    }

    @Test
    fun lgPlatformsBesideWebOsDoNotMirror() {
        // NetCast keeps LG's profile with its own session vendor, but neither it nor the newer
        // platform mirrors; the newer one does not cast either.
        val netCast = tv(DeviceBrand.LG_BRIVEREN)
        assertEquals(MirrorType.UNSUPPORTED, BrandProfileRegistry.getMirrorType(netCast))
        assertEquals(DeviceVendor.LG_BRIVEREN, BrandProfileRegistry.getProfileForDevice(netCast)?.multichannelType)
        assertEquals(CastType.SSDP_MEDIA_PLAYER, BrandProfileRegistry.getCastType(netCast))
        val newer = tv(DeviceBrand.NEW_BRAND)
        assertEquals(MirrorType.UNSUPPORTED, BrandProfileRegistry.getMirrorType(newer))
        assertEquals(CastType.UNSUPPORTED, BrandProfileRegistry.getCastType(newer))
        // The shared LG entry keeps its vendor whatever the per-device copies carry.
        assertEquals(DeviceVendor.NONE, BrandProfileRegistry.brandProfiles[Brand.LG]?.multichannelType)
    }
}
