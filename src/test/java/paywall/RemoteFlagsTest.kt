package paywall

import app.adapter.GroupNames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import paywallmodel.PaywallOptions

/** The A/B group rules of the paywall's remote flags: group resolution, page style and config fallback. */
class RemoteFlagsTest {
    private val normalConfig = """{"main_pro":{"ui":"remove_ads","sku":["lifetime"]}}"""
    private val hybridConfig = """{"main_pro":{"ui":"normal","sku":["month3","lifetime5","year3_trial"],"trial_text":"price","highlight":2},
        "offer":{"plan":"none","sku":[]}}"""

    private fun flags(vararg values: Pair<String, String>) = RemoteFlags(mapOf(*values)::get)

    @Test
    fun aGroupReadsItsOwnValuesUntilTheAdjustPlanIsSwitchedOff() {
        val on = flags(
            GroupNames.nameOf(ConfigGroup.HYBRID_US) to hybridConfig,
            GroupNames.nameOf(ConfigGroup.NORMAL) to normalConfig,
            "lg_remote_enable_close_pro_ad" to """{"normal":false,"hybrid_us":true}""",
        )
        assertEquals(ConfigGroup.HYBRID_US, on.resolveGroup(ConfigGroup.HYBRID_US))
        assertEquals(ConfigSource.SELECTED_GROUP, on.resolveOfferConfig(ConfigGroup.HYBRID_US).source)
        assertEquals(2, on.resolveOfferConfig(ConfigGroup.HYBRID_US).config.main.highlight)
        assertTrue(on.isFlagEnabled(AdConfigKey.CLOSE_PRO_AD, ConfigGroup.HYBRID_US))

        // Only an explicit false collapses the group to NORMAL, whose values then apply.
        val off = flags(
            "lg_remote_enable_adjust_plan" to """{"hybrid_us":false}""",
            GroupNames.nameOf(ConfigGroup.HYBRID_US) to hybridConfig,
            GroupNames.nameOf(ConfigGroup.NORMAL) to normalConfig,
            "lg_remote_enable_close_pro_ad" to """{"normal":false,"hybrid_us":true}""",
        )
        assertEquals(ConfigGroup.NORMAL, off.resolveGroup(ConfigGroup.HYBRID_US))
        assertEquals(ClickCallback.REMOVE_ADS, off.resolveOfferConfig(ConfigGroup.HYBRID_US).config.main.ui)
        assertFalse(off.isFlagEnabled(AdConfigKey.CLOSE_PRO_AD, ConfigGroup.HYBRID_US))
        assertEquals(ConfigGroup.HYBRID_US, flags("lg_remote_enable_adjust_plan" to """{"hybrid_us":"false"}""").resolveGroup(ConfigGroup.HYBRID_US))
    }

    @Test
    fun theConfigFallsBackToNormalsThenTheBuiltInOne() {
        // The group's own config is unreadable: NORMAL's is used; without that, the built-in one.
        val bad = flags(GroupNames.nameOf(ConfigGroup.HYBRID_US) to "{", GroupNames.nameOf(ConfigGroup.NORMAL) to normalConfig)
        assertEquals(ConfigSource.NORMAL_FALLBACK, bad.resolveOfferConfig(ConfigGroup.HYBRID_US).source)
        val none = flags(GroupNames.nameOf(ConfigGroup.HYBRID_US) to """{"main_pro":{"ui":"remove_ads","sku":["month"]}}""")
        assertEquals(ConfigSource.BUILT_IN_FALLBACK, none.resolveOfferConfig(ConfigGroup.HYBRID_US).source)
        assertEquals(PaywallConfigParser.DEFAULT_CONFIG, none.resolveOfferConfig(ConfigGroup.HYBRID_US).config)
    }

    @Test
    fun thePageStyleIsTheGroupsOrRokuForTheHybridGroupWhenUnset() {
        assertEquals(PaywallOptions.ROKU, flags().resolvePageStyle(ConfigGroup.HYBRID_US))
        assertEquals(PaywallOptions.UNIVERSAL, flags().resolvePageStyle(ConfigGroup.NORMAL))
        val set = flags("lg_remote_enable_each_group_page_style" to """{"normal":"roku"}""")
        assertEquals(PaywallOptions.ROKU, set.resolvePageStyle(ConfigGroup.HYBRID_US))
        // A set value that names no style gives UNIVERSAL, for the hybrid group too.
        assertEquals(PaywallOptions.UNIVERSAL, flags("lg_remote_enable_each_group_page_style" to """{"hybrid_us":"tv"}""").resolvePageStyle(ConfigGroup.HYBRID_US))
    }
}
