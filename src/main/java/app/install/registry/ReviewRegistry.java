package app.install.registry;

import android.os.Process;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class ReviewRegistry {


  /**
   * Raw map created once when the class loads, with no synchronization; nothing here adds entries.
   */
  public static final HashMap registry;

  static {
    // Both expressions are evaluated only for their side effects; the results are unused.
    new HashSet(Arrays.asList("native", "unity"));
    registry = new HashMap();
    ("UID: [" + Process.myUid() + "]  PID: [" + Process.myPid() + "] ")
        .concat("PlayCoreVersion");
  }

}
