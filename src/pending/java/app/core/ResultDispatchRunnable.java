/*
 * A Runnable that delivers a stored request code and Serializable to a target, either as a
 * cancelled intent-sender result carrying the send exception, or through another callback.
 */
package app.core;

import android.content.Intent;
import android.content.IntentSender;

import java.io.Serializable;

public final class ResultDispatchRunnable implements Runnable
{

    /**
     * The type code is the last argument, j, not the first.
     */
    public ResultDispatchRunnable(Object obj, int i, Serializable serializable, int j)
    {
        type = j;
        target = obj;
        requestCode = i;
        exception = serializable;
    }

    @Override
    public final void run()
    {
        switch (type)
        {
        case 0: // '\0'
            {
                Intent intent = new Intent();
                intent.setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
                Serializable serializable = exception;
                intent.putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException)serializable);
                ((EventDispatcher.ResultCallback)target).onResult(requestCode, 0, intent);
                return;
            }
        default:
            ((androidx.profileinstaller.OooO0O0_2)target).OooO0OO.OooO00o(requestCode, exception);
            return;
        }
    }

    public final Serializable exception;
    public final int requestCode;
    public final int type;
    public final Object target;
}
