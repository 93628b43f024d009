package com.dalvevan.lg.remote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.cast.devices.ConnectedDeviceHolder;
import app.connect.ConnectDialog;
import app.tasks.ConnectionManager;
import app.pin.PinDialogs;
import com.dalvevan.lg.remote.presentation.shell.MainActivity;
import testing.ComposeNodes;
import tutorial.TutorialStateHolder;
import testing.SpinsKt;
import testing.TapKt;
import testing.UntilKt;
import testing.WifiKt;
import testing.StandInWebOsTv;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Not a test: the README's start command. Starts the app under Robolectric from the manifest's launcher
 * activity, follows the activities that it starts, writes a PNG of the last screen (-Dscreenshot, default
 * target/screen.png) and prints the texts that it shows. With -Dtv=PIN it also starts the stand-in webOS
 * TV on 127.0.0.1 (showing that PIN), points discovery at it and, as a returning user (the tutorial done),
 * connects to it from the main screen as a user does: the Remote tab's label, the picker's search, a tap
 * on the TV, the PIN typed; the TV prints each command that reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

  @Test
  public void launch() throws Exception {
    String pin = System.getProperty("tv");
    StandInWebOsTv tv = pin == null ? null : new StandInWebOsTv(pin, "Stand-in LG TV").start().pointDiscoveryHere();
    try {
      launch(tv);
    } finally {
      if (tv != null) {
        ShadowChoreographer.setPaused(false);
        tv.stop();
        System.clearProperty("ssdp.port");
        System.clearProperty("webos.port");
      }
    }
  }

  private void launch(StandInWebOsTv tv) throws Exception {
    Context context = ApplicationProvider.getApplicationContext();
    if (tv != null) {
      TutorialStateHolder.Companion.getState().getPreferences().edit().putBoolean("completed", true).apply();
      // The phone is on Wi-Fi (the TV's network).
      WifiKt.joinWifi();
      ConnectionManager.INSTANCE.updateWifiState();
    }
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(context.getPackageName());
    ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
    intent.setClassName(context, launcher.activityInfo.name);
    Activity activity = null;
    for (int hop = 0; intent != null && hop < 5; hop++) {
      System.out.println("start: " + intent.getComponent().getClassName());
      @SuppressWarnings("unchecked")
      Class<? extends Activity> type =
          (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      activity = Robolectric.buildActivity(type, intent).setup().get();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
      if (tv != null && activity instanceof MainActivity) {
        // The main screen, with the TV connected, is the screen shown (not the paywall it opens).
        connect((MainActivity) activity, tv);
        break;
      }
      intent = shadowOf(activity).getNextStartedActivity();
      if (intent != null && intent.getComponent() == null) {
        intent = null;
      }
    }
    View root = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
        Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File file = new File(System.getProperty("screenshot", "target/screen.png"));
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screen: " + activity.getClass().getName() + " -> " + file.getAbsolutePath());
    printTexts(root);
    // The Compose screens' texts, read through their semantics.
    for (String text : new testing.ComposeNodes(root).texts()) {
      System.out.println("text: " + text);
    }
  }

  /** Connects to [tv] from the Remote tab's label, as in ConnectFlowTest (frames held while the picker spins). */
  private static void connect(MainActivity main, StandInWebOsTv tv) throws Exception {
    Fragment remote = main.findTabFragment(MainActivity.Tab.REMOTE);
    ComposeNodes page = new ComposeNodes(remote.requireView());
    SpinsKt.holdFrames();
    page.click(main.getString(R.string.tap_to_connect));
    UntilKt.untilNextFrames("the stand-in TV listed", () -> listedRow(main, tv) != null);
    ConnectDialog picker = (ConnectDialog) main.getSupportFragmentManager().findFragmentByTag("ConnectDialog");
    TapKt.tap(listedRow(main, tv));
    UntilKt.untilNextFrames("the PIN dialog", () -> PinDialogs.INSTANCE.getCurrent() != null
        && PinDialogs.INSTANCE.getCurrent().getDialog() != null && PinDialogs.INSTANCE.getCurrent().getDialog().isShowing());
    PinDialogs.INSTANCE.getCurrent().getBinding().etPin.setText(tv.getPin());
    TapKt.tap(PinDialogs.INSTANCE.getCurrent().getBinding().tvOk);
    UntilKt.untilNextFrames("connected", () -> ConnectedDeviceHolder.isConnected());
    System.out.println("connected: " + ConnectedDeviceHolder.getConnectedDevice().getName());
    // The picker closes; the frames stay held (the screens' endless animations would run the clock on).
    SpinsKt.stopSpins(picker.getView());
    picker.dismissAllowingStateLoss();
    for (int i = 0; i < 60; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
    }
  }

  /** The picker's row that shows [tv], or null while the picker or the row is not there. */
  private static View listedRow(MainActivity main, StandInWebOsTv tv) {
    ConnectDialog picker = (ConnectDialog) main.getSupportFragmentManager().findFragmentByTag("ConnectDialog");
    if (picker == null || picker.getBinding() == null) {
      return null;
    }
    RecyclerView rv = picker.getBinding().rvDeviceList;
    for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
      RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
      TextView name = holder == null ? null : holder.itemView.findViewById(R.id.tv_device_name);
      if (name != null && tv.getName().contentEquals(name.getText())) {
        return holder.itemView;
      }
    }
    return null;
  }

  private static void printTexts(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("text: " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
