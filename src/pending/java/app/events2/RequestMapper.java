/*
 * A Function that takes a Record.Request and returns a new BridgeData whose provider's tracker
 * holds that request. The stored BridgeData is only read, and every other field is copied from it
 * through builders.
 */
package app.events2;

import java.util.function.Function;

import model.BridgeData;
import model.CastPlaybackTracker;
import model.ProviderData;
import model.Record;

/**
 * 受け取ったリクエストを設定したブリッジデータを新たに作成する関数です。
 */
public final class RequestMapper implements Function {

    public final BridgeData bridge;

    /**
     * コンストラクタです。
     * @param bridgeData ブリッジデータです。
     */
    public RequestMapper(final BridgeData bridgeData) {
        super();

        this.bridge = bridgeData;
    }

    @Override
    public final Object apply(final Object anyObj) {

        // Any other input type throws ClassCastException.
        final Record.Request request = (Record.Request)anyObj;
        final BridgeData bridgeData = this.bridge;

        final BridgeData.Builder builder = new BridgeData.Builder(bridgeData);
        final Record.Entry.Section.Provider provider = bridgeData.provider;

        final ProviderData.Builder osBuilder1 = provider.toBuilder();
        final CastPlaybackTracker.Builder osBuilder2 = provider.getTracker().newBuilder();
        osBuilder2.request = request;
        // Values are rebuilt from the inside out, tracker then provider then bridge, because each
        // builder needs the inner value already built.
        osBuilder1.tracker = osBuilder2.build();
        builder.provider = osBuilder1.build();
        return builder.build();
    }
}
