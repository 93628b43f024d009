/*
 * Callback that receives an AdapterStatusProvider once adapter status is available.
 */
package ads.status;

/**
 * 适配器状态回调
 */
public interface AdapterStatusCallback {
    void onAdapterStatus(AdapterStatusProvider provider);

}
