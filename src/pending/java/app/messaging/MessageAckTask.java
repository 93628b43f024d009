/*
 * Sends a one-way acknowledgement for a received cloud message and ties its completion to a latch
 * that the receiving thread waits on. Without a message id it sends nothing and uses the task from
 * Tasks.OooO0Oo(null) instead. Otherwise the request bundle carries the id, an optional product id
 * and a supports_message_handled flag, and a fresh request id comes from the client's counter.
 */
package app.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.cloudmessaging.zzv;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.CountDownLatch;

import app.tasks2.TaskImpl;
import app.listeners.PendingTypeHolder;

public final class MessageAckTask implements Runnable {
    public final Context context;
    public final CloudMessage message;
    public final CountDownLatch latch;

    public MessageAckTask(Context context, CloudMessage message, CountDownLatch latch) {
        this.context = context;
        this.message = message;
        this.latch = latch;
    }

    @Override
    public final void run() {
        CloudMessage message = this.message;
        Intent intent = message.Oooo0O0;
        String rawMessageId = intent.getStringExtra("google.message_id");
        // The id is read from "google.message_id" and falls back to "message_id". A null or empty
        // result means no request is built.
        boolean empty = TextUtils.isEmpty(rawMessageId == null ? intent.getStringExtra("message_id") : rawMessageId);
        Integer productId = null;
        TaskImpl task;
        if (empty) {
            // Nothing to acknowledge without a message id.
            task = Tasks.OooO0Oo(null);
        } else {
            Bundle bundle = new Bundle();
            Intent idIntent = message.Oooo0O0;
            String messageId = idIntent.getStringExtra("google.message_id");
            bundle.putString("google.message_id",
                    messageId == null ? idIntent.getStringExtra("message_id") : messageId);
            Intent productIntent = message.Oooo0O0;
            // The product id is added only when the extra is present, so an absent one is never
            // sent as 0.
            if (productIntent.hasExtra("google.product_id")) {
                productId = productIntent.getIntExtra("google.product_id", 0);
            }
            if (productId != null) {
                bundle.putInt("google.product_id", productId);
            }
            bundle.putBoolean("supports_message_handled", true);
            zzv client = zzv.OooO00o(this.context);
            int requestId;
            // Reading and incrementing the counter under the client's lock gives concurrent acks
            // distinct request ids.
            synchronized (client) {
                requestId = client.OooO0Oo++;
            }
            task = client.OooO0O0(new OneWayRequest(requestId, 2, bundle));
        }
        InlineExecutor executor = InlineExecutor.INSTANCE;
        CountDownLatch latch = this.latch;
        // Because InlineExecutor runs tasks directly, the listener holding the latch runs on
        // whichever thread completes the task.
        task.addOnCompleteListener(executor, new PendingTypeHolder(latch));
    }
}
