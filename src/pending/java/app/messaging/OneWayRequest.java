/*
 * A one-way request whose only accepted reply is a bundle with "ack" set to true, which completes
 * it with a null result.
 */
package app.messaging;

import android.os.Bundle;

import com.google.android.gms.cloudmessaging.zzt;

public final class OneWayRequest extends ComposeHelpers {
  public OneWayRequest(int id, int what, Bundle data) {
    super(id, what, data);
  }

  @Override
  public final boolean isOneWay() {
    return true;
  }

  @Override
  public final void handleResponse(Bundle data) {
    // A missing "ack" key reads as false and fails the request.
    if (data.getBoolean("ack", false)) {
      setResult(null);
    } else {
      setException(new zzt("Invalid response to one way request", (Throwable) null));
    }
  }
}
