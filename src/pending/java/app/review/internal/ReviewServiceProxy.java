/*
 * Client-side proxy that writes launchReviewFlow's arguments into a Parcel and sends them over the
 * remote IBinder.
 */
package app.review.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReviewServiceProxy implements IReviewService, IInterface {
  public final IBinder remote;

  public ReviewServiceProxy(IBinder remote) {
    this.remote = remote;
  }

  @Override
  public final void launchReviewFlow(String s, Bundle bundle,
      com.google.android.play.core.review.OooO0OO_2 review) throws RemoteException {
    Parcel obtain = Parcel.obtain();
    obtain.writeInterfaceToken("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
    obtain.writeString(s);
    int i = ReviewConstants.DEFAULT_FLAGS;
    // The 1 marks the bundle as present before its contents are written. bundle must therefore be
    // non-null.
    obtain.writeInt(1);
    bundle.writeToParcel(obtain, 0);
    obtain.writeStrongBinder(review);
    try {
      // Code 2 selects the remote method. Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is
      // given and the call does not wait. The parcel is recycled even if transact throws.
      remote.transact(2, obtain, null, 1);
    } finally {
      obtain.recycle();
    }
  }

  @Override
  public final IBinder asBinder() {
    return remote;
  }
}
