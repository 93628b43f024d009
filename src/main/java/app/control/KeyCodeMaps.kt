/*
 * Holds eight fixed lookup tables that turn Android key codes into the key name, numeric code
 * string or JSON payload that a brand's remote protocol expects. The init block fills every table
 * once, when the object is first accessed. Callers read the tables through getKeyMap or
 * getKeyName, and both pick a table from the DeviceBrand ordinal rather than from the brand's
 * name. The tables are public and mutable, so a change made through a returned SparseArray is seen
 * by every later lookup. Ordinals with no table get an empty map or an empty string rather than an
 * exception.
 */
package app.control

import android.util.SparseArray
import app.connect.device.DeviceBrand
import com.connectsdk.service.netcast.NetcastVirtualKeycodes

// Remote key names or payloads per brand, indexed by Android key code
object KeyCodeMaps {

    /**
     * Names with a KEY_ prefix, returned for ordinal 1; see keyNamesContents for how the two KEY_
     * tables differ.
     */
    public val keyNamesPrefixed = SparseArray<String>()

    /**
     * Returned for ordinal 2; its values mix title case, upper case and lower snake case, and
     * nothing here normalises case, so each is returned exactly as stored.
     */
    public val keyNamesMixedCase = SparseArray<String>()

    /**
     * Unprefixed upper-case names, returned for ordinal 3; it has no volume or channel keys, so
     * looking up 24 here yields null.
     */
    public val keyNamesPlain = SparseArray<String>()

    /**
     * Returned for ordinal 0; it shares its navigation and playback names with keyNamesMixedCase
     * but also carries power, info, volume and two keys found in no other table.
     */
    public val keyNamesTitleCase = SparseArray<String>();

    /**
     * Returned for ordinal 7.
     */
    public val keyNamesContents = SparseArray<String>();

    /**
     * Returned for ordinal 8; most values are NetcastVirtualKeycodes codes as decimal strings, but
     * two keys hold literal names instead.
     */
    public val keyNamesVirtual: SparseArray<String> = SparseArray()

    // JSON key payloads
    public val keyListJson = SparseArray<String>()

    /**
     * Returned for ordinal 14; it is the only table with stop, play and pause on 86, 126 and 127.
     */
    public val keyNamesUpper = SparseArray<String>()


    /**
     * Returns the shared table itself, not a copy, for ordinals 0, 1, 2, 3, 7, 8, 9 and 14.
     * Because the choice rests on position, reordering or inserting DeviceBrand constants silently
     * moves brands onto different tables.
     */
    fun getKeyMap(brand: DeviceBrand): SparseArray<String> {
        // Tables are picked by the brand's position in DeviceBrand
        when (brand.ordinal) {
            0 -> {
                return keyNamesTitleCase
            }

            1 -> {
                return keyNamesPrefixed
            }

            2 -> {
                return keyNamesMixedCase
            }

            3 -> {
                return keyNamesPlain
            }

            7 -> {
                return keyNamesContents
            }

            8 -> {
                return keyNamesVirtual
            }

            9 -> {
                return keyListJson
            }

            14 -> {
                return keyNamesUpper
            }
        }
        // Reached for ordinals 4 to 6, 10 to 13 and 15 upward. A new empty SparseArray is built on
        // each call and this object keeps no reference to it, so entries a caller adds to it are
        // lost.
        return SparseArray<String>()
    }

    /**
     * Uses the same ordinal-to-table choice as getKeyMap, so a change to one switch must be
     * repeated in the other. SparseArray.get yields null for a key code the chosen table lacks:
     * getKeyName(24, brand with ordinal 3) is null because keyNamesPlain has no 24, while ordinal
     * 1 gives "KEY_VOLUP".
     */
    fun getKeyName(keyCode: Int, brand: DeviceBrand): String? {
        when (brand.ordinal) {
            0 -> {
                return keyNamesTitleCase.get(keyCode);
            }

            1 -> {
                return keyNamesPrefixed.get(keyCode);
            }

            2 -> {
                return keyNamesMixedCase.get(keyCode);
            }

            3 -> {
                return keyNamesPlain.get(keyCode);
            }

            7 -> {
                return keyNamesContents.get(keyCode);
            }

            8 -> {
                // For this ordinal the result is usually a decimal code string, but for 259 or 172
                // it is a literal name.
                return keyNamesVirtual.get(keyCode);
            }

            9 -> {
                // For this ordinal the result is a whole JSON payload rather than a key name.
                return keyListJson.get(keyCode);
            }

            14 -> {
                return keyNamesUpper.get(keyCode);
            }
        }
        // Unmapped ordinals return an empty string, not null, so a caller must test for both to
        // detect that no key name exists.
        return ""
    }

