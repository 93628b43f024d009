/*
 * Groups six nullable device strings, such as manufacturer and model, into one value.
 */
package iot.discovery

data class SsdpDescriptionHints(
    val manufacturer: String?,
    val modelName: String?,
    val modelNumber: String?,
    val friendlyName: String?,
    val secProductCap: String?,
    val locationXML: String?,
)
