/*
 * Adapts a platform response header block to the Chromium UrlResponseInfo.HeaderBlock type. The
 * list and map views are fetched from the wrapped block on every call, and nothing else is stored
 * here.
 */
package cronet.compat;

import android.net.http.HeaderBlock;

import java.util.List;
import java.util.Map;

import org.chromium.net.UrlResponseInfo;

public final class HeaderBlockAdapter extends UrlResponseInfo.HeaderBlock {
    public final HeaderBlock block;

    public HeaderBlockAdapter(HeaderBlock block) {
        this.block = block;
    }

    @Override
    public final List<Map.Entry<String, String>> getAsList() {
        return this.block.getAsList();
    }

    @Override
    public final Map<String, List<String>> getAsMap() {
        return this.block.getAsMap();
    }
}
