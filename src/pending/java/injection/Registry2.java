/*
 * Wires a graph of value suppliers in one constructor. Most fields wrap a factory's static holder
 * instance, while four composite suppliers (connection, pipeline, chain and stage) are built from
 * suppliers assigned earlier in the same constructor. Each composite also receives a config
 * supplier that lives only in a local variable, so no field exposes it. Two suppliers are shared
 * across composites: the session supplier feeds both the connection and the pipeline, and the sink
 * supplier feeds both the chain and the stage. The assignment order therefore follows the
 * dependency order and has to be kept.
 */
package injection;

import com.google.android.gms.internal.measurement.o000o0O_2;

import session.Session;
import session.SessionFactory;

import chain.Chain;
import chain.ChainConfig;
import chain.ChainImpl;
import chain.Encoding;
import chain.EncodingFactory;
import chain.Filter;
import chain.FilterFactory;
import chain.Mapper;
import chain.MapperFactory;
import chain.Parser;
import chain.ParserFactory;
import chain.Renderer;
import chain.RendererFactory;
import chain.Resolver;
import chain.ResolverFactory;
import chain.Source;
import chain.SourceFactory;
import chain.Transformer;
import chain.TransformerFactory;
import chain.Validator;
import chain.ValidatorFactory;

import pipeline.Dispatcher;
import pipeline.DispatcherFactory;
import pipeline.Packet;
import pipeline.PacketFactory;
import pipeline.PacketReader;
import pipeline.PacketReaderFactory;
import pipeline.PacketWriter;
import pipeline.PacketWriterFactory;
import pipeline.Pipeline;
import pipeline.PipelineConfig;
import pipeline.PipelineImpl;
import pipeline.Relay;
import pipeline.RelayFactory;
import pipeline.Socket;
import pipeline.SocketFactory;
import pipeline.Stream;
import pipeline.StreamFactory;
import pipeline.Tunnel;
import pipeline.TunnelFactory;

import connection.Auth;
import connection.AuthFactory;
import connection.Client;
import connection.ClientFactory;
import connection.Connection;
import connection.ConnectionHandler;
import connection.ConnectionHandlerFactory;
import connection.ConnectionImpl;
import connection.Cookie;
import connection.CookieFactory;
import connection.Frame;
import connection.FrameDecoder;
import connection.FrameEncoder;
import connection.FrameEncoderFactory;
import connection.FrameFactory;
import connection.Route;
import connection.RouteFactory;
import connection.Server;
import connection.ServerFactory;
import connection.SettingsFactory;

import sink.Sink;
import sink.SinkFactory;

import stage.Aggregator;
import stage.AggregatorFactory;
import stage.Collector;
import stage.CollectorFactory;
import stage.Emitter;
import stage.EmitterFactory;
import stage.Grouper;
import stage.GrouperFactory;
import stage.Merger;
import stage.MergerFactory;
import stage.Reducer;
import stage.ReducerFactory;
import stage.RouteConfig;
import stage.Splitter;
import stage.SplitterFactory;
import stage.Stage;
import stage.StageImpl;

import transport.Transport;
import transport.TransportFactory;

import inject.ValueSupplier;

import provision.Suppliers;

import websocket.HandlerFactory;
import websocket.WebSocketFrameHandler;

/**
 * Every supplier is a public final field assigned exactly once in the constructor, so the wiring
 * cannot be changed after construction.
 */
public final class Registry2 implements RegistryProvider {

    /**
     * Refers back to this same object; field initializers run before the constructor body, so it
     * is set before any supplier is.
     */
    public final Registry2 self = this;

    public final ValueSupplier<Frame> frameSupplier;

    public final ValueSupplier<FrameDecoder> decoderSupplier;

    public final ValueSupplier<FrameEncoder> encoderSupplier;

    public final ValueSupplier<Client> clientSupplier;

    public final ValueSupplier<Server> serverSupplier;

    public final ValueSupplier<ConnectionHandler> handlerSupplier;

    public final ValueSupplier<Auth> authSupplier;

    public final ValueSupplier<Cookie> cookieSupplier;

    public final ValueSupplier<Session> sessionSupplier;

