package events

/** One logged event as the tester panel lists it: its id, the time it was logged and its params. */
data class EventRecord(val id: String, val time: String, val params: List<ParamRecord>)

/** One parameter of a logged event. */
data class ParamRecord(val key: String, val value: String)
