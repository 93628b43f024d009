/*
 * Issues one of two requests to a device address through HttpClient2. Case 0 sends a play command
 * over HTTPS on port 8080 with a JSON content type, the client token cached for jToken and
 * RemoteController.lastMessage as the API key, and hands the response to a DispatchFunction. Any
 * other selector first reports CONNECTING for the host, then requests the FireTVRemote path over
 * plain HTTP on port 8009.
 */
package app.remote3;

import app.callback.MultiCaseLambda;
import app.device.DeviceCommand;
import app.device.DeviceStatus;
import app.dispatch6.DispatchFunction;
import app.ui4.Logger2;

import com.common.impl.amazon.https.TokenCache;

import oO00OOoo.OooOO0o_2;

import oO00Oo00.OooOoo_2;

/**
 * 命令包装。根据 selector 决定任务执行逻辑：
 * selector=0: 发送播放命令请求
 * 其他: 连接设备请求
 */
public final class DeviceConnectTask implements Runnable {
    private final int selector;
    private final String host;
    private final String jToken;

    public DeviceConnectTask(String host, String jToken, int selector) {
        this.selector = selector;
        this.host = host;
        this.jToken = jToken;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String host = this.host;
        String jToken = this.jToken;
        switch (selector) {
            case 0:
                Logger2 logger = Logger2.INSTANCE;
                logger.d("HttpsRemoteController", "sendPlay ip=".concat(String.valueOf(host)));
                // host is spliced into the URL without checks, so a null host yields the text null
                // in both the log line and the URL.
                HttpClient2.INSTANCE.request(false, "https://" + host + ":8080/v1/media?action=play", OooOoo_2.OoooO00((OooOO0o_2<String, String>[]) new OooOO0o_2[]{new OooOO0o_2<>("Content-Type", "application/json"), new OooOO0o_2<>("x-client-token", TokenCache.INSTANCE.getToken(jToken)), new OooOO0o_2<>("x-api-key", RemoteController.lastMessage)}), null, new DispatchFunction(2, host));
                return;
            default:
                // The CONNECTING status is dispatched before the request is issued, so listeners
                // see it before any response arrives.
                RemoteController.dispatchEvent(host, DeviceCommand.EventType.DEVICE_STATUS, DeviceStatus.CONNECTING, null);
                StringBuilder sb = new StringBuilder("http://");
                sb.append(host);
                sb.append(":8009/apps/FireTVRemote");
                // No headers or body are passed; the response goes to a MultiCaseLambda built with
                // case 9, host and jToken.
                HttpClient2.INSTANCE.request(false, sb.toString(), null, null, new MultiCaseLambda(9, host, jToken));
                return;
        }
    }
}
