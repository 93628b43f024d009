/*
 * Wraps one LoadState, which prints as Load(request=...).
 */
package app.ads3

data class LoadRequest(
    val request: ViewStateMap.LoadState
) {
    override fun toString(): String {
        return "Load(" + "request=" + this.request + ")"
    }
}
