package dramerex;

public interface ServiceDefaults extends ServiceContract {
    /**
     * These defaults do nothing and return Unit, so implementers override only what they need.
     */
    default Object defaultSettings(coroutines.Continuation2 continuation) {
        return runtime.Unit.INSTANCE;
    }

    default runtime.Unit defaultPolicy(triggers.Trigger trigger) {
        return runtime.Unit.INSTANCE;
    }

    default runtime.Unit defaultHandler(triggers.Trigger trigger) {
        return runtime.Unit.INSTANCE;
    }
}
