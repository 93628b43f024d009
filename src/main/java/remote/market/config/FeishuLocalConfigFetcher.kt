/*
 * Reads key/value config pairs from one sheet of a remote spreadsheet through the service's open
 * API, all under one absolute deadline. fetch exchanges app credentials for a tenant token,
 * resolves the sheet id, reads the grid size, then downloads columns A through the later of the
 * key and value columns and maps the rows into an ordered map. Every call goes through request,
 * which derives its timeout from the time left and records the live call so cancel, possibly from
 * another thread, can abort it; once cancelled, no further request starts.
 */
package remote.market.config

import android.net.Uri
import android.os.SystemClock
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * deadlineMs is compared with SystemClock.elapsedRealtime(), so it must be on that clock, not wall
 * time.
 */
internal class FeishuLocalConfigFetcher(
    private val deadlineMs: Long,
) {
    private val client = OkHttpClient()
    /**
     * Guarded by this object's monitor together with activeCall and never reset, so a cancelled
     * instance cannot fetch again.
     */
    private var cancelled = false
    private var activeCall: Call? = null

    fun fetch(
        source: FeishuLocalConfigSource,
        credentials: String,
    ): Map<String, String> {
        val uri = Uri.parse(source.url)
        require(uri.scheme == "https") { "Invalid spreadsheet URL" }
        val spreadsheetToken = uri.lastPathSegment
            ?.takeUnless(String::isBlank)
            ?: throw IOException("Missing spreadsheet token")
        val credentialValues = JSONObject(credentials)
        val tenantToken = request(
            path = "auth/v3/tenant_access_token/internal",
            token = null,
            body = JSONObject()
                .put("app_id", credentialValues.getString("appId"))
                .put("app_secret", credentialValues.getString("appSecret")),
        ).getString("tenant_access_token")
        require(!tenantToken.isBlank()) { "Missing tenant token" }
        val sheetsPath = "sheets/v3/spreadsheets/${Uri.encode(spreadsheetToken)}"
        // Without an explicit sheet in the URL the spreadsheet must contain exactly one sheet.
        val sheetId = uri.getQueryParameter("sheet")?.takeUnless(String::isBlank) ?: run {
            val sheets = request("$sheetsPath/sheets/query", tenantToken, null)
                .getJSONObject("data")
                .getJSONArray("sheets")
            require(sheets.length() == 1) { "Spreadsheet URL must select a sheet" }
            sheets.getJSONObject(0).getString("sheet_id")
        }
        val grid = request("$sheetsPath/sheets/${Uri.encode(sheetId)}", tenantToken, null)
            .getJSONObject("data")
            .getJSONObject("sheet")
            .getJSONObject("grid_properties")
        val rowCount = grid.getInt("row_count")
        val columnCount = grid.getInt("column_count")
        val keyIndex = FeishuLocalConfigSource.columnIndex(source.keyColumn)
        val valueIndex = FeishuLocalConfigSource.columnIndex(source.valueColumn)
        // Rejects columns past the sheet's width; for example, key column C (index 2) needs at
        // least 3 columns.
        require(rowCount > 0 && maxOf(keyIndex, valueIndex) < columnCount) { "Invalid sheet range" }
        // The range ends at whichever configured column lies further right, so both columns fall
        // inside each returned row.
        val lastColumn = if (keyIndex > valueIndex) source.keyColumn else source.valueColumn
        // For example, sheet id s1, columns A and C, and 40 rows give s1!A1:C40 before encoding.
        val range = Uri.encode("$sheetId!A1:$lastColumn$rowCount")
        val values = request(
            path = "sheets/v2/spreadsheets/${Uri.encode(spreadsheetToken)}/values/$range?valueRenderOption=ToString&dateTimeRenderOption=FormattedString",
            token = tenantToken,
            body = null,
        ).getJSONObject("data").getJSONObject("valueRange").getJSONArray("values")
        val result = LinkedHashMap<String, String>()
        for (rowIndex in 0 until values.length()) {
            // Rows start at column A, so keyIndex and valueIndex index them directly; entries that
            // are not arrays are skipped.
            val row = values.optJSONArray(rowIndex) ?: continue
            // isNull is also true past the end of a short row, so rows missing either cell are
            // skipped.
            if (row.isNull(keyIndex) || row.isNull(valueIndex)) continue
            val key = row.get(keyIndex).toString().trim()
            if (key.isEmpty()) continue
            // A repeated key keeps the last row's value but stays at the position of its first
            // appearance.
            result[key] = row.get(valueIndex).toString().trim()
        }
        // An empty result is treated as a failure rather than as an empty config.
        if (result.isEmpty()) throw IllegalArgumentException("Empty spreadsheet configs")
        return result
    }

    @Synchronized
    fun cancel() {
        cancelled = true
        activeCall?.cancel()
    }

    private fun request(
        path: String,
        token: String? = null,
        body: JSONObject? = null,
    ): JSONObject {
        // Each request gets only the time left until the shared deadline, so later steps get less
        // time.
        val timeout = deadlineMs - SystemClock.elapsedRealtime()
        if (timeout <= 0) throw IOException("Feishu deadline exceeded")
        val request = Request.Builder().url("https://open.feishu.cn/open-apis/$path")
        if (token != null) request.addHeader("Authorization", "Bearer $token")
        if (body != null) {
            request.post(body.toString().toRequestBody("application/json".toMediaType()))
        }
        val call = client.newCall(request.build())
        call.timeout().timeout(timeout, TimeUnit.MILLISECONDS)
        // Checking cancelled and publishing the call under the same lock as cancel() means a
        // cancel either reaches this call or makes this check throw.
        synchronized(this) {
            if (cancelled) throw IOException("Feishu request cancelled")
            activeCall = call
        }
        try {
            call.execute().use { response ->
                if (!response.isSuccessful) throw IOException("Feishu HTTP ${response.code}")
                val value = JSONObject(response.body?.string() ?: throw IOException("Empty Feishu response"))
                // A successful HTTP response still fails when its code field is missing (read as
                // -1) or non-zero.
                if (value.optInt("code", -1) != 0) throw IOException("Feishu code ${value.optInt("code")}")
                return value
            }
        } finally {
            // Clearing the reference keeps a later cancel() from targeting a finished call.
            synchronized(this) { activeCall = null }
        }
    }
}
