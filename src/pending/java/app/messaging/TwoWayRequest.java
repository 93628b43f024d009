/*
 * A request that expects a reply and takes the reply's "data" bundle as its result.
 */
package app.messaging;

import android.os.Bundle;

public final class TwoWayRequest extends ComposeHelpers {
  public TwoWayRequest(int id, int what, Bundle data) {
    super(id, what, data);
  }

  @Override
  public final boolean isOneWay() {
    return false;
  }

  @Override
  public final void handleResponse(Bundle data) {
    Bundle responseData = data.getBundle("data");
    // Bundle.EMPTY stands in when "data" is absent, so the result is never null.
    setResult(responseData == null ? Bundle.EMPTY : responseData);
  }
}
