package remote.market.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.dalvevan.lg.remote.R;
import com.google.firebase.provider.FirebaseInitProvider;
import testing.UntilKt;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Remote config as the Application starts it: the packaged defaults serve reads, the fetch is told. */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

  @Test
  public void defaultsServeReadsAndAFailedFetchIsReported() throws Exception {
    // The Application has started remote config with its defaults; a fetch asked for again is
    // reported to the listeners.
    List<Boolean> results = new ArrayList<>();
    ConfigManager.INSTANCE.registerOnFetchResultListener(results::add);
    ConfigManager.INSTANCE.refreshConfig();
    UntilKt.until("the fetch result", () -> !results.isEmpty());
    assertEquals(10L, ConfigManager.INSTANCE.getLong("lg_remote_app_open_duration"));
    assertEquals("", ConfigManager.INSTANCE.getString("no_such_key"));
    assertEquals(List.of(false), results);
    assertFalse(ConfigManager.INSTANCE.isConfigUpdateSuccess());
  }
}
