/*
 * Wraps a release action or a blocking wait as a Kotlin no-argument function, chosen by the
 * integer kind fixed at construction. Both branches return Unit.
 */
package app.dispatch;

import sync.Gates;

/**
 * Kind 0 releases the ActionHandle. Any other kind blocks on the gate.
 */
public final class AwaitCallable implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object payload;

    public AwaitCallable(int n, Object object) {
        this.kind = n;
        this.payload = object;
    }

    @Override
    public final Object invoke() {
        // Function0.invoke declares no checked exceptions, so anything thrown by release or await
        // is caught here and rethrown unchanged through sneakyThrow.
        try {
            switch (this.kind) {
                case 0:
                    ((ActionHandle) this.payload).release();
                    return kotlin.Unit.INSTANCE;
                default:
                    ((Gates.Gate) this.payload).latch.await();
                    return kotlin.Unit.INSTANCE;
            }
        } catch (Throwable undeclared) {
            // sneakyThrow never returns normally; the throw keyword only satisfies the compiler's
            // return-path check.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
