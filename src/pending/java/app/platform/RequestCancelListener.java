/*
 * On cancellation, resets the held request's view model offset and position to the zero time
 * value.
 */
package app.platform;

import app.dispatch5.SubscribeViewModel;

import app.compat.RequestHolder;

import android.os.CancellationSignal;

import app.time.TimeSentinel;

public final class RequestCancelListener implements CancellationSignal.OnCancelListener {
    public final RequestHolder request;

    public RequestCancelListener(RequestHolder request) {
        this.request = request;
    }

    @Override
    public final void onCancel() {
        RequestHolder requestHolder = request;

        // A null holder or view model skips the reset without error. The view model is read again
        // before each setter, so each call sees its current value.
        if (requestHolder != null) {
            SubscribeViewModel binding = requestHolder.viewModel;
            if (binding != null) {
                binding.setOffset(TimeSentinel.ZERO);
            }

            SubscribeViewModel binding2 = requestHolder.viewModel;
            if (binding2 != null) {
                binding2.setPosition(TimeSentinel.ZERO);
            }
        }
    }
}
