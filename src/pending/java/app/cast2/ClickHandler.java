/*
 * Routes a view click to one of seven actions chosen by kind, with target cast to the type that
 * action needs. The actions collapse a mini-player sheet, clear the web URL field, reset the app
 * info dialog's pager and log filter, or restart device search; the remaining three forward target
 * and the view to outside handlers.
 */
package app.cast2;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import com.dalvevan.lg.remote.databinding.ActivityWebBrowseBinding;
import com.dalvevan.lg.remote.databinding.DialogAppInfoBinding;
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity;
import com.dalvevan.lg.remote.presentation.common.view.AppInfoDialog;
import com.dalvevan.lg.remote.presentation.common.view.LogFragment;
import com.inmobi.media.Ao;
import com.inmobi.media.Bo;
import com.inmobi.media.Z3;
import com.inmobi.media.oi;

import remote.connect.ConnectDialog;
import remote.connect.ConnectViewModel;

import kotlin.jvm.functions.Function1;

public final class ClickHandler implements View.OnClickListener {

	public final int kind;
	public final Object target;

	@Override
	public final void onClick(final View view) {
		final Object target = this.target;
		switch (kind) {
			case 0:
				((MiniPlayView) target).bottomSheetBehavior.setState(4);
				break;
			case 1:
				((ActivityWebBrowseBinding) ((WebBrowseActivity) target).getBinding()).etUrl.getText().clear();
				break;
			case 2:
				Editable text;
				EditText appCompatEditText;
				AppInfoDialog appInfoDialog = (AppInfoDialog) target;
				DialogAppInfoBinding dialogAppInfoBinding = appInfoDialog.binding;
				if (dialogAppInfoBinding != null) {
					ViewPager2 viewPager2 = dialogAppInfoBinding.vpFragments;
					if (viewPager2 != null) {
						// Jumps to page 0 without animation. A missing binding or pager skips only
						// this step; the filter below still runs.
						viewPager2.setCurrentItem(0, false);
					}
				}
				LogFragment logFragment = (LogFragment) appInfoDialog.logFragmentLazy.getValue();
				DialogAppInfoBinding dialogAppInfoBinding2 = appInfoDialog.binding;
				if (dialogAppInfoBinding2 == null || (appCompatEditText = dialogAppInfoBinding2.etFiltr) == null) {
					text = null;
				} else {
					text = appCompatEditText.getText();
				}
				// When the binding or etFiltr is null, String.valueOf on the null Editable yields
				// the text "null", and that becomes the filter.
				logFragment.applyFilter(String.valueOf(text));
				break;
			case 3:
				ConnectDialog connectDialog = (ConnectDialog) target;
				// getViewModel is called only to fail fast on null. startSearch is static, and the
				// device list is refreshed right after the search starts.
				connectDialog.getViewModel().getClass();
				ConnectViewModel.startSearch();
				connectDialog.updateDeviceList();
				break;
			case 4:
				Ao.a((Bo) target, view);
				break;
			case 5:
				Z3.a((Z3) target, view);
				break;
			default:
				oi.c((Function1) target, view);
				break;
		}
	}

	public ClickHandler(int i, Object obj) {
		this.kind = i;
		this.target = obj;
	}
}
