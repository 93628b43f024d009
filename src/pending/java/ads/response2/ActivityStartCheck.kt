/*
 * Each call to check reports an APP_NOT_FOREGROUND error to the host without testing any condition
 * first.
 */
package ads.response2

import dramerex.ActivityHost

class ActivityStartCheck(private val host: ActivityHost) {

  suspend fun check() {
    host.reportError(
      AdError2(
        AdError2.ErrorCode.APP_NOT_FOREGROUND,
        "Activity failed to start, platform generated window has no DecorView.",
        null
      )
    )
  }
}
