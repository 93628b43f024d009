/*
 * Resets an ad's loaded and showing state when b runs. b clears two atomic flags and, for each
 * flag that was set, lowers a counter that it looks up by the request type in the members d and e
 * of the state object. A second constructor fills the same four fields with unrelated objects.
 */
package app.ads.state

import dramerex.j53
import dramerex.o0Ooo0oO_2
import dramerex.qn
import android.content.Context
import appcore.AppInstance
import com.google.firebase.remoteconfig.internal.OooO0OO_2
import com.google.firebase.remoteconfig.internal.OooO0Oo_2
import com.google.firebase.remoteconfig.internal.OooO0o0_2
import installs.InstallationSource
import java.util.LinkedHashSet
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/** Clears the loaded and showing flags and decrements the matching counters of the app state. */
class LoadStateResetAction : o0Ooo0oO_2 {
  /**
   * The fields are typed Any so that both constructors can store values of different types in
   * them; b casts each one back to the type the first constructor takes.
   */
  val appState: Any
  val requestType: Any
  val isLoaded: Any
  val isShowing: Any

  constructor(
    appState: qn,
    requestType: j53,
    isLoaded: AtomicBoolean,
    isShowing: AtomicBoolean,
  ) {
    this.appState = appState
    this.requestType = requestType
    this.isLoaded = isLoaded
    this.isShowing = isShowing
  }

  // Here the fields hold the listener set, the realtime client, the installation source and the executor.
  constructor(
    app: AppInstance,
    installations: InstallationSource,
    fetchHandler: OooO0OO_2,
    store: ConfigStore,
    context: Context,
    metadata: OooO0o0_2,
    service: ScheduledExecutorService,
  ) {
    // The set is created first because the object built next receives it as a constructor
    // argument.
    appState = LinkedHashSet<Any?>()
    requestType = OooO0Oo_2(
      app,
      installations,
      fetchHandler,
      store,
      context,
      appState as LinkedHashSet<*>,
      metadata,
      service,
    )
    isLoaded = installations
    isShowing = service
  }

  override suspend fun b() {
    // getAndSet(false) reads and clears the flag in one atomic step. If calls overlap, only one of
    // them sees true, so the counter drops once per set flag. If the map holds no counter for this
    // type, no decrement happens.
    val loaded = (isLoaded as AtomicBoolean).getAndSet(false)
    val type = requestType as j53
    val state = appState as qn
    if (loaded) {
      (state.d[type] as AtomicInteger?)?.decrementAndGet()
    }
    // The showing flag is checked on its own, so a call can decrement none, one or both of the
    // counters.
    if ((isShowing as AtomicBoolean).getAndSet(false)) {
      (state.e[type] as AtomicInteger?)?.decrementAndGet()
    }
  }
}
