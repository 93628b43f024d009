/*
 * Holds eight fixed tables, each turning an integer key code into a string for a given Brand, and
 * picks one by the Brand's enum ordinal. All tables are filled once, in the init block, when the
 * object is first accessed. After that, getKeyMap hands out a whole table and getKeyName reads one
 * entry from it. Values differ in form from table to table: bare names, KEY_-prefixed names,
 * decimal code strings or complete JSON payloads, so a caller must know which form its brand
 * receives. Both lookup methods use the same ordinal-to-table mapping and must be changed
 * together.
 */
package discovery

import android.util.SparseArray
import com.connectsdk.service.netcast.NetcastVirtualKeycodes
import app.connect.device.DeviceBrand as Brand

object RemoteKeyMaps {

    @JvmField
    val keyNames = SparseArray<String>()
    @JvmField
    val altKeyNames = SparseArray<String>()
    @JvmField
    val plainKeyNames = SparseArray<String>()
    @JvmField
    val titleKeyNames = SparseArray<String>()
    @JvmField
    val extendedKeyNames = SparseArray<String>()
    @JvmField
    val briverenKeys = SparseArray<String>()
    @JvmField
    val keyListJson = SparseArray<String>()
    @JvmField
    val compactKeyNames = SparseArray<String>()

    // Brands are matched by their position in the Brand enum; others get an empty map.
    @JvmStatic
    fun getKeyMap(brand: Brand): SparseArray<String> = when (brand.ordinal) {
        // Matching by ordinal means that reordering or inserting constants in Brand moves brands
        // onto other tables. Ordinals 4 to 6, 10 to 13 and anything above 14 fall to the else
        // branch. Keep this list identical to the one in getKeyName.
        0 -> titleKeyNames
        1 -> keyNames
        2 -> altKeyNames
        3 -> plainKeyNames
        7 -> extendedKeyNames
        8 -> briverenKeys
        9 -> keyListJson
        // The else branch below builds a new empty SparseArray on each call. Anything put into it
        // is lost and never reaches getKeyName.
        14 -> compactKeyNames
        else -> SparseArray()
    }

    // Returns null for a key the brand's map lacks, and "" for brands without a map.
    @JvmStatic
    fun getKeyName(keyCode: Int, brand: Brand): String? = when (brand.ordinal) {
        // Kotlin's [] calls SparseArray.get(key), which yields null when the key is absent. For
        // example, key 67 with ordinal 1 returns null because keyNames lacks 67, while any key
        // with ordinal 5 returns "" from the else branch.
        0 -> titleKeyNames[keyCode]
        1 -> keyNames[keyCode]
        2 -> altKeyNames[keyCode]
        3 -> plainKeyNames[keyCode]
        7 -> extendedKeyNames[keyCode]
        8 -> briverenKeys[keyCode]
        9 -> keyListJson[keyCode]
        14 -> compactKeyNames[keyCode]
        else -> ""
    }

