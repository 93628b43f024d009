package history

import device.model.DeviceItem
import tracking.ConnectTrigger
import java.util.concurrent.ConcurrentHashMap

/** The devices this run has connected to: for each id, the last connection and how many there were. */
object ConnectHistory {
    class Entry(val id: String, val name: String, val trigger: ConnectTrigger, val time: Long, val count: Int)

    private val entries = ConcurrentHashMap<String, Entry>()

    fun lookup(id: String): Entry? = entries[id]

    /** Records a connection of [item], counting on from its [previous] entry. */
    fun record(item: DeviceItem, trigger: ConnectTrigger, previous: Entry?) {
        entries[item.id] = Entry(item.id, item.name, trigger, System.currentTimeMillis(), (previous?.count ?: 0) + 1)
    }
}
