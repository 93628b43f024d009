package com.dalvevan.lg.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.test.core.app.ApplicationProvider;

import com.dalvevan.lg.remote.databinding.ViewMainTabBottomItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The linked resources, the generated R and a view binding work together under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {

  @Test
  public void bindingInflatesItsLinkedLayout() {
    Context context = ApplicationProvider.getApplicationContext();
    ViewMainTabBottomItemBinding binding =
        ViewMainTabBottomItemBinding.inflate(LayoutInflater.from(context));
    assertSame(binding.ivIcon, binding.getRoot().findViewById(R.id.iv_icon));
    assertNotNull(binding.tvText);
    assertEquals(context.getString(R.string.app_name),
        context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString());
  }
}