    /**
     * Runs once, on the first access to RemoteKeyMaps. It must stay below the field declarations,
     * because Kotlin runs property initialisers and init blocks in source order, and a put on a
     * table not yet created would throw a NullPointerException. Putting an existing key again
     * replaces its value, so a duplicate line here keeps only the later string.
     */
    init {
        // Upper-case key names
        plainKeyNames.put(26, "POWER")
        // Unlike keyNames, this table has no volume or channel keys (24, 25, 166, 167), so those
        // codes return null for ordinal 3.
        plainKeyNames.put(19, "UP")
        plainKeyNames.put(20, "DOWN")
        plainKeyNames.put(21, "LEFT")
        plainKeyNames.put(22, "RIGHT")
        plainKeyNames.put(66, "ENTER")
        plainKeyNames.put(3, "HOME")
        plainKeyNames.put(4, "BACK")
        plainKeyNames.put(164, "MUTE")
        plainKeyNames.put(111, "EXIT")
        plainKeyNames.put(165, "INFO")
        plainKeyNames.put(82, "MENU")
        plainKeyNames.put(172, "GUIDE")
        plainKeyNames.put(259, "HELP")
        plainKeyNames.put(84, "SEARCH")
        plainKeyNames.put(183, "RED")
        plainKeyNames.put(184, "GREEN")
        plainKeyNames.put(185, "YELLOW")
        plainKeyNames.put(186, "BLUE")
        // Key codes 8 to 16 give "1" to "9" and code 7 gives "0". Every table here that has digits
        // uses these same codes.
        plainKeyNames.put(8, "1")
        plainKeyNames.put(9, "2")
        plainKeyNames.put(10, "3")
        plainKeyNames.put(11, "4")
        plainKeyNames.put(12, "5")
        plainKeyNames.put(13, "6")
        plainKeyNames.put(14, "7")
        plainKeyNames.put(15, "8")
        plainKeyNames.put(16, "9")
        plainKeyNames.put(7, "0")
        plainKeyNames.put(256, "LIST")
        plainKeyNames.put(170, "LIVE_TV")

        // KEY_-prefixed key names
        keyNames.put(3, "KEY_HOME")
        // This table shares most names with extendedKeyNames but differs on keys 3, 26, 84 and
        // 259, for example KEY_HOME here against KEY_CONTENTS there. The two tables are therefore
        // not interchangeable.
        keyNames.put(4, "KEY_RETURN")
        keyNames.put(111, "KEY_EXIT")
        keyNames.put(164, "KEY_MUTE")
        keyNames.put(24, "KEY_VOLUP")
        keyNames.put(25, "KEY_VOLDOWN")
        keyNames.put(166, "KEY_CHUP")
        keyNames.put(167, "KEY_CHDOWN")
        keyNames.put(229, "KEY_PRECH")
        keyNames.put(178, "KEY_SOURCE")
        keyNames.put(256, "KEY_CH_LIST")
        keyNames.put(82, "KEY_MENU")
        keyNames.put(259, "KEY_HELP")
        // Key 85 is the only play-or-pause entry in this table, and it is named KEY_PAUSE.
        keyNames.put(85, "KEY_PAUSE")
        keyNames.put(26, "KEY_POWER")
        keyNames.put(84, "KEY_SEARCH")
        keyNames.put(183, "KEY_RED")
        keyNames.put(184, "KEY_GREEN")
        keyNames.put(185, "KEY_YELLOW")
        keyNames.put(186, "KEY_BLUE")
        keyNames.put(19, "KEY_UP")
        keyNames.put(20, "KEY_DOWN")
        keyNames.put(21, "KEY_LEFT")
        keyNames.put(22, "KEY_RIGHT")
        keyNames.put(66, "KEY_ENTER")
        keyNames.put(7, "KEY_0")
        keyNames.put(8, "KEY_1")
        keyNames.put(9, "KEY_2")
        keyNames.put(10, "KEY_3")
        keyNames.put(11, "KEY_4")
        keyNames.put(12, "KEY_5")
        keyNames.put(13, "KEY_6")
        keyNames.put(14, "KEY_7")
        keyNames.put(15, "KEY_8")
        keyNames.put(16, "KEY_9")

        // Capitalised key names
        titleKeyNames.put(26, "POWER")
        // The POWER entry just above is in capitals, unlike the capitalised names around it;
        // lookups return strings exactly as stored, with no case change.
        titleKeyNames.put(165, "Info")
        titleKeyNames.put(4, "Back")
        titleKeyNames.put(3, "Home")
        titleKeyNames.put(19, "Up")
        titleKeyNames.put(21, "Left")
        titleKeyNames.put(22, "Right")
        titleKeyNames.put(20, "Down")
        titleKeyNames.put(66, "Select")
        titleKeyNames.put(89, "Rev")
        titleKeyNames.put(85, "Play")
        titleKeyNames.put(90, "Fwd")
        titleKeyNames.put(164, "VolumeMute")
        titleKeyNames.put(25, "VolumeDown")
        titleKeyNames.put(24, "VolumeUp")
        // Keys 135 and 112 are mapped in this table only, among all eight.
        titleKeyNames.put(135, "InstantReplay")
        titleKeyNames.put(112, "Backspace")

        // Mixed-case key names
        altKeyNames.put(4, "Back")
        // The first ten entries match titleKeyNames key for key. This table has no power or info
        // key, and it spells mute and volume in other forms than titleKeyNames does.
        altKeyNames.put(3, "Home")
        altKeyNames.put(19, "Up")
        altKeyNames.put(21, "Left")
        altKeyNames.put(22, "Right")
        altKeyNames.put(20, "Down")
        altKeyNames.put(66, "Select")
        altKeyNames.put(89, "Rev")
        altKeyNames.put(85, "Play")
        altKeyNames.put(90, "Fwd")
        // MENU is in capitals, while keys 84, 164, 24 and 25 use lower case with underscores. A
        // caller comparing names must match case exactly.
        altKeyNames.put(82, "MENU")
        altKeyNames.put(84, "search")
        altKeyNames.put(164, "mute")
        altKeyNames.put(24, "volume_up")
        altKeyNames.put(25, "volume_down")

        // KEY_-prefixed key names, extended set
        extendedKeyNames.put(3, "KEY_CONTENTS")
        // Same shape as keyNames with a few different names, plus three extra keys: 165 KEY_INFO,
        // 172 KEY_GUIDE and 63 KEY_TOOLS. Key 63 appears in no other table.
        extendedKeyNames.put(4, "KEY_RETURN")
        extendedKeyNames.put(111, "KEY_EXIT")
        extendedKeyNames.put(164, "KEY_MUTE")
        extendedKeyNames.put(24, "KEY_VOLUP")
        extendedKeyNames.put(25, "KEY_VOLDOWN")
        extendedKeyNames.put(166, "KEY_CHUP")
        extendedKeyNames.put(167, "KEY_CHDOWN")
        extendedKeyNames.put(229, "KEY_PRECH")
        extendedKeyNames.put(178, "KEY_SOURCE")
        extendedKeyNames.put(256, "KEY_CH_LIST")
        extendedKeyNames.put(82, "KEY_MENU")
        extendedKeyNames.put(259, "KEY_TOPMENU")
        extendedKeyNames.put(85, "KEY_PAUSE")
        extendedKeyNames.put(26, "KEY_POWEROFF")
        extendedKeyNames.put(84, "KEY_DTV_SIGNAL")
        extendedKeyNames.put(183, "KEY_RED")
        extendedKeyNames.put(184, "KEY_GREEN")
        extendedKeyNames.put(185, "KEY_YELLOW")
        extendedKeyNames.put(186, "KEY_BLUE")
        extendedKeyNames.put(165, "KEY_INFO")
        extendedKeyNames.put(172, "KEY_GUIDE")
        extendedKeyNames.put(63, "KEY_TOOLS")
        extendedKeyNames.put(19, "KEY_UP")
        extendedKeyNames.put(20, "KEY_DOWN")
        extendedKeyNames.put(21, "KEY_LEFT")
        extendedKeyNames.put(22, "KEY_RIGHT")
        extendedKeyNames.put(66, "KEY_ENTER")
        extendedKeyNames.put(7, "KEY_0")
        extendedKeyNames.put(8, "KEY_1")
        extendedKeyNames.put(9, "KEY_2")
        extendedKeyNames.put(10, "KEY_3")
        extendedKeyNames.put(11, "KEY_4")
        extendedKeyNames.put(12, "KEY_5")
        extendedKeyNames.put(13, "KEY_6")
        extendedKeyNames.put(14, "KEY_7")
        extendedKeyNames.put(15, "KEY_8")
        extendedKeyNames.put(16, "KEY_9")

        // Briveren virtual key codes, stored as decimal strings
        briverenKeys.put(26, NetcastVirtualKeycodes.POWER.code.toString())
        // Each value is the enum's code turned into text with toString, because the table holds
        // Strings. A caller that needs the number parses it back; for example, key 8 yields
        // NUMBER_1's code in decimal.
        briverenKeys.put(19, NetcastVirtualKeycodes.KEY_UP.code.toString())
        briverenKeys.put(20, NetcastVirtualKeycodes.KEY_DOWN.code.toString())
        briverenKeys.put(21, NetcastVirtualKeycodes.KEY_LEFT.code.toString())
        briverenKeys.put(22, NetcastVirtualKeycodes.KEY_RIGHT.code.toString())
        briverenKeys.put(66, NetcastVirtualKeycodes.OK.code.toString())
        briverenKeys.put(24, NetcastVirtualKeycodes.VOLUME_UP.code.toString())
        briverenKeys.put(25, NetcastVirtualKeycodes.VOLUME_DOWN.code.toString())
        briverenKeys.put(164, NetcastVirtualKeycodes.MUTE.code.toString())
        briverenKeys.put(166, NetcastVirtualKeycodes.CHANNEL_UP.code.toString())
        briverenKeys.put(167, NetcastVirtualKeycodes.CHANNEL_DOWN.code.toString())
        briverenKeys.put(8, NetcastVirtualKeycodes.NUMBER_1.code.toString())
        briverenKeys.put(9, NetcastVirtualKeycodes.NUMBER_2.code.toString())
        briverenKeys.put(10, NetcastVirtualKeycodes.NUMBER_3.code.toString())
        briverenKeys.put(11, NetcastVirtualKeycodes.NUMBER_4.code.toString())
        briverenKeys.put(12, NetcastVirtualKeycodes.NUMBER_5.code.toString())
        briverenKeys.put(13, NetcastVirtualKeycodes.NUMBER_6.code.toString())
        briverenKeys.put(14, NetcastVirtualKeycodes.NUMBER_7.code.toString())
        briverenKeys.put(15, NetcastVirtualKeycodes.NUMBER_8.code.toString())
        briverenKeys.put(16, NetcastVirtualKeycodes.NUMBER_9.code.toString())
        briverenKeys.put(7, NetcastVirtualKeycodes.NUMBER_0.code.toString())
        briverenKeys.put(256, NetcastVirtualKeycodes.PROGRAM_LIST.code.toString())
        briverenKeys.put(229, NetcastVirtualKeycodes.PREVIOUS_CHANNEL.code.toString())
        briverenKeys.put(3, NetcastVirtualKeycodes.HOME.code.toString())
        briverenKeys.put(4, NetcastVirtualKeycodes.BACK.code.toString())
        briverenKeys.put(111, NetcastVirtualKeycodes.EXIT.code.toString())
        briverenKeys.put(82, NetcastVirtualKeycodes.MENU.code.toString())
        briverenKeys.put(165, NetcastVirtualKeycodes.CURRENT_PROGRAM_INFO.code.toString())
        briverenKeys.put(84, NetcastVirtualKeycodes.MY_APPS.code.toString())
        briverenKeys.put(178, NetcastVirtualKeycodes.EXTERNAL_INPUT.code.toString())
        // These two entries are not numeric, so callers cannot assume that every briverenKeys value
        // parses as an Int.
        briverenKeys.put(259, "BOOST_USER_E_MANUAL")
        briverenKeys.put(172, "BOOST_GUIDE")
        briverenKeys.put(170, NetcastVirtualKeycodes.LIVE_TV.code.toString())
        briverenKeys.put(183, NetcastVirtualKeycodes.RED.code.toString())
        briverenKeys.put(184, NetcastVirtualKeycodes.GREEN.code.toString())
        briverenKeys.put(185, NetcastVirtualKeycodes.YELLOW.code.toString())
        briverenKeys.put(186, NetcastVirtualKeycodes.BLUE.code.toString())

        // Pre-encoded KEYLIST JSON payloads
        keyListJson.put(3, "{\"KEYLIST\":[{\"CODE\":15,\"ACTION\":\"KEYPRESS\",\"CODESET\":4}]}")
        // Each value is a complete JSON object holding one KEYLIST element with CODE, ACTION
        // "KEYPRESS" and CODESET. getKeyName returns it verbatim and nothing builds or escapes
        // JSON at run time, so a new entry must be written as a valid literal.
        keyListJson.put(4, "{\"KEYLIST\":[{\"CODE\":0,\"ACTION\":\"KEYPRESS\",\"CODESET\":4}]}")
        keyListJson.put(111, "{\"KEYLIST\":[{\"CODE\":3,\"ACTION\":\"KEYPRESS\",\"CODESET\":4}]}")
        // Keys 67 and 255, like 69 and 171 further down, are mapped only in this table.
        keyListJson.put(67, "{\"KEYLIST\":[{\"CODE\":8,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        // The same CODE recurs under different CODESETs: CODE 8 is key 67 in codeset 0, key 82 in
        // codeset 4 and key 19 in codeset 3. A payload is therefore told apart by the pair, not by
        // CODE alone.
        keyListJson.put(82, "{\"KEYLIST\":[{\"CODE\":8,\"ACTION\":\"KEYPRESS\",\"CODESET\":4}]}")
        keyListJson.put(255, "{\"KEYLIST\":[{\"CODE\":2,\"ACTION\":\"KEYPRESS\",\"CODESET\":6}]}")
        keyListJson.put(26, "{\"KEYLIST\":[{\"CODE\":2,\"ACTION\":\"KEYPRESS\",\"CODESET\":11}]}")
        keyListJson.put(175, "{\"KEYLIST\":[{\"CODE\":1,\"ACTION\":\"KEYPRESS\",\"CODESET\":13}]}")
        keyListJson.put(90, "{\"KEYLIST\":[{\"CODE\":0,\"ACTION\":\"KEYPRESS\",\"CODESET\":2}]}")
        keyListJson.put(89, "{\"KEYLIST\":[{\"CODE\":1,\"ACTION\":\"KEYPRESS\",\"CODESET\":2}]}")
        keyListJson.put(165, "{\"KEYLIST\":[{\"CODE\":6,\"ACTION\":\"KEYPRESS\",\"CODESET\":4}]}")
        keyListJson.put(171, "{\"KEYLIST\":[{\"CODE\":0,\"ACTION\":\"KEYPRESS\",\"CODESET\":6}]}")
        keyListJson.put(19, "{\"KEYLIST\":[{\"CODE\":8,\"ACTION\":\"KEYPRESS\",\"CODESET\":3}]}")
        keyListJson.put(20, "{\"KEYLIST\":[{\"CODE\":0,\"ACTION\":\"KEYPRESS\",\"CODESET\":3}]}")
        keyListJson.put(21, "{\"KEYLIST\":[{\"CODE\":1,\"ACTION\":\"KEYPRESS\",\"CODESET\":3}]}")
        keyListJson.put(22, "{\"KEYLIST\":[{\"CODE\":7,\"ACTION\":\"KEYPRESS\",\"CODESET\":3}]}")
        keyListJson.put(66, "{\"KEYLIST\":[{\"CODE\":2,\"ACTION\":\"KEYPRESS\",\"CODESET\":3}]}")
        keyListJson.put(164, "{\"KEYLIST\":[{\"CODE\":4,\"ACTION\":\"KEYPRESS\",\"CODESET\":5}]}")
        keyListJson.put(24, "{\"KEYLIST\":[{\"CODE\":1,\"ACTION\":\"KEYPRESS\",\"CODESET\":5}]}")
        keyListJson.put(25, "{\"KEYLIST\":[{\"CODE\":0,\"ACTION\":\"KEYPRESS\",\"CODESET\":5}]}")
        keyListJson.put(166, "{\"KEYLIST\":[{\"CODE\":1,\"ACTION\":\"KEYPRESS\",\"CODESET\":8}]}")
        keyListJson.put(167, "{\"KEYLIST\":[{\"CODE\":0,\"ACTION\":\"KEYPRESS\",\"CODESET\":8}]}")
        keyListJson.put(229, "{\"KEYLIST\":[{\"CODE\":2,\"ACTION\":\"KEYPRESS\",\"CODESET\":8}]}")
        keyListJson.put(178, "{\"KEYLIST\":[{\"CODE\":1,\"ACTION\":\"KEYPRESS\",\"CODESET\":7}]}")
        keyListJson.put(69, "{\"KEYLIST\":[{\"CODE\":45,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        // Digits use CODESET 0 with CODE equal to the key code plus 41, so key 7 gives 48 and key
        // 16 gives 57.
        keyListJson.put(7, "{\"KEYLIST\":[{\"CODE\":48,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        keyListJson.put(8, "{\"KEYLIST\":[{\"CODE\":49,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        keyListJson.put(9, "{\"KEYLIST\":[{\"CODE\":50,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        keyListJson.put(10, "{\"KEYLIST\":[{\"CODE\":51,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        keyListJson.put(11, "{\"KEYLIST\":[{\"CODE\":52,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        keyListJson.put(12, "{\"KEYLIST\":[{\"CODE\":53,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        keyListJson.put(13, "{\"KEYLIST\":[{\"CODE\":54,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        keyListJson.put(14, "{\"KEYLIST\":[{\"CODE\":55,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        keyListJson.put(15, "{\"KEYLIST\":[{\"CODE\":56,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")
        keyListJson.put(16, "{\"KEYLIST\":[{\"CODE\":57,\"ACTION\":\"KEYPRESS\",\"CODESET\":0}]}")

        // KEY_-prefixed key names, long form
        compactKeyNames.put(26, "KEY_POWER")
        // Names differ from keyNames for the same keys: 66 is KEY_OK, 4 is KEY_RETURNS, 24 is
        // KEY_VOLUMEUP and 89 is KEY_BACK. A brand on this table cannot reuse keyNames' strings.
        compactKeyNames.put(19, "KEY_UP")
        compactKeyNames.put(20, "KEY_DOWN")
        compactKeyNames.put(21, "KEY_LEFT")
        compactKeyNames.put(22, "KEY_RIGHT")
        compactKeyNames.put(66, "KEY_OK")
        compactKeyNames.put(82, "KEY_MENU")
        compactKeyNames.put(4, "KEY_RETURNS")
        compactKeyNames.put(111, "KEY_EXIT")
        compactKeyNames.put(24, "KEY_VOLUMEUP")
        compactKeyNames.put(25, "KEY_VOLUMEDOWN")
        compactKeyNames.put(166, "KEY_CHANNELUP")
        compactKeyNames.put(167, "KEY_CHANNELDOWN")
        compactKeyNames.put(90, "KEY_FORWARDS")
        compactKeyNames.put(89, "KEY_BACK")
        compactKeyNames.put(86, "KEY_STOP")
        // Play and pause sit on keys 126 and 127 here, while other tables put play or pause on 85,
        // which this table lacks.
        compactKeyNames.put(126, "KEY_PLAY")
        compactKeyNames.put(127, "KEY_PAUSE")
        compactKeyNames.put(164, "KEY_MUTE")
        compactKeyNames.put(3, "KEY_HOME")
        compactKeyNames.put(175, "KEY_SUBTITLE")
        compactKeyNames.put(7, "KEY_0")
        compactKeyNames.put(8, "KEY_1")
        compactKeyNames.put(9, "KEY_2")
        compactKeyNames.put(10, "KEY_3")
        compactKeyNames.put(11, "KEY_4")
        compactKeyNames.put(12, "KEY_5")
        compactKeyNames.put(13, "KEY_6")
        compactKeyNames.put(14, "KEY_7")
        compactKeyNames.put(15, "KEY_8")
        compactKeyNames.put(16, "KEY_9")
        compactKeyNames.put(183, "KEY_RED")
        compactKeyNames.put(184, "KEY_GREEN")
        compactKeyNames.put(185, "KEY_YELLOW")
        compactKeyNames.put(186, "KEY_BLUE")
        // Key 229 is KEY_CHANNELDOT here but KEY_PRECH in keyNames and extendedKeyNames.
        compactKeyNames.put(229, "KEY_CHANNELDOT")
    }
}
