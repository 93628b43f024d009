/*
 * Gives access to adapter statuses, keyed by a String, as one map.
 */
package ads.status;

import com.google.android.libraries.ads.mobile.sdk.initialization.AdapterStatus;
import java.util.Map;

/**
 * 每个适配器封装状态与拓展信息
 */
public interface AdapterStatusProvider {

    Map<String, AdapterStatus> getAdapterStatusMap();
}
