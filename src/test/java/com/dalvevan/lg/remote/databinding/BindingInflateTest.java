package com.dalvevan.lg.remote.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.dalvevan.lg.remote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import remote.common.databinding.DialogTesterTabbedPanelBinding;

/** Bindings of several kinds inflate their own layouts and find every view they look up. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

  private final Context context = new ContextThemeWrapper(
      ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
  private final LayoutInflater inflater = LayoutInflater.from(context);

  @Test
  public void bindingsOfEachKindInflateTheirLayouts() {
    // A screen whose TitleView inflates view_title into itself.
    ActivitySubscribeBinding subscribe = ActivitySubscribeBinding.inflate(inflater);
    assertSame(subscribe.titleView.getTitleText(), subscribe.titleView.findViewById(R.id.tv_title));
    assertSame(subscribe.rvSubscribeBtns, subscribe.getRoot().findViewById(R.id.rv_subscribe_btns));

    // A dialog, attached to its parent.
    FrameLayout parent = new FrameLayout(context);
    DialogSendTextBinding sendText = DialogSendTextBinding.inflate(inflater, parent, true);
    assertSame(parent, sendText.getRoot().getParent());
    assertSame(sendText.etText, sendText.getRoot().findViewById(R.id.et_text));

    // Custom views that read their styled attributes: the volume/channel rocker and the seek bar.
    ViewKeypad1Binding keypad = ViewKeypad1Binding.inflate(inflater);
    assertSame(keypad.btnVol, keypad.getRoot().findViewById(R.id.btn_vol));
    LayoutMiniPlayBinding miniPlay = LayoutMiniPlayBinding.inflate(inflater);
    assertTrue(miniPlay.sbProgress.getEnableSeek());

    // A native ad layout with the ad SDK's views.
    LayoutNativeAdVerticalStyle1Binding nativeAd = LayoutNativeAdVerticalStyle1Binding.inflate(inflater);
    assertSame(nativeAd.nativeAdMediaVertical,
        nativeAd.getRoot().findViewById(R.id.native_ad_media_vertical));

    // The remote pad with its own views: the d-pad, the page slider, the touchpad.
    FragmentRemotePadBinding pad = FragmentRemotePadBinding.inflate(inflater);
    assertSame(pad.dPad, pad.getRoot().findViewById(R.id.d_pad));
    assertSame(pad.remoteSlider, pad.getRoot().findViewById(R.id.remote_slider));

    // The tester's panel from remote.common.
    DialogTesterTabbedPanelBinding panel = DialogTesterTabbedPanelBinding.inflate(inflater);
    assertSame(panel.fragmentContent, panel.getRoot().findViewById(R.id.fragment_content));
  }

  @Test
  public void bindOnAnotherLayoutNamesTheFirstMissingView() {
    try {
      DialogSendTextBinding.bind(ViewInputItemBinding.inflate(inflater).getRoot());
      fail("bound a layout without divider_2");
    } catch (NullPointerException e) {
      assertTrue(e.getMessage(), e.getMessage().startsWith("Missing required view with ID: "));
      assertEquals(context.getResources().getResourceName(R.id.divider_2),
          e.getMessage().substring("Missing required view with ID: ".length()));
    }
  }
}
