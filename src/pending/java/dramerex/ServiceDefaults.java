/*
 * Supplies no-op defaults for ServiceContract: each method ignores its argument and returns
 * kotlin.Unit.
 */
package dramerex;

public interface ServiceDefaults extends ServiceContract {
    default Object defaultSettings(coroutines.Continuation2 continuation) {
        return kotlin.Unit.INSTANCE;
    }

    default kotlin.Unit defaultPolicy(triggers.Trigger trigger) {
        return kotlin.Unit.INSTANCE;
    }

    default kotlin.Unit defaultHandler(triggers.Trigger trigger) {
        return kotlin.Unit.INSTANCE;
    }
}
