package ads.response2

import com.google.android.gms.common.annotation.KeepForSdk

/**
 * Base class for error code objects.
 */
@KeepForSdk abstract class ErrorCodeBase<CodeT>
