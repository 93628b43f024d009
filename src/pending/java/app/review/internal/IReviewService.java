/*
 * Binder interface with one call that hands the review service a string, a bundle and a callback
 * binder.
 */
package app.review.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IReviewService extends IInterface {

  void launchReviewFlow(String s, Bundle bundle,
      com.google.android.play.core.review.OooO0OO_2 review) throws RemoteException;

}
