/*
 * Chooses which discovered DLNA device entry corresponds to a target device, given as a display
 * name and an optional IP address. isKnownRenderer first drops entries whose name, manufacturer or
 * model contains one of several fixed substrings. pickCandidate then ranks the remaining entries,
 * comparing names through normalize. The object's initializer runs a fixed set of self-check
 * scenarios, so the first access to the object evaluates them and throws if any scenario returns
 * the wrong entry.
 */
package app.devices

import java.util.Locale

object DlnaEndpointPicker {
    /**
     * ip is nullable; a candidate with a null ip never equals a non-null target ip, so it can only
     * be picked by the final name match.
     */
    data class Candidate(
        val id: String,
        val name: String,
        val ip: String?,
        val manufacturer: String,
        val modelName: String
    )

    @JvmStatic
    fun pickCandidate(
        name: String,
        ip: String?,
        candidates: List<Candidate>
    ): Candidate? {
        /**
         * Renderer entries are removed before any matching, so they are never returned, even on an
         * exact IP and name hit; if nothing is left, the result is null.
         */
        val filtered = candidates.filterNot { isKnownRenderer(it) }
        if (filtered.isEmpty()) return null

        val targetName = normalize(name)
        /**
         * A null target ip skips every IP tier, leaving only the name match over all remaining
         * candidates.
         */
        val ipMatches = if (ip != null) filtered.filter { it.ip == ip } else emptyList()

        /**
         * Among IP matches, an equal normalized name wins first, then a manufacturer containing a
         * fixed vendor string, then simply the first entry in list order. Because the last tier
         * takes any IP match, the name check below is reached only when no candidate shared the
         * ip.
         */
        ipMatches.firstOrNull { normalize(it.name) == targetName }?.let { return it }
        ipMatches.firstOrNull { it.manufacturer.contains("Samsung", ignoreCase = true) }?.let { return it }
        ipMatches.firstOrNull()?.let { return it }

        /**
         * Example: for target "Game Room TV" with no surviving candidate on that address, the
         * first entry whose normalized name is "game room tv" is returned, wherever it sits in the
         * list; with no name hit the result is null.
         */
        filtered.firstOrNull { normalize(it.name) == targetName }?.let { return it }
        return null
    }

    @JvmStatic
    fun isKnownRenderer(candidate: Candidate): Boolean {
        // The checks are case-insensitive and run in order; the first substring hit marks the
        // entry.
        if (candidate.name.contains("PigeonCast", ignoreCase = true)) return true
        if (candidate.manufacturer.contains("Microsoft", ignoreCase = true)) return true
        if (candidate.manufacturer.contains("Falcon", ignoreCase = true)) return true
        if (candidate.modelName.contains("Windows Media Player", ignoreCase = true)) return true
        if (candidate.modelName.contains("Falcon Media Renderer", ignoreCase = true)) return true
        return false
    }

    @JvmStatic
    fun normalize(value: String): String {
        // Trims, lowercases with the root locale so the result does not depend on the device
        // language, and collapses each run of whitespace to one space; for example, "  Game\t Room
        // TV " becomes "game room tv".
        val trimmed = value.trim()
        val lower = trimmed.lowercase(Locale.ROOT)
        return lower.replace(Regex("\\s+"), " ")
    }

    /**
     * Builds fixed scenarios and throws IllegalStateException on the first one whose pick differs
     * from the expected id; nothing is returned or logged on success.
     */
    private fun selfTestIfNeeded() {
        // Case 1: Duplicate renderer vs Samsung endpoint
        val wmp = Candidate(
            id = "wmp",
            name = "三星电视O7",
            ip = "10.0.0.77",
            manufacturer = "Microsoft Corporation",
            modelName = "Windows Media Player"
        )
        val samsung = Candidate(
            id = "samsung-dlna",
            name = "[TV] Samsung 7 Series (55)",
            ip = "10.0.0.77",
            manufacturer = "Samsung Electronics",
            modelName = "UA55RU7520JXXZ"
        )
        val pigeon = Candidate(
            id = "pigeon",
            name = "PigeonCast_Foo[DLNA]",
            ip = "10.0.0.77",
            manufacturer = "Falcon.AI",
            modelName = "Falcon Media Renderer"
        )
        // Both other entries share the ip but are dropped as renderers, one by manufacturer and
        // one by name. That leaves only the entry whose normalized name equals the target.
        val picked = pickCandidate("[TV] Samsung 7 Series (55)", "10.0.0.77", listOf(wmp, pigeon, samsung))
        if (picked?.id != "samsung-dlna") {
            throw IllegalStateException("DlnaEndpointPicker self-check failed")
        }

        // Case 2: Renderer on another IP, name hit
        val tvA = Candidate(
            id = "hisense-dlna",
            name = "Game Room TV",
            ip = "10.0.0.66",
            manufacturer = "SmartTV",
            modelName = "Renderer"
        )
        val tvB = Candidate(
            id = "pigeon-hisense",
            name = "PigeonCast_Mac[DLNA]",
            ip = "10.0.0.94",
            manufacturer = "Falcon.AI",
            modelName = "Falcon Media Renderer"
        )
        val pickedHisense = pickCandidate("Game Room TV", "10.0.0.66", listOf(tvB, tvA))
        if (pickedHisense?.id != "hisense-dlna") {
            throw IllegalStateException("DlnaEndpointPicker self-check failed")
        }

        // Case 3: Single LG BriveRen device
        val lgTv = Candidate(
            id = "briveren-dlna",
            name = "[TV]47LM6200-CE",
            ip = "10.0.0.100",
            manufacturer = "LG Electronics",
            modelName = "LG TV"
        )
        // A single non-renderer entry on the target ip is returned by the first IP tier that hits.
        val pickedLg = pickCandidate("[TV]47LM6200-CE", "10.0.0.100", listOf(lgTv))
        if ((pickedLg?.id ?: "") != "briveren-dlna") {
            throw IllegalStateException("DlnaEndpointPicker self-check failed")
        }

        // Case 4: Only renderers => null
        val rendererOnly = Candidate(
            id = "falcon-soft",
            name = "BRAVIA 4K VH2[DLNA]",
            ip = "10.0.0.49",
            manufacturer = "Falcon.AI",
            modelName = "Falcon Media Renderer"
        )
        // Checks both that the entry is flagged as a renderer and that filtering it leaves an
        // empty list, which must give null.
        if (!isKnownRenderer(rendererOnly) ||
            pickCandidate("BRAVIA 4K VH2", "10.0.0.49", listOf(rendererOnly)) != null
        ) {
            throw IllegalStateException("DlnaEndpointPicker self-check failed")
        }
    }

    /**
     * Runs when the object is first initialized; an exception here fails that initialization, so
     * the picker cannot be used.
     */
    init {
        selfTestIfNeeded()
    }
}
