/*
 * Wrappers that register a broadcast receiver with a fixed flag, clear a decoded bitmap's color
 * space and mark an autofill structure as a password field.
 */
package app.compat;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.text.InputType;
import android.view.ViewStructure;

import android.content.BroadcastReceiver;

public final class ReceiverCompat {
    public static void registerReceiver(Context $this$register, BroadcastReceiver receiver, IntentFilter filter) {
        // Flag 2 is Context.RECEIVER_EXPORTED, so broadcasts from other apps can reach this
        // receiver.
        $this$register.registerReceiver(receiver, filter, 2);
    }

    public static void clearOutColorSpace(BitmapFactory.Options $this$clearOutColorSpace) {
        $this$clearOutColorSpace.outColorSpace = null;
    }

    public static void setInputTypePassword(ViewStructure viewData) {
        // Sets the text class together with the password variation in one mask.
        viewData.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
