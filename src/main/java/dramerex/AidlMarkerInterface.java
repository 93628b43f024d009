/*
 * Declares no methods of its own, so implementers need only supply the asBinder method that
 * IInterface requires.
 */
package dramerex;

import android.os.IInterface;

public interface AidlMarkerInterface extends IInterface {
}
