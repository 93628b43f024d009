/*
 * Holds one logged event: its time, id and parameter list.
 */
package app.tester

data class EventItem(
    val eventTime: String, val eventId: String, val eventParams: ArrayList<ParamItem>
)