    public final ValueSupplier<Route> routeSupplier;

    public final ValueSupplier<Connection> connectionSupplier;

    public final ValueSupplier<PacketReader> packetReaderSupplier;

    public final ValueSupplier<PacketWriter> packetWriterSupplier;

    public final ValueSupplier<Dispatcher> dispatcherSupplier;

    public final ValueSupplier<Tunnel> tunnelSupplier;

    public final ValueSupplier<Relay> relaySupplier;

    public final ValueSupplier<Socket> socketSupplier;

    public final ValueSupplier<Stream> streamSupplier;

    public final ValueSupplier<Packet> packetSupplier;

    public final ValueSupplier<Pipeline> pipelineSupplier;

    public final ValueSupplier<Encoding> encodingSupplier;

    public final ValueSupplier<Mapper> mapperSupplier;

    public final ValueSupplier<Resolver> resolverSupplier;

    public final ValueSupplier<Validator> validatorSupplier;

    public final ValueSupplier<Transformer> transformerSupplier;

    public final ValueSupplier<Filter> filterSupplier;

    public final ValueSupplier<Parser> parserSupplier;

    public final ValueSupplier<Renderer> rendererSupplier;

    public final ValueSupplier<Sink> sinkSupplier;

    public final ValueSupplier<Source> sourceSupplier;

    public final ValueSupplier<Chain> chainSupplier;

    public final ValueSupplier<Aggregator> aggregatorSupplier;

    public final ValueSupplier<Merger> mergerSupplier;

    public final ValueSupplier<Splitter> splitterSupplier;

    public final ValueSupplier<Grouper> grouperSupplier;

    public final ValueSupplier<Reducer> reducerSupplier;

    public final ValueSupplier<Emitter> emitterSupplier;

    public final ValueSupplier<Collector> collectorSupplier;

    public final ValueSupplier<Stage> stageSupplier;

    public final ValueSupplier<Transport> transportSupplier;

    public final ValueSupplier<WebSocketFrameHandler> webSocketSupplier;

