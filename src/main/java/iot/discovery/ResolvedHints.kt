package iot.discovery

/**
 * Details of a resolved mDNS service: normalized service type, service name,
 * host, port and the non-empty TXT records.
 */
internal data class ResolvedHints(
    val normalizedServiceType: String,
    val serviceName: String,
    val host: String,
    val port: Int,
    val txtRecords: Map<String, String>,
) {
    override fun toString(): String =
        "IotMdnsResolvedHints(normalizedServiceType=$normalizedServiceType, serviceName=$serviceName, " +
            "host=$host, port=$port, txtRecords=$txtRecords)"
}
