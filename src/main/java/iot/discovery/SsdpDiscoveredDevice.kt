/*
 * Holds one discovered device's record: required fingerprint, service type, address, port and
 * service name, plus nullable descriptive fields that may be absent.
 */
package iot.discovery

/**
 * Equality and hashCode cover every field, so two records sharing a fingerprint still differ if
 * any other value differs.
 */
data class SsdpDiscoveredDevice(
    val fingerprint: String,
    val serviceType: String,
    val ip: String,
    val port: Int,
    val serviceName: String,
    val uuid: String?,
    val friendlyName: String?,
    val server: String?,
    val location: String?,
    val manufacturer: String?,
    val modelName: String?,
    val modelNumber: String?,
    val secProductCap: String?,
    val locationXML: String?
)
