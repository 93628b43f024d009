/*
 * Timer task that sends query through UdpReceiverQueue.instance on each run, and does nothing
 * while that instance is null.
 */
package app.net

import java.util.TimerTask

class SearchSendTask(val query: String) : TimerTask() {
  override fun run() {
    // Exceptions are swallowed, so one failed send does not end the Timer's thread.
    try {
      val sender = UdpReceiverQueue.instance
      sender?.sendData(query)
    } catch (ignored: Exception) {
    }
  }
}
