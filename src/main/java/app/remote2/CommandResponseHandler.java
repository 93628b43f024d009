/*
 * Handles the outcome of one HTTP command sent to a device, receiving either an OkHttp Response or
 * an IOException. A missing response, or a 403 whose body mentions unauthorized, marks the device
 * DISCONNECTED through RemoteController. A socket timeout is the one exception: it leaves the
 * status untouched. Successes and connection failures are logged. The optional callback always
 * receives a Boolean: true only for a successful status, false otherwise.
 */
package app.remote2;

import android.os.HandlerThread;

import java.io.IOException;
import java.net.SocketTimeoutException;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import app.device.DeviceCommand;
import app.device.DeviceStatus;
import app.ui4.Logger2;
import okhttp3.Response;
import okhttp3.ResponseBody;


public final class CommandResponseHandler implements Function2 {
   public final String ip;
   public final String command;
   public final Function1 callback;

   public CommandResponseHandler(String ip, String command, Function1 callback) {
      this.ip = ip;
      this.command = command;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object result, Object error) {
      try {
         Response response = (Response)result;
         IOException exception = (IOException)error;
         HandlerThread thread = RemoteController.workerThread;
         String ip = this.ip;
         String command = this.command;
         Function1 callback = this.callback;
         // No response means the call failed. A timeout is treated as transient, while any other
         // exception, including a null one, reports the device as gone.
         if (response == null) {
            if (!(exception instanceof SocketTimeoutException)) {
               RemoteController.dispatchEvent(ip, DeviceCommand.EventType.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null);
            }

            Logger2 logger = Logger2.INSTANCE;
            String message = "cmd= " + command + " failed! ";
            logger.getClass();
            logger.error("HttpsRemoteController", message, exception);
            if (callback != null) {
               callback.invoke(Boolean.FALSE);
            }

            return Unit.INSTANCE;
         }

         // isSuccessful covers codes 200 through 299, and such a response is closed without its
         // body being read.
         boolean successful = response.isSuccessful();
         int code = response.code();
         if (successful) {
            response.close();
            Logger2 logger = Logger2.INSTANCE;
            String message = "cmd= " + command + " success! response=" + code;
            logger.getClass();
            logger.info("HttpsRemoteController", message);
            if (callback != null) {
               callback.invoke(Boolean.TRUE);
            }

            return Unit.INSTANCE;
         }

         // Example: a 403 whose body reads "Unauthorized token" matches case-insensitively and
         // disconnects the device. A 403 with any other text, or a 500, only yields false.
         if (code == 403) {
            ResponseBody body = response.body();
            if (body != null) {
               String text = body.string();
               if (text != null && StringsKt.contains(text, "unauthorized", true)) {
                  RemoteController.dispatchEvent(ip, DeviceCommand.EventType.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null);
               }
            }
         }

         response.close();
         if (callback != null) {
            callback.invoke(Boolean.FALSE);
         }

         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         // Whatever was thrown reaches the caller unchanged, including an IOException raised while
         // reading the body.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
