package app.cast.analytics;

import kotlin.jvm.functions.Function0;

import app.stream.StreamServerManager;

/**
 * {@link Function0} that creates a {@link StreamServerManager} (the local media server) from the
 * owner's context and the captured id.
 */
public final class MediaFactoryProvider implements Function0 {
    public final CastAppContext context;
    public final int subclassId;

    public MediaFactoryProvider(final CastAppContext context, final int subclassId) {
        this.context = context;
        this.subclassId = subclassId;
    }

    @Override
    public Object invoke() {
        return new StreamServerManager(context.getApplication(), subclassId);
    }
}
