/*
 * Turns SSDP and mDNS discovery details into short text ids of at most 100 characters.
 * buildDeviceId and buildDeviceIdFromInfo check for vendor keywords and pick one of three cases: a
 * fixed label, a three-part name from buildDeviceName, or a token list that joinTokens joins with
 * "|". Every token passes through sanitizeWhitespace, so no token can carry a "|" of its own.
 * sanitizeLimited caps each field before the shared 100-character budget applies. deriveDeviceKey
 * supplies the leading token, and firstMapValue reads TXT values.
 */
package app.discovery

import iot.discovery.ResolvedHints
import java.util.Locale

/** Maximum length of a generated device id. */
private const val DEVICE_ID_MAX_LEN = 100

/** Joins the sanitized, non-empty tokens with "|" while keeping the result within [DEVICE_ID_MAX_LEN]. */
internal fun joinTokens(tokens: List<String>): String {
    val cleaned = tokens.map { sanitizeWhitespace(it) }.filter { it.isNotEmpty() }
    if (cleaned.isEmpty()) return ""
    val result = StringBuilder()
    var remaining = DEVICE_ID_MAX_LEN
    for (token in cleaned) {
        // The separator is charged to the budget only from the second token on. For example, with
        // tokens of 60 and 50 characters, the first takes 60 and leaves 40. The second pays 1 for
        // "|" and is cut to 39, so the result ends at exactly 100.
        val sepLen = if (result.isEmpty()) 0 else 1
        // When only the separator would still fit, the loop stops instead of appending a bare "|".
        // Later tokens are not tried, since remaining never grows.
        if (remaining <= sepLen) break
        val available = remaining - sepLen
        val part = token.take(available)
        if (part.isEmpty()) continue
        if (result.isNotEmpty()) result.append("|")
        result.append(part)
        remaining -= part.length + sepLen
    }
    return result.toString()
}

/**
 * Each part is sanitized and replaced by "X" when nothing remains, so the result always has three
 * non-empty parts joined by "_" before the cut to 100.
 */
internal fun buildDeviceName(type: String, brand: String): String {
    val brandPart = sanitizeWhitespace("Sonos").ifEmpty { "X" }
    val typePart = sanitizeWhitespace(type).ifEmpty { "X" }
    val modelPart = sanitizeWhitespace(brand).ifEmpty { "X" }
    val joined = "${brandPart}_${typePart}_${modelPart}"
    return if (joined.length <= DEVICE_ID_MAX_LEN) joined else joined.take(DEVICE_ID_MAX_LEN)
}

internal fun sanitizeLimited(maxLen: Int, value: String): String {
    val cleaned = sanitizeWhitespace(value)
    if (cleaned.length <= maxLen) return cleaned
    return cleaned.take(maxLen)
}

/** Shortens a USN to its most distinctive part (uuid, device or service suffix). */
internal fun deriveDeviceKey(usn: String): String {
    val trimmed = usn.trim()
    if (trimmed.isEmpty()) return "X"
    val lower = trimmed.lowercase()
    // This prefix check is case-sensitive, while the marker searches below use the lowercased
    // copy, so a "UUID:" USN falls through to them. Keeping 16 characters leaves "uuid:" plus the
    // first 11 characters of the value.
    if (trimmed.startsWith("uuid:")) {
        val cleaned = sanitizeWhitespace(trimmed)
        return cleaned.take(16)
    }
    // Only the text after the first "device:" match, in any case, is kept. For example,
    // "urn:schemas-upnp-org:device:MediaRenderer:1" gives "MediaRenderer:1". If nothing follows
    // the marker, the whole sanitized USN is used instead.
    val deviceIdx = lower.indexOf("device:")
    if (deviceIdx >= 0) {
        val start = deviceIdx + "device:".length
        val sanitized = sanitizeWhitespace(trimmed.drop(start))
        val truncated = sanitized.take(44)
        return truncated.ifEmpty { sanitizeWhitespace(trimmed).take(44) }
    }
    val serviceIdx = lower.indexOf("service:")
    if (serviceIdx >= 0) {
        val start = serviceIdx + "service:".length
        val sanitized = sanitizeWhitespace(trimmed.drop(start))
        val truncated = sanitized.take(44)
        return truncated.ifEmpty { sanitizeWhitespace(trimmed).take(44) }
    }
    val sanitized = sanitizeWhitespace(trimmed)
    return sanitized.take(48)
}

