/*
 * Sends each session record through an event transport that the provider supplies on every publish
 * call. The record goes under a fixed transport name with JSON encoding, and the
 * SessionTransformer it uses holds this publisher.
 */
package app.session

import app.events.SessionTransformer
import app.inject.Provider
import app.text.PluralFormatter
import app.transport.EncodingInfo
import app.transport.EventRecord
import app.transport.EventTransport
import app.transport.Priority

class SessionPublisher(
  val transportFactoryProvider: Provider<EventTransport>,
) : SessionSink {
  override fun publish(sessionData: SessionData) {
    val transport: EventTransport = transportFactoryProvider.get()
    // Wraps the session data with default priority; the two null arguments are left unset.
    val eventRecord =
      EventRecord(null, sessionData, Priority.DEFAULT, null)
    transport
      .getTransport(
        "FIREBASE_APPQUALITY_SESSION",
        EncodingInfo("json"),
        SessionTransformer(this),
      )
      .schedule(eventRecord, PluralFormatter(5))
  }
}
