/*
 * Builds a small set of value suppliers around one script handler and a registry. The script
 * handler is wrapped once in a holder that the header, body and pipeline suppliers all share. The
 * header and body suppliers are two bindings over the same holder and request handler supplier,
 * differing only in the last int argument (1 versus 0). The router supplier combines those three,
 * so it has to be assigned after them.
 */
package injection;

import combine.CombinedSupplier;

import webkit.support.ConsentConfig;

import routes.RouteTable;

import requests.Binding;
import requests.BodyProvider;
import requests.RequestHandler;
import requests.RequestHandlerFactory;

import scripting.ScriptHandlerWrapper;

import headers.HeaderProvider;

import inject.ValueSupplier;

import javascript.ScriptHandlerImpl;

import provision.ScriptHandlerHolder;
import provision.Suppliers;

public final class Component {

    public final Component self = this;

    public final Registry2 registry;

    public final ScriptHandlerHolder provider;

    public final ValueSupplier<RequestHandler> handlerSupplier;

    public final ValueSupplier<HeaderProvider> headerSupplier;

    public final ValueSupplier<BodyProvider> bodySupplier;

    public final ValueSupplier<ScriptHandlerWrapper> pipelineSupplier;

    public final ValueSupplier<RouteTable> routerSupplier;

    public Component(final Registry2 registry, final ScriptHandlerImpl javascript) {
        this.registry = registry;
        this.provider = ScriptHandlerHolder.of(javascript);
        this.handlerSupplier = Suppliers.of(RequestHandlerFactory.Holder.instance);
        this.headerSupplier = Suppliers.of(new Binding(this.provider, this.handlerSupplier, 1));
        this.bodySupplier = Suppliers.of(new Binding(this.provider, this.handlerSupplier, 0));
        this.pipelineSupplier = Suppliers.of(new ConsentConfig(4, this.provider));
        this.routerSupplier = Suppliers.of(new CombinedSupplier(this.headerSupplier, this.bodySupplier,
                this.pipelineSupplier));
    }

}
