package app.remote2;

import app.ui4.MainThread;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * 可调用委托逻辑。根据 selector 决定参数分发：
 * selector=0: on a result other than -1 calls drainCommandQueue with host and jToken,
 * otherwise drops the queued text after 200 ms
 * otherwise: when the result is true, sends a back key-up command with host and jToken
 */
public final class RemoteKeyCallback implements Function1<Object, Unit> {
    private final int selector;
    private final String host;
    private final String jToken;

    public RemoteKeyCallback(String host, String jToken, int selector) {
        this.selector = selector;
        this.host = host;
        this.jToken = jToken;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        String keyHost = this.host;
        String token = this.jToken;
        switch (selector) {
            case 0:
                Integer num = (Integer) obj;
                // Only -1 takes the cleanup path. Every other result, including 0, drains the
                // queued commands for this host and token.
                if (-1 == num.intValue()) {
                    // The cleanup runs on the main handler 200 ms later, not within this call.
                    // WebMirrorCleanupTask (a merged class), case 5: the queued text is dropped.
                    MainThread.mainHandler.postDelayed(() -> {
                        FireTvController.INSTANCE.getPendingCommands().clear();
                        FireTvController.INSTANCE.setPendingBackspaces(0);
                        FireTvController.INSTANCE.setSending(false);
                        FireTvController.INSTANCE.setTextInputBusy(false);
                    }, 200L);
                } else {
                    FireTvController.INSTANCE.drainCommandQueue(keyHost, token);
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Only true sends the back key-up. A null obj throws on unboxing.
                if (((Boolean) obj).booleanValue()) {
                    RemoteController.INSTANCE.sendMediaCommand(keyHost, token, "{\"keyAction\":{\"keyActionType\":\"keyUp\"},\"direction\":\"back\"}", null);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
