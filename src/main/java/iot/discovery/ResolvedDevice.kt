package iot.discovery

/**
 * A successfully resolved mDNS device: its fingerprint plus the parsed [ResolvedHints].
 */
internal data class ResolvedDevice(
    val fingerprint: String,
    val hints: ResolvedHints,
) {
    override fun toString(): String = "IotMdnsResolvedDevice(fingerprint=$fingerprint, hints=$hints)"
}
