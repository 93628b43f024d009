/*
 * Runs one of two jobs picked by a type code, casting the payload to match. Code 0 fetches a token
 * from a service channel. Any other code runs an initializer, then runs the init-method provider's
 * three steps under its lock while a timer records the outcome.
 */
package dramerex;

import java.util.concurrent.Callable;

public final class SwitchedTask implements Callable {
    public final int taskType;
    public final Object payload;

    public SwitchedTask(int type, Object value) {
        this.taskType = type;
        this.payload = value;
    }

    @Override
    public final Object call() {
        switch (this.taskType) {
            case 0:
                TokenService service = (TokenService) this.payload;
                Token responseWindow = service.channel.fetch(1);
                // When fetch returns null, callers get Token.empty() instead.
                return responseWindow != null ? responseWindow : Token.empty();
            default:
                InitHolder holder = (InitHolder) this.payload;
                Initializer initializer = (Initializer) holder.initializerRef.get();
                initializer.initialize();

                FallbackInitMethodProvider method = (FallbackInitMethodProvider) ((InitMethodProvider) holder.managerRef.get());
                // The lock keeps these steps and the ready flag from interleaving with other code
                // synchronized on this provider.
                synchronized (method) {
                    SessionState provider = method.state;
                    EventId event = EventId.EVENT_ID_FALLBACK_INIT_METHOD_PROVIDER;
                    EventTimer timer = new EventTimer(event, provider.sessionId, provider.sessionKey);
                    try {
                        timer.begin();
                        method.prepare();
                        method.start();
                        method.finish();
                        // The flag is set only when prepare, start and finish all return without
                        // throwing.
                        method.ready = true;
                    } catch (InitException throwable) {
                        timer.fail(throwable);
                    } catch (Throwable throwable) {
                        timer.fail(throwable);
                        throw throwable;
                    } finally {
                        timer.end();
                    }
                }
                return null;
        }
    }
}