/** Builds a device id from SSDP device details. */
internal fun buildDeviceId(
    usn: String,
    manufacturer: String?,
    st: String?,
    modelName: String?,
    modelNumber: String?,
    friendlyName: String?,
    modelDescription: String,
    serviceType: String,
    serialNumber: String?,
    uuid: String?
): String {
    val usnLower = usn.lowercase(Locale.ROOT)
    val brandLower = manufacturer.orEmpty().lowercase(Locale.ROOT)
    val safeModelName = modelName?.takeIf { it.isNotBlank() }
    val safeModelNumber = modelNumber?.takeIf { it.isNotBlank() }
    val name = when {
        "philips" in usnLower ||
                "philips" in brandLower ||
                "hue" in brandLower ||
                "hue" in usnLower -> {
            "have_Philips_HUE"
        }
        "sonos" in usnLower || "sonos" in brandLower -> {
            val model = safeModelName
                ?: friendlyName?.takeIf { it.isNotBlank() }
                ?: modelDescription.takeIf { it.isNotBlank() }
                ?: "X"
            val type = st?.takeIf { it.isNotBlank() } ?: "X"
            buildDeviceName(type, model)
        }
        else -> {
            // Tokens go in a fixed order with the key first, each under its own cap. The caps add
            // up to well over 100, so when fields are long, joinTokens shortens or drops the later
            // tokens first.
            val key = deriveDeviceKey(usn)
            val tokens = ArrayList<String>()
            tokens.add(key)
            st?.takeIf { it.isNotBlank() }?.let { tokens.add(sanitizeLimited(28, it)) }
            safeModelName?.let { tokens.add(sanitizeLimited(32, it)) }
            safeModelNumber?.let { tokens.add(sanitizeLimited(28, it)) }
            friendlyName?.takeIf { it.isNotBlank() }?.let { tokens.add(sanitizeLimited(36, it)) }
            manufacturer?.takeIf { it.isNotBlank() }?.let { tokens.add(sanitizeLimited(38, it)) }
            // A serial number is preferred. The uuid is used only when the serial is null or
            // blank, with a leading "uuid:" or "UUID:" removed and at most 12 characters kept.
            if (!serialNumber.isNullOrBlank()) {
                tokens.add(sanitizeLimited(32, serialNumber))
            } else {
                val uuidValue = uuid?.trim()?.removePrefix("uuid:")?.removePrefix("UUID:")?.trim().orEmpty()
                if (uuidValue.isNotEmpty()) {
                    tokens.add(sanitizeLimited(12, uuidValue))
                }
            }
            val built = joinTokens(tokens)
            // Applies when every token sanitized to nothing. The result is then "ssdp|" plus the
            // service type, "ssdp|X" for an empty type, or just "ssdp" if the type sanitizes away.
            built.ifEmpty { joinTokens(listOf("ssdp", sanitizeLimited(36, serviceType.ifEmpty { "X" }))) }
        }
    }
    val trimmed = name.trim()
    return if (trimmed.length <= DEVICE_ID_MAX_LEN) trimmed else trimmed.take(DEVICE_ID_MAX_LEN)
}

/** Builds a device id from a discovered service and its TXT records. */
internal fun buildDeviceIdFromInfo(info: ResolvedHints): String {
    val svcType = info.normalizedServiceType
    val svcLower = svcType.lowercase(Locale.ROOT)

    val name = when {
        "philips" in svcLower || "hue" in svcLower -> {
            "have_Philips_HUE"
        }
        "sonos" in svcLower -> {
            val type = firstMapValue(info.txtRecords, listOf("type", "ty", "class")) ?: "X"
            val model = firstMapValue(info.txtRecords, listOf("model", "md", "variant")) ?: "X"
            buildDeviceName(type, model)
        }
        else -> {
            val modelName = firstMapValue(info.txtRecords, listOf("model", "am", "md"))?.trim()?.takeIf { it.isNotEmpty() }
            val st = firstMapValue(info.txtRecords, listOf("ty", "type"))?.trim()?.takeIf { it.isNotEmpty() }
            // Model and type merge into one token. Values that are equal, ignoring case, appear
            // once, while different ones become "model~type"; for example, "Hub" and "bridge" give
            // "Hub~bridge".
            val combinedModel = when {
                modelName == null && st == null -> null
                modelName == null -> st
                st == null -> modelName
                !modelName.equals(st, ignoreCase = true) -> "$modelName~$st"
                else -> modelName
            }
            val modelNumber = firstMapValue(info.txtRecords, listOf("mn", "modelnumber", "model_number", "pn", "product", "prod"))
            val modelNumberFinal = if (!modelNumber.isNullOrEmpty() && combinedModel != null && modelNumber.equals(combinedModel, ignoreCase = true)) null else modelNumber
            val manufacturer = firstMapValue(info.txtRecords, listOf("manufacturer", "mf", "vendor", "brand"))
            val friendly = firstMapValue(info.txtRecords, listOf("fn"))?.takeIf { it.isNotBlank() } ?: info.serviceName.takeIf { it.isNotBlank() }
            val description = firstMapValue(info.txtRecords, listOf("ve", "ic", "osvers"))
            val deviceId = firstMapValue(info.txtRecords, listOf("deviceid", "id", "uuid"))
            val tokens = ArrayList<String>()
            tokens.add(deriveDeviceKey(svcType))
            manufacturer?.takeIf { it.isNotBlank() }?.let { tokens.add(sanitizeLimited(28, it)) }
            combinedModel?.let { tokens.add(sanitizeLimited(32, it)) }
            modelNumberFinal?.let { tokens.add(sanitizeLimited(28, it)) }
            friendly?.let { tokens.add(sanitizeLimited(36, it)) }
            description?.takeIf { it.isNotBlank() }?.let { tokens.add(sanitizeLimited(22, it)) }
            deviceId?.takeIf { it.isNotBlank() }?.let { tokens.add(sanitizeLimited(24, it)) }
            // This branch has no fallback, so the id is empty when every token, the key included,
            // sanitizes to nothing.
            joinTokens(tokens)
        }
    }
    val trimmed = name.trim()
    return if (trimmed.length <= DEVICE_ID_MAX_LEN) trimmed else trimmed.take(DEVICE_ID_MAX_LEN)
}

/** Replaces whitespace and separator characters with "_" and trims surrounding underscores. */
internal fun sanitizeWhitespace(value: String): String =
    value.replace(Regex("\\s+"), "_")
        .replace("｜", "_")
        .replace("|", "_")
        .replace("=", "_")
        .trim('_')

/** Returns the first non-blank value, trimmed, for the given keys (matched case-insensitively, in order). */
internal fun firstMapValue(map: Map<String, String?>, keys: List<String>): String? {
    // The whole map is scanned for each key in turn, so the order of the key list decides
    // priority, not the map order. A key whose value is blank does not stop the search.
    keys.forEach { key ->
        val value = map.entries.firstOrNull { it.key.equals(key, ignoreCase = true) }?.value
        if (!value.isNullOrBlank()) return value.trim()
    }
    return null
}
