/*
 * Packs six unrelated callbacks into one class, and the variant chosen at construction decides how
 * both arguments are cast and what runs. Variants 0 to 3 are composable bodies drawing the
 * controller screen, a message dialog, a rotated refresh icon and the main tab bar. Variant 4
 * handles the result of a token check over HTTP, and any other variant forwards to Ub.a. The
 * captured object must have the type its variant casts to, or invoke throws ClassCastException.
 */
package app.remote.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.cast.dispatch.DispatchThunk;
import app.compose.content.MainTabBarKt;
import app.core2.IconImageKt;
import app.functions.FloatProvider;
import app.functions2.MutableState;
import app.functions2.ScrollPosition;
import app.remote.control.RemoteKeyHandler;
import callbacks.ResultCallback;
import collections.ListUtils;
import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.shell.MainActivity;
import com.inmobi.media.Ub;
import dialogs.MessageDialogKt;
import fragments.MessageDialogFragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import http.HttpResponse;
import logging.Logger;
import modifiers.DrawModifiers;
import painters.PainterResources;
import reflection.FunctionRef;
import resources.StringResources;
import kotlin.Unit;
import tabs.TabKind;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class SwitchContentLambda implements Function2 {
   /**
    * Selects the branch in invoke; every value above 4 takes the default branch.
    */
   public final int variant;
   /**
    * Cast per variant to RemoteKeyHandler, MessageDialogFragment, FloatProvider, MainActivity or
    * ResultCallback, or to Ub for the default.
    */
   public final Object captured;

   public SwitchContentLambda(int variant, Object captured) {
      this.variant = variant;
      this.captured = captured;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      // sentinel returned by rememberedValue() when nothing is stored yet
      Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
      // Starts true and is cleared in variant 3 unless the cast state is on and the selected tab
      // is a cast tab.
      boolean castTabActive = true;
      Object captured = this.captured;
      switch (this.variant) {
         case 0:
            {
               Composer composer = (Composer) first;
               int changed = (Integer) second;
               if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                  // Passes null as the second argument and flags 0.
                  ControllerScreenKt.ControllerScreen((RemoteKeyHandler) captured, null, composer, 0);
               } else {
                  composer.skipToGroupEnd();
               }
               return Unit.INSTANCE;
            }
         case 1:
            {
               Composer composer = (Composer) first;
               int changed = (Integer) second;
               if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                  String title = StringResources.stringResource(R.string.sorry, composer);
                  Fragment fragment = (MessageDialogFragment) captured;
                  // A missing message argument becomes an empty string, so the dialog never gets
                  // null text.
                  String message = fragment.requireArguments().getString("message");
                  if (message == null) {
                     message = "";
                  }
                  boolean fragmentChanged = composer.changedInstance(fragment);
                  Object remembered = composer.rememberedValue();
                  // The dismiss action is built once and reused across recompositions; it is
                  // rebuilt only when a different fragment instance arrives or nothing has been
                  // stored yet.
                  if (fragmentChanged || remembered == empty) {
                     remembered = new DispatchThunk(12, fragment);
                     composer.updateRememberedValue(remembered);
                  }
                  MessageDialogKt.MessageDialog(title, message, (Function0) remembered, composer, 0);
               } else {
                  composer.skipToGroupEnd();
               }
               return Unit.INSTANCE;
            }
         case 2:
            {
               Composer composer = (Composer) first;
               int changed = (Integer) second;
               if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                  // The rotation angle is the captured FloatProvider's current value, read each
                  // time this body runs.
                  IconImageKt.IconImage(PainterResources.painterResource(R.drawable.icon_refresh, composer, 0), "Refresh",
                        DrawModifiers.rotate(SizeKt.OooO0oO(Modifier.OooO00o_2.OooO0O0, 24),
                              ((Number) ((FloatProvider) captured).getValue()).floatValue()), null, null, 0.0F,
                        composer, 48, 120);
               } else {
                  composer.skipToGroupEnd();
               }
               return Unit.INSTANCE;
            }
         case 3:
            {
               Composer composer = (Composer) first;
               int changed = (Integer) second;
               if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                  MainActivity activity = (MainActivity) captured;
                  List tabs = (List) ((MutableState) activity.tabsState).getValue();
                  ScrollPosition selectedTab = (ScrollPosition) activity.selectedTabState;
                  int selectedIndex = selectedTab.getIndex();
                  boolean tabBarEnabled = (Boolean) ((MutableState) activity.tabBarEnabledState).getValue();
                  // Example: with cast active and the selected index pointing at a CAST entry,
                  // castTabActive stays true; an index past the end of tabEntries gives null from
                  // getOrNull, whose kind cannot equal CAST, so it becomes false.
                  if ((Boolean) ((MutableState) activity.castActiveState).getValue()) {
                     Object entries = activity.tabEntries;
                     MainActivity.TabEntry entry = (MainActivity.TabEntry) ListUtils.getOrNull(selectedTab.getIndex(),
                           (List) entries);
                     if ((entry != null ? entry.kind : null) != TabKind.CAST) {
                        castTabActive = false;
                     }
                  } else {
                     castTabActive = false;
                  }
                  ViewPager2 viewPager = activity.getPagerContainer().getViewPager();
                  boolean activityChanged = composer.changedInstance(activity);
                  Object remembered = composer.rememberedValue();
                  // Same remember pattern as variant 1: a new TabSelectReference is made only for
                  // a new activity instance or an empty slot.
                  if (activityChanged || remembered == empty) {
                     remembered = new TabSelectReference(activity);
                     composer.updateRememberedValue(remembered);
                  }
                  MainTabBarKt.MainTabBar(tabs, selectedIndex, tabBarEnabled, viewPager,
                        (Function1) (FunctionRef) remembered, castTabActive, composer, 0);
               } else {
                  composer.skipToGroupEnd();
               }
               return Unit.INSTANCE;
            }
         case 4:
            {
               // Here the arguments are an HTTP response, possibly null, and an IOException, not a
               // composer and flags.
               HttpResponse response = (HttpResponse) first;
               IOException e = (IOException) second;
               ResultCallback callback = (ResultCallback) captured;
               Unit result;
               // A null response counts as failure: the exception is logged and the callback gets
               // false with code -1.
               if (response == null) {
                  Logger.error("HttpsRemoteController", "checkToken failed!", e);
                  callback.invoke(Boolean.FALSE, -1);
                  result = Unit.INSTANCE;
               } else {
                  int code = response.code;
                  String logMessage = "checkToken response=" + code;
                  Logger.debug("HttpsRemoteController", logMessage);
                  // With a response, the callback gets its success state and status code, and the
                  // response is closed only after the callback returns.
                  callback.invoke(response.isSuccessful(), code);
                  response.close();
                  result = Unit.INSTANCE;
               }
               return result;
            }
         default:
            {
               String url = (String) first;
               Map map = (Map) second;
               // The first argument is cast to String and the second to Map, and both go with the
               // captured object to Ub.a, whose result is returned.
               return Ub.a((Ub) captured, url, map);
            }
      }
   }
}
