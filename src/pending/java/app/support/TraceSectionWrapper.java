/*
 * Wraps a component's factory so each create call is recorded as an Android trace section named by
 * traceName, while the real work is delegated to the component's interceptor.
 */
package app.support;

import android.os.Trace;

import components.Component;
import components.ComponentContainer;
import components.ComponentFactory;

public final class TraceSectionWrapper implements ComponentFactory {
    public final Object traceName;
    public final Object delegate;

    public TraceSectionWrapper(Object traceName, Object delegate) {
        this.traceName = traceName;
        this.delegate = delegate;
    }

    @Override
    public Object create(ComponentContainer container) {
        String name = (String) this.traceName;
        Component wrapped = (Component) this.delegate;
        try {
            Trace.beginSection(name);
            return wrapped.interceptor.create(container);
        } finally {
            // Placed in finally so the section is closed even when the delegate throws, keeping
            // begin and end paired on this thread.
            Trace.endSection();
        }
    }
}
