package app.fonts;

import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/** Abstract model for a prewarm request. */
public abstract class HsdpPrewarmRequestBase {

  /** Returns package name of target app to be prewarmed. */
  @NonNull
  public abstract String getTargetAppPackageName();

  /** Returns referrer of the prewarm request. */
  @NonNull
  public abstract String getReferrer();

  /** Returns a map of extra query parameters. */
  @NonNull
  public abstract Map<String, String> getExtraQueryParams();

  /** Returns the window token of the window that initiates the prewarm request. */
  @Nullable
  public abstract IBinder getWindowToken();
}