    /**
     * Runs after the eight property initialisers above, because Kotlin initialises an object's
     * properties and init blocks in source order; placed above them, it would touch tables that
     * don't exist yet. append is fastest for keys larger than all present, and otherwise inserts
     * in sorted position like put, so the unsorted order below still leaves each SparseArray
     * sorted. In every table that has digits, key code 7 is digit 0 and codes 8 to 16 are digits 1
     * to 9; for example, 12 gives "5" here.
     */
    init {
        keyNamesPlain.append(26, "POWER")
        keyNamesPlain.append(19, "UP")
        keyNamesPlain.append(20, "DOWN")
        keyNamesPlain.append(21, "LEFT")
        keyNamesPlain.append(22, "RIGHT")
        keyNamesPlain.append(66, "ENTER")
        keyNamesPlain.append(3, "HOME")
        keyNamesPlain.append(4, "BACK")
        keyNamesPlain.append(164, "MUTE")
        keyNamesPlain.append(111, "EXIT")
        keyNamesPlain.append(165, "INFO")
        keyNamesPlain.append(82, "MENU")
        keyNamesPlain.append(172, "GUIDE")
        keyNamesPlain.append(259, "HELP")
        keyNamesPlain.append(84, "SEARCH")
        keyNamesPlain.append(183, "RED")
        keyNamesPlain.append(184, "GREEN")
        keyNamesPlain.append(185, "YELLOW")
        keyNamesPlain.append(186, "BLUE")
        keyNamesPlain.append(8, "1")
        keyNamesPlain.append(9, "2")
        keyNamesPlain.append(10, "3")
        keyNamesPlain.append(11, "4")
        keyNamesPlain.append(12, "5")
        keyNamesPlain.append(13, "6")
        keyNamesPlain.append(14, "7")
        keyNamesPlain.append(15, "8")
        keyNamesPlain.append(16, "9")
        keyNamesPlain.append(7, "0")
        // 170 is mapped only here and in keyNamesVirtual.
        keyNamesPlain.append(256, "LIST")
        keyNamesPlain.append(170, "LIVE_TV")


        // Back (code 4) is KEY_RETURN in this table; KEY_BACK appears only in keyNamesUpper, and
        // there it sits on 89.
        keyNamesPrefixed.append(3, "KEY_HOME")
        keyNamesPrefixed.append(4, "KEY_RETURN")
        keyNamesPrefixed.append(111, "KEY_EXIT")
        keyNamesPrefixed.append(164, "KEY_MUTE")
        keyNamesPrefixed.append(24, "KEY_VOLUP")
        keyNamesPrefixed.append(25, "KEY_VOLDOWN")
        keyNamesPrefixed.append(166, "KEY_CHUP")
        keyNamesPrefixed.append(167, "KEY_CHDOWN")
        keyNamesPrefixed.append(229, "KEY_PRECH")
        keyNamesPrefixed.append(178, "KEY_SOURCE")
        keyNamesPrefixed.append(256, "KEY_CH_LIST")
        keyNamesPrefixed.append(82, "KEY_MENU")
        keyNamesPrefixed.append(259, "KEY_HELP")
        keyNamesPrefixed.append(85, "KEY_PAUSE")
        // 26 carries power in every table except keyNamesMixedCase, which has no power entry.
        keyNamesPrefixed.append(26, "KEY_POWER")

        keyNamesPrefixed.append(84, "KEY_SEARCH")
        keyNamesPrefixed.append(183, "KEY_RED")
        keyNamesPrefixed.append(184, "KEY_GREEN")
        keyNamesPrefixed.append(185, "KEY_YELLOW")
        keyNamesPrefixed.append(186, "KEY_BLUE")
        keyNamesPrefixed.append(19, "KEY_UP")
        keyNamesPrefixed.append(20, "KEY_DOWN")
        keyNamesPrefixed.append(21, "KEY_LEFT")
        keyNamesPrefixed.append(22, "KEY_RIGHT")
        keyNamesPrefixed.append(66, "KEY_ENTER")

        keyNamesPrefixed.append(7, "KEY_0")
        keyNamesPrefixed.append(8, "KEY_1")
        keyNamesPrefixed.append(9, "KEY_2")
        keyNamesPrefixed.append(10, "KEY_3")
        keyNamesPrefixed.append(11, "KEY_4")
        keyNamesPrefixed.append(12, "KEY_5")
        keyNamesPrefixed.append(13, "KEY_6")
        keyNamesPrefixed.append(14, "KEY_7")
        keyNamesPrefixed.append(15, "KEY_8")
        keyNamesPrefixed.append(16, "KEY_9")

        // "POWER" is upper case while the rest of this table is title case; the value is returned
        // exactly as written.
        keyNamesTitleCase.append(26, "POWER")
        keyNamesTitleCase.append(165, "Info")
        keyNamesTitleCase.append(4, "Back")
        keyNamesTitleCase.append(3, "Home")
        keyNamesTitleCase.append(19, "Up")
        keyNamesTitleCase.append(21, "Left")
        keyNamesTitleCase.append(22, "Right")
        keyNamesTitleCase.append(20, "Down")
        keyNamesTitleCase.append(66, "Select")
        // 89, 85 and 90 hold Rev, Play and Fwd here and in keyNamesMixedCase, while keyNamesUpper
        // puts KEY_BACK on 89 and plays on 126.
        keyNamesTitleCase.append(89, "Rev")
        keyNamesTitleCase.append(85, "Play")
        keyNamesTitleCase.append(90, "Fwd")
        keyNamesTitleCase.append(164, "VolumeMute")
        keyNamesTitleCase.append(25, "VolumeDown")
        keyNamesTitleCase.append(24, "VolumeUp")
        // 135 and 112 are mapped only in this table.
        keyNamesTitleCase.append(135, "InstantReplay")
        keyNamesTitleCase.append(112, "Backspace")


        // Matches keyNamesTitleCase for ten navigation and playback keys, then switches to other
        // casings for menu, search, mute and volume; it has no power or digit entries.
        keyNamesMixedCase.append(4, "Back")
        keyNamesMixedCase.append(3, "Home")
        keyNamesMixedCase.append(19, "Up")
        keyNamesMixedCase.append(21, "Left")
        keyNamesMixedCase.append(22, "Right")
        keyNamesMixedCase.append(20, "Down")
        keyNamesMixedCase.append(66, "Select")
        keyNamesMixedCase.append(89, "Rev")
        keyNamesMixedCase.append(85, "Play")
        keyNamesMixedCase.append(90, "Fwd")
        keyNamesMixedCase.append(82, "MENU")
        keyNamesMixedCase.append(84, "search")
        keyNamesMixedCase.append(164, "mute")
        keyNamesMixedCase.append(24, "volume_up")
        keyNamesMixedCase.append(25, "volume_down")


        // Covers the same keys as keyNamesPrefixed plus 165, 172 and 63. However, 3 maps to
        // KEY_CONTENTS, 26 to KEY_POWEROFF, 84 to KEY_DTV_SIGNAL and 259 to KEY_TOPMENU, so the
        // two tables are not interchangeable.
        keyNamesContents.append(3, "KEY_CONTENTS")
        keyNamesContents.append(4, "KEY_RETURN")
        keyNamesContents.append(111, "KEY_EXIT")
        keyNamesContents.append(164, "KEY_MUTE")
        keyNamesContents.append(24, "KEY_VOLUP")
        keyNamesContents.append(25, "KEY_VOLDOWN")
        keyNamesContents.append(166, "KEY_CHUP")
        keyNamesContents.append(167, "KEY_CHDOWN")
        keyNamesContents.append(229, "KEY_PRECH")
        keyNamesContents.append(178, "KEY_SOURCE")
        keyNamesContents.append(256, "KEY_CH_LIST")
        keyNamesContents.append(82, "KEY_MENU")
        keyNamesContents.append(259, "KEY_TOPMENU")
        keyNamesContents.append(85, "KEY_PAUSE")
        keyNamesContents.append(26, "KEY_POWEROFF")
        keyNamesContents.append(84, "KEY_DTV_SIGNAL")
        keyNamesContents.append(183, "KEY_RED")
        keyNamesContents.append(184, "KEY_GREEN")
        keyNamesContents.append(185, "KEY_YELLOW")
        keyNamesContents.append(186, "KEY_BLUE")
        keyNamesContents.append(165, "KEY_INFO")
        keyNamesContents.append(172, "KEY_GUIDE")
        // 63 is mapped only in this table.
        keyNamesContents.append(63, "KEY_TOOLS")
        keyNamesContents.append(19, "KEY_UP")
        keyNamesContents.append(20, "KEY_DOWN")
        keyNamesContents.append(21, "KEY_LEFT")
        keyNamesContents.append(22, "KEY_RIGHT")
        keyNamesContents.append(66, "KEY_ENTER")

        keyNamesContents.append(7, "KEY_0")
        keyNamesContents.append(8, "KEY_1")
        keyNamesContents.append(9, "KEY_2")
        keyNamesContents.append(10, "KEY_3")
        keyNamesContents.append(11, "KEY_4")
        keyNamesContents.append(12, "KEY_5")
        keyNamesContents.append(13, "KEY_6")
        keyNamesContents.append(14, "KEY_7")
        keyNamesContents.append(15, "KEY_8")
        keyNamesContents.append(16, "KEY_9")


        // Each value is the NetcastVirtualKeycodes code converted with toString, so a lookup
        // returns a decimal string, not an Int.
        keyNamesVirtual.put(26, NetcastVirtualKeycodes.POWER.code.toString())// Power
        keyNamesVirtual.put(19, NetcastVirtualKeycodes.KEY_UP.code.toString()) // UP
        keyNamesVirtual.put(20, NetcastVirtualKeycodes.KEY_DOWN.code.toString()) // DOWN
        keyNamesVirtual.put(21, NetcastVirtualKeycodes.KEY_LEFT.code.toString()) // LEFT
        keyNamesVirtual.put(22, NetcastVirtualKeycodes.KEY_RIGHT.code.toString()) // RIGHT
        keyNamesVirtual.put(66, NetcastVirtualKeycodes.OK.code.toString()) // OK
        keyNamesVirtual.put(24, NetcastVirtualKeycodes.VOLUME_UP.code.toString()) // Volume Up
        keyNamesVirtual.put(25, NetcastVirtualKeycodes.VOLUME_DOWN.code.toString()) // Volume Down
        keyNamesVirtual.put(164, NetcastVirtualKeycodes.MUTE.code.toString()) // Mute
        keyNamesVirtual.put(166, NetcastVirtualKeycodes.CHANNEL_UP.code.toString()) // Channel Up
        keyNamesVirtual.put(167, NetcastVirtualKeycodes.CHANNEL_DOWN.code.toString()) // Channel Down
        keyNamesVirtual.put(8, NetcastVirtualKeycodes.NUMBER_1.code.toString()) // 1
        keyNamesVirtual.put(9, NetcastVirtualKeycodes.NUMBER_2.code.toString()) // 2
        keyNamesVirtual.put(10, NetcastVirtualKeycodes.NUMBER_3.code.toString()) // 3
        keyNamesVirtual.put(11, NetcastVirtualKeycodes.NUMBER_4.code.toString())// 4
        keyNamesVirtual.put(12, NetcastVirtualKeycodes.NUMBER_5.code.toString())// 5
        keyNamesVirtual.put(13, NetcastVirtualKeycodes.NUMBER_6.code.toString())
        keyNamesVirtual.put(14, NetcastVirtualKeycodes.NUMBER_7.code.toString())// 7
        keyNamesVirtual.put(15, NetcastVirtualKeycodes.NUMBER_8.code.toString())// 8
        keyNamesVirtual.put(16, NetcastVirtualKeycodes.NUMBER_9.code.toString())// 9
        keyNamesVirtual.put(7, NetcastVirtualKeycodes.NUMBER_0.code.toString())// 0
        keyNamesVirtual.put(256, NetcastVirtualKeycodes.PROGRAM_LIST.code.toString())
        // 229 maps to the previous-channel code here, as it does to KEY_PRECH in the two KEY_
        // tables, but keyNamesUpper gives it KEY_CHANNELDOT.
        keyNamesVirtual.put(229, NetcastVirtualKeycodes.PREVIOUS_CHANNEL.code.toString())
        keyNamesVirtual.put(3, NetcastVirtualKeycodes.HOME.code.toString())

        keyNamesVirtual.put(4, NetcastVirtualKeycodes.BACK.code.toString())// back
        keyNamesVirtual.put(111, NetcastVirtualKeycodes.EXIT.code.toString())
        keyNamesVirtual.put(82, NetcastVirtualKeycodes.MENU.code.toString())
        keyNamesVirtual.put(165, NetcastVirtualKeycodes.CURRENT_PROGRAM_INFO.code.toString())
        // 84 carries search in the plain and prefixed tables, but here it sends MY_APPS.
        keyNamesVirtual.put(84, NetcastVirtualKeycodes.MY_APPS.code.toString())

        // String concatenation yields the same decimal string that toString gives for the entries
        // above.
        keyNamesVirtual.append(178, "" + NetcastVirtualKeycodes.EXTERNAL_INPUT.code)

        // These two are literal names rather than Briveren codes. Anything reading this table must
        // accept both forms.
        keyNamesVirtual.append(259, "BOOST_USER_E_MANUAL")
        keyNamesVirtual.append(172, "BOOST_GUIDE")

        keyNamesVirtual.put(170, NetcastVirtualKeycodes.LIVE_TV.code.toString())

        keyNamesVirtual.put(183, NetcastVirtualKeycodes.RED.code.toString())
        keyNamesVirtual.put(184, NetcastVirtualKeycodes.GREEN.code.toString())

        keyNamesVirtual.put(185, NetcastVirtualKeycodes.YELLOW.code.toString())
        keyNamesVirtual.put(186, NetcastVirtualKeycodes.BLUE.code.toString())


        // Each value is a complete JSON document holding a one-element KEYLIST with CODE, ACTION
        // "KEYPRESS" and CODESET. Lookups return it verbatim and nothing in this object parses it,
        // so an edit must keep it valid JSON.
        keyListJson.append(3, """{"KEYLIST":[{"CODE":15,"ACTION":"KEYPRESS","CODESET":4}]}""")
        keyListJson.append(4, """{"KEYLIST":[{"CODE":0,"ACTION":"KEYPRESS","CODESET":4}]}""")
        keyListJson.append(111, """{"KEYLIST":[{"CODE":3,"ACTION":"KEYPRESS","CODESET":4}]}""")
        // 67, 69, 255 and 171 are mapped only in this table.
        keyListJson.append(67, """{"KEYLIST":[{"CODE":8,"ACTION":"KEYPRESS","CODESET":0}]}""")
        keyListJson.append(164, """{"KEYLIST":[{"CODE":4,"ACTION":"KEYPRESS","CODESET":5}]}""")
        keyListJson.append(24, """{"KEYLIST":[{"CODE":1,"ACTION":"KEYPRESS","CODESET":5}]}""")
        keyListJson.append(25, """{"KEYLIST":[{"CODE":0,"ACTION":"KEYPRESS","CODESET":5}]}""")
        keyListJson.append(166, """{"KEYLIST":[{"CODE":1,"ACTION":"KEYPRESS","CODESET":8}]}""")
        keyListJson.append(167, """{"KEYLIST":[{"CODE":0,"ACTION":"KEYPRESS","CODESET":8}]}""")
        keyListJson.append(229, """{"KEYLIST":[{"CODE":2,"ACTION":"KEYPRESS","CODESET":8}]}""")
        keyListJson.append(178, """{"KEYLIST":[{"CODE":1,"ACTION":"KEYPRESS","CODESET":7}]}""")
        keyListJson.append(69, """{"KEYLIST":[{"CODE":45,"ACTION":"KEYPRESS","CODESET":0}]}""")
        keyListJson.append(82, """{"KEYLIST":[{"CODE":8,"ACTION":"KEYPRESS","CODESET":4}]}""")
        keyListJson.append(255, """{"KEYLIST":[{"CODE":2,"ACTION":"KEYPRESS","CODESET":6}]}""")

        keyListJson.append(26, """{"KEYLIST":[{"CODE":2,"ACTION":"KEYPRESS","CODESET":11}]}""")
        // 175 is shared only with keyNamesUpper, which names it KEY_SUBTITLE.
        keyListJson.append(175, """{"KEYLIST":[{"CODE":1,"ACTION":"KEYPRESS","CODESET":13}]}""")
        keyListJson.append(90, """{"KEYLIST":[{"CODE":0,"ACTION":"KEYPRESS","CODESET":2}]}""")
        keyListJson.append(89, """{"KEYLIST":[{"CODE":1,"ACTION":"KEYPRESS","CODESET":2}]}""")

        keyListJson.append(165, """{"KEYLIST":[{"CODE":6,"ACTION":"KEYPRESS","CODESET":4}]}""")
        keyListJson.append(171, """{"KEYLIST":[{"CODE":0,"ACTION":"KEYPRESS","CODESET":6}]}""")

        // The five navigation keys share CODESET 3 and differ only in CODE.
        keyListJson.append(19, """{"KEYLIST":[{"CODE":8,"ACTION":"KEYPRESS","CODESET":3}]}""")
        keyListJson.append(20, """{"KEYLIST":[{"CODE":0,"ACTION":"KEYPRESS","CODESET":3}]}""")
        keyListJson.append(21, """{"KEYLIST":[{"CODE":1,"ACTION":"KEYPRESS","CODESET":3}]}""")
        keyListJson.append(22, """{"KEYLIST":[{"CODE":7,"ACTION":"KEYPRESS","CODESET":3}]}""")
        keyListJson.append(66, """{"KEYLIST":[{"CODE":2,"ACTION":"KEYPRESS","CODESET":3}]}""")

        // Digits use CODESET 0 with CODE rising in step with the key code: 7 gives 48 and 16 gives
        // 57, so CODE is the key code plus 41 for every digit.
        keyListJson.append(7, """{"KEYLIST":[{"CODE":48,"ACTION":"KEYPRESS","CODESET":0}]}""")
        keyListJson.append(8, """{"KEYLIST":[{"CODE":49,"ACTION":"KEYPRESS","CODESET":0}]}""")
        keyListJson.append(9, """{"KEYLIST":[{"CODE":50,"ACTION":"KEYPRESS","CODESET":0}]}""")
        keyListJson.append(10, """{"KEYLIST":[{"CODE":51,"ACTION":"KEYPRESS","CODESET":0}]}""")
        keyListJson.append(11, """{"KEYLIST":[{"CODE":52,"ACTION":"KEYPRESS","CODESET":0}]}""")
        keyListJson.append(12, """{"KEYLIST":[{"CODE":53,"ACTION":"KEYPRESS","CODESET":0}]}""")
        keyListJson.append(13, """{"KEYLIST":[{"CODE":54,"ACTION":"KEYPRESS","CODESET":0}]}""")
        keyListJson.append(14, """{"KEYLIST":[{"CODE":55,"ACTION":"KEYPRESS","CODESET":0}]}""")
        keyListJson.append(15, """{"KEYLIST":[{"CODE":56,"ACTION":"KEYPRESS","CODESET":0}]}""")
        keyListJson.append(16, """{"KEYLIST":[{"CODE":57,"ACTION":"KEYPRESS","CODESET":0}]}""")


        // Differs from the other KEY_ tables: back is KEY_RETURNS on 4, enter is KEY_OK, and
        // volume and channel use the longer KEY_VOLUMEUP and KEY_CHANNELUP forms.
        keyNamesUpper.append(26, "KEY_POWER")
        keyNamesUpper.append(19, "KEY_UP")

        keyNamesUpper.append(20, "KEY_DOWN")
        keyNamesUpper.append(21, "KEY_LEFT")
        keyNamesUpper.append(22, "KEY_RIGHT")

        keyNamesUpper.append(66, "KEY_OK")
        keyNamesUpper.append(82, "KEY_MENU")
        keyNamesUpper.append(4, "KEY_RETURNS")
        keyNamesUpper.append(111, "KEY_EXIT")

        keyNamesUpper.append(24, "KEY_VOLUMEUP")
        keyNamesUpper.append(25, "KEY_VOLUMEDOWN")

        keyNamesUpper.append(166, "KEY_CHANNELUP")
        keyNamesUpper.append(167, "KEY_CHANNELDOWN")

        keyNamesUpper.append(90, "KEY_FORWARDS")
        keyNamesUpper.append(89, "KEY_BACK")

        keyNamesUpper.append(86, "KEY_STOP")
        keyNamesUpper.append(126, "KEY_PLAY")
        keyNamesUpper.append(127, "KEY_PAUSE")

        keyNamesUpper.append(164, "KEY_MUTE")
        keyNamesUpper.append(3, "KEY_HOME")
        keyNamesUpper.append(175, "KEY_SUBTITLE")

        keyNamesUpper.append(7, "KEY_0")
        keyNamesUpper.append(8, "KEY_1")
        keyNamesUpper.append(9, "KEY_2")
        keyNamesUpper.append(10, "KEY_3")
        keyNamesUpper.append(11, "KEY_4")
        keyNamesUpper.append(12, "KEY_5")
        keyNamesUpper.append(13, "KEY_6")
        keyNamesUpper.append(14, "KEY_7")
        keyNamesUpper.append(15, "KEY_8")
        keyNamesUpper.append(16, "KEY_9")

        keyNamesUpper.append(183, "KEY_RED")
        keyNamesUpper.append(184, "KEY_GREEN")
        keyNamesUpper.append(185, "KEY_YELLOW")
        keyNamesUpper.append(186, "KEY_BLUE")

        keyNamesUpper.append(229,  "KEY_CHANNELDOT")
    }
}
