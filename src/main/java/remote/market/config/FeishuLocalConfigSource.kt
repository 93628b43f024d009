/*
 * Describes where spreadsheet configs live: a URL plus key and value column letters. parse reads
 * them from JSON, trims and uppercases the columns, and validates both eagerly, so bad columns
 * fail here instead of in the fetcher.
 */
package remote.market.config

import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONObject

internal data class FeishuLocalConfigSource(
    val url: String,
    val keyColumn: String,
    val valueColumn: String,
) {
    companion object {
        const val ASSET = "test_firebase_config_source.json"
        const val CREDENTIALS_ASSET = "test_firebase_config_credentials.json"

        // Converts spreadsheet column letters (A, B, ..., AA, ...) to a zero-based index.
        fun columnIndex(column: String): Int {
            // Allows one to three uppercase letters, so the largest column is ZZZ.
            require(Pattern.compile("[A-Z]{1,3}").matcher(column).matches()) { "Invalid column" }
            var index = 0
            // A counts as 1, so AB gives 1*26+2 = 28, which is returned as 27.
            column.forEach { index = index * 26 + (it.code - 64) }
            return index - 1
        }

        fun parse(json: String): FeishuLocalConfigSource {
            val value = JSONObject(json)
            val url = value.getString("firebaseConfigUrl").trim()
            require(url.isNotEmpty())
            val source = FeishuLocalConfigSource(
                url = url,
                keyColumn = value.getString("firebaseKeyColumn").trim().uppercase(Locale.ROOT),
                valueColumn = value.getString("firebaseValueColumn").trim().uppercase(Locale.ROOT),
            )
            // Called only to validate; the indexes are discarded, and an invalid column throws.
            columnIndex(source.keyColumn)
            columnIndex(source.valueColumn)
            return source
        }
    }
}