    /**
     * Takes no arguments; every leaf supplier starts from a factory's static Holder.instance, so
     * separate Registry2 objects start from the same factory instances.
     */
    public Registry2() {
        // Assigned first because the decoder on the next line is built from it, and the connection
        // composite takes it again.
        this.frameSupplier = Suppliers.of(FrameFactory.Holder.instance);
        // The only supplier outside the four composites that is built from another supplier rather
        // than from a factory holder.
        this.decoderSupplier = Suppliers.of(new o000o0O_2(this.frameSupplier));
        this.encoderSupplier = Suppliers.of(FrameEncoderFactory.Holder.instance);
        this.clientSupplier = Suppliers.of(ClientFactory.Holder.instance);
        this.serverSupplier = Suppliers.of(ServerFactory.Holder.instance);
        this.handlerSupplier = Suppliers.of(ConnectionHandlerFactory.Holder.instance);
        this.authSupplier = Suppliers.of(AuthFactory.Holder.instance);
        this.cookieSupplier = Suppliers.of(CookieFactory.Holder.instance);
        // Shared: this supplier goes to the connection below and again to the pipeline later.
        this.sessionSupplier = Suppliers.of(SessionFactory.Holder.instance);
        this.routeSupplier = Suppliers.of(RouteFactory.Holder.instance);
        // Settings feed only the connection and are kept in a raw-typed local, so no field exposes
        // them.
        final ValueSupplier settings = Suppliers.of(SettingsFactory.Holder.instance);
        // Takes eleven suppliers, all assigned above; moving any of those assignments below this
        // line would hand over a field that is not yet set.
        this.connectionSupplier = Suppliers.of(new ConnectionImpl(this.decoderSupplier, this.frameSupplier,
                this.encoderSupplier, this.clientSupplier, this.serverSupplier, this.handlerSupplier, this.authSupplier,
                this.cookieSupplier, this.sessionSupplier, this.routeSupplier, settings));
        this.packetReaderSupplier = Suppliers.of(PacketReaderFactory.Holder.instance);
        this.packetWriterSupplier = Suppliers.of(PacketWriterFactory.Holder.instance);
        this.dispatcherSupplier = Suppliers.of(DispatcherFactory.Holder.instance);
        this.tunnelSupplier = Suppliers.of(TunnelFactory.Holder.instance);
        this.relaySupplier = Suppliers.of(RelayFactory.Holder.instance);
        this.socketSupplier = Suppliers.of(SocketFactory.Holder.instance);
        this.streamSupplier = Suppliers.of(StreamFactory.Holder.instance);
        this.packetSupplier = Suppliers.of(PacketFactory.Holder.instance);
        // Like the settings, the pipeline config exists only as a local passed to the pipeline
        // composite.
        final ValueSupplier pipeline = Suppliers.of(PipelineConfig.Holder.instance);
        // Ten suppliers: the eight assigned in the block just above, then the session supplier
        // from the connection block, then the local config.
        this.pipelineSupplier = Suppliers.of(new PipelineImpl(this.packetReaderSupplier, this.packetWriterSupplier, 
                this.dispatcherSupplier, this.tunnelSupplier, this.relaySupplier, this.socketSupplier,
                this.streamSupplier, this.packetSupplier, this.sessionSupplier, pipeline));
        this.encodingSupplier = Suppliers.of(EncodingFactory.Holder.instance);
        this.mapperSupplier = Suppliers.of(MapperFactory.Holder.instance);
        this.resolverSupplier = Suppliers.of(ResolverFactory.Holder.instance);
        this.validatorSupplier = Suppliers.of(ValidatorFactory.Holder.instance);
        this.transformerSupplier = Suppliers.of(TransformerFactory.Holder.instance);
        this.filterSupplier = Suppliers.of(FilterFactory.Holder.instance);
        this.parserSupplier = Suppliers.of(ParserFactory.Holder.instance);
        this.rendererSupplier = Suppliers.of(RendererFactory.Holder.instance);
        // Used twice: by the chain composite below and later by the stage composite.
        this.sinkSupplier = Suppliers.of(SinkFactory.Holder.instance);
        this.sourceSupplier = Suppliers.of(SourceFactory.Holder.instance);
        // A local config used only by the chain composite.
        final ValueSupplier chain = Suppliers.of(ChainConfig.Holder.instance);
        // Eleven suppliers: the ten assigned from encoding through source, in that order, followed
        // by the local chain config.
        this.chainSupplier = Suppliers.of(new ChainImpl(this.encodingSupplier, this.mapperSupplier,
                this.resolverSupplier, this.validatorSupplier, this.transformerSupplier, this.filterSupplier,
                this.parserSupplier, this.rendererSupplier, this.sinkSupplier, this.sourceSupplier, chain));
        this.aggregatorSupplier = Suppliers.of(AggregatorFactory.Holder.instance);
        this.mergerSupplier = Suppliers.of(MergerFactory.Holder.instance);
        this.splitterSupplier = Suppliers.of(SplitterFactory.Holder.instance);
        this.grouperSupplier = Suppliers.of(GrouperFactory.Holder.instance);
        this.reducerSupplier = Suppliers.of(ReducerFactory.Holder.instance);
        this.emitterSupplier = Suppliers.of(EmitterFactory.Holder.instance);
        this.collectorSupplier = Suppliers.of(CollectorFactory.Holder.instance);
        // A local config used only by the stage composite.
        final ValueSupplier route = Suppliers.of(RouteConfig.Holder.instance);
        // Nine arguments: the seven stage suppliers above, then the local route config, then the
        // sink supplier from the chain block; unlike the other three composites, the config is not
        // the last argument here.
        this.stageSupplier = Suppliers.of(new StageImpl(this.aggregatorSupplier, this.mergerSupplier,
                this.splitterSupplier, this.grouperSupplier, this.reducerSupplier, this.emitterSupplier,
                this.collectorSupplier, route, this.sinkSupplier));
        // The transport and web socket suppliers take no other supplier, and nothing in this
        // constructor depends on them.
        this.transportSupplier = Suppliers.of(TransportFactory.Holder.instance);
        // Its factory creates a new WebSocketFrameHandler on each get call.
        this.webSocketSupplier = Suppliers.of(HandlerFactory.Holder.instance);
    }

}
