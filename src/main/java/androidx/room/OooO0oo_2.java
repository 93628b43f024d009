package androidx.room;

import android.os.IInterface;
import android.os.RemoteException;

public interface OooO0oo_2 extends IInterface {
  /**
   * Receives an array of table names over Binder and may throw RemoteException.
   */
  void Ooooo00(String[] table) throws RemoteException;
}
