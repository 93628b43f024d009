/*
 * Chooses one DLNA cast target for a device picked by name and optional IP. pickCandidate drops
 * software renderers via isKnownRenderer, then searches the same-IP subset by normalized name,
 * then by Samsung manufacturer, then for any entry. Only after that does it match by name across
 * all remaining candidates. An init block checks four example selections on first use, so rule
 * changes must keep those examples passing.
 */
package app.dlna

import java.util.Locale
import java.util.regex.Pattern

/**
 * Selects the best matching DLNA cast target. Known software renderers are
 * skipped. Matches first by name on the same IP, then falls back to Samsung on
 * the same IP, then any on the same IP, then name-only across all devices.
 */
object DlnaEndpointPicker {

    const val DEFAULT_INDEX = 0

    data class Candidate(
        val id: String,
        val name: String,
        val ip: String?,
        val manufacturer: String,
        val modelName: String
    )

    /**
     * @return the matched candidate, or null if no DLNA candidate should be
     *         selected.
     */
    fun pickCandidate(
        appliedDeviceName: String,
        ipAddress: String?,
        all: List<Candidate>
    ): Candidate? {
        /**
         * Filtering happens before any matching, so a software renderer sharing the TV's IP and
         * name is never returned; if nothing survives, the result is null.
         */
        val dlnaCandidates = all.filter { !isKnownRenderer(it) }
        if (dlnaCandidates.isEmpty()) return null

        val targetName = normalize(appliedDeviceName)
        val sameIp: List<Candidate> = if (ipAddress != null) {
            dlnaCandidates.filter { it.ip == ipAddress }
        } else {
            emptyList()
        }

        val pool: List<Candidate> = sameIp

        /**
         * Ties resolve to the earliest candidate in the input list's order, here and in each later
         * step.
         */
        val byName = pool.firstOrNull { normalize(it.name) == targetName }
        if (byName != null) return byName

        val byManufacturer = pool.firstOrNull { it.manufacturer.startsWith("Samsung", ignoreCase = true) }
        if (byManufacturer != null) return byManufacturer

        val anyFromPool = pool.firstOrNull()
        if (anyFromPool != null) return anyFromPool

        /**
         * Reached only when no remaining candidate shares the IP, for example with a null
         * ipAddress; this last search ignores IP entirely.
         */
        return dlnaCandidates.firstOrNull { normalize(it.name) == targetName }
    }

    /**
     * Prefix checks ignore case, so a manufacturer "falcon.ai" or a name "pigeoncast_x" also
     * counts as a software renderer.
     */
    fun isKnownRenderer(candidate: Candidate): Boolean =
        candidate.name.startsWith("PigeonCast", ignoreCase = true) ||
                candidate.manufacturer.startsWith("Microsoft", ignoreCase = true) ||
                candidate.manufacturer.startsWith("Falcon", ignoreCase = true) ||
                candidate.modelName.startsWith("Windows Media Player", ignoreCase = true) ||
                candidate.modelName.startsWith("Falcon Media Renderer", ignoreCase = true)

    /**
     * Trims, lowercases with the root locale and collapses each whitespace run to one space, so "
     * Game   Room\tTV " becomes "game room tv"; punctuation is kept.
     */
    private fun normalize(name: String): String =
        name.trim().lowercase(Locale.ROOT).replace(Pattern.compile("\\s+").toRegex(), " ")

    /**
     * A failing check throws IllegalStateException while the object initializes, so the first
     * access to DlnaEndpointPicker fails.
     */
    init {
        // Runtime self-check of the selection rules.
        run {
            // Two same-IP candidates are dropped as renderers (Microsoft manufacturer, PigeonCast
            // name), leaving the Samsung entry, which matches by name.
            val samsungFallback = pickCandidate(
                appliedDeviceName = "[TV] Samsung 7 Series (55)",
                ipAddress = "10.0.0.77",
                all = listOf(
                    Candidate("wmp", "三星电视O7", "10.0.0.77", "Microsoft Corporation", "Windows Media Player"),
                    Candidate("pigeon", "PigeonCast_Foo[DLNA]", "10.0.0.77", "Falcon.AI", "Falcon Media Renderer"),
                    Candidate("samsung-dlna", "[TV] Samsung 7 Series (55)", "10.0.0.77", "Samsung Electronics", "UA55RU7520JXXZ")
                )
            )
            check(samsungFallback?.id == "samsung-dlna") { "DlnaEndpointPicker self-check failed" }

            val singleSameIp = pickCandidate(
                appliedDeviceName = "Game Room TV",
                ipAddress = "10.0.0.66",
                all = listOf(
                    Candidate("pigeon-hisense", "PigeonCast_Mac[DLNA]", "10.0.0.94", "Falcon.AI", "Falcon Media Renderer"),
                    Candidate("hisense-dlna", "Game Room TV", "10.0.0.66", "SmartTV", "Renderer")
                )
            )
            check(singleSameIp?.id == "hisense-dlna") { "DlnaEndpointPicker self-check failed" }

            val anyInNetwork = pickCandidate(
                appliedDeviceName = "[TV]47LM6200-CE",
                ipAddress = "10.0.0.100",
                all = listOf(
                    Candidate("briveren-dlna", "[TV]47LM6200-CE", "10.0.0.100", "LG Electronics", "LG TV")
                )
            )
            check(anyInNetwork?.id == "briveren-dlna") { "DlnaEndpointPicker self-check failed" }

            // Its Falcon manufacturer marks it a renderer, so the lone candidate is filtered out
            // and pickCandidate returns null.
            val allRefuseScan = Candidate(
                "falcon-soft", "BRAVIA 4K VH2[DLNA]", "10.0.0.49",
                "Falcon.AI", "Falcon Media Renderer"
            )
            check(isKnownRenderer(allRefuseScan)) { "DlnaEndpointPicker self-check failed" }
            check(
                pickCandidate("BRAVIA 4K VH2", "10.0.0.49", listOf(allRefuseScan)) == null
            ) { "DlnaEndpointPicker self-check failed" }
        }
    }
}
