/*
 * Runs one of five actions, chosen by selector, on three stored objects. Case 0 asks a device over
 * HTTPS on port 8080 for its FireTV info, sending the cached client token and
 * RemoteController.lastMessage as API key, and wraps the caller's Function1 in a TaskInvoker to
 * receive the response. The other cases forward the three objects, cast positionally, to static
 * methods of the ad and WebRTC libraries.
 */
package app.remote3;

import android.content.Context;
import android.view.ViewGroup;

import com.common.impl.amazon.https.TokenCache;
import com.inmobi.media.Jq;
import com.inmobi.media.Z3;
import com.inmobi.media.core.config.models.AdConfig;
import com.inmobi.media.qq;
import com.vungle.ads.internal.g1;
import com.vungle.ads.internal.util.q;
import com.vungle.ads.internal.util.t;

import java.util.concurrent.CountDownLatch;

import org.webrtc.EglRenderer;

import app.dispatch5.TaskInvoker;

import app.ui4.Logger2;

import oO00OOoo.OooOO0o_2;

import oO00Oo00.OooOoo_2;

/**
 * 远程动作任务。根据 selector 决定任务执行逻辑：
 * selector=0: 请求设备信息以检查是否支持音量控制，结果交给回调
 * selector=1: Z3.a
 * selector=2: qq.a
 * selector=3: q.a
 * 其他: EglRenderer.OooO0oo
 */
public final class RemoteActionTask implements Runnable {
    private final int selector;
    private final Object first;
    private final Object second;
    private final Object third;

    /**
     * selector is the third constructor argument while the objects come first, second and fourth;
     * each case casts them in that stored order.
     */
    public RemoteActionTask(Object obj, Object obj2, int i, Object obj3) {
        this.selector = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (selector) {
            case 0:
                Logger2 logger = Logger2.INSTANCE;
                String str = (String) this.first;
                // The dollar sign is printed literally, since Java does not interpolate strings.
                logger.d("HttpsRemoteController", "check volume support, ip= $".concat(String.valueOf(str)));
                // Unlike the play request, this passes true as the first argument and adds
                // charset=utf-8 to the content type; the second object is the key for
                // TokenCache.getToken and the third must be a Function1.
                HttpClient2.INSTANCE.request(true, "https://" + str + ":8080/v1/FireTV", OooOoo_2.OoooO0((OooOO0o_2<String, String>[]) new OooOO0o_2[]{new OooOO0o_2<>("Content-Type", "application/json; charset=utf-8"), new OooOO0o_2<>("x-client-token", TokenCache.INSTANCE.getToken((String) this.second)), new OooOO0o_2<>("x-api-key", RemoteController.lastMessage)}), null, new TaskInvoker(6, (kotlin.jvm.functions.Function1) this.third));
                return;
            case 1:
                Z3.a((Z3) this.first, (ViewGroup) this.second, (Jq) this.third);
                return;
            case 2:
                qq.a((AdConfig.WebAssetCacheConfig) this.first, (qq) this.second, (Context) this.third);
                return;
            case 3:
                // The third object is cast to g1 and then to Function1, so it must be both.
                q.a((String) this.first, (t) this.second, (kotlin.jvm.functions.Function1) ((g1) this.third));
                return;
            default:
                // Every selector other than 0 to 3 lands here.
                EglRenderer.OooO0oo((EglRenderer) this.first, (CountDownLatch) this.second, (EglRenderer.RenderListener) this.third);
                return;
        }
    }
}
