/*
 * Boolean-result callback for notification permission flows in the mirror view model, with its
 * behaviour chosen by mode. Mode 0 handles the system permission result and starts direct
 * mirroring if the coordinator allows it. Any other mode handles the user's choice in the
 * supplementary notification dialog: it logs the choice through three logging calls, sets
 * dialogShownFlow to false, and then either requests POST_NOTIFICATIONS or starts mirroring
 * directly. A granted choice creates a mode-0 instance, so the permission result loops back into
 * this class.
 */
package app.mirror3;

import dramerex.AnalyticsEventLogger;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.ui4.Logger2;
import app.ui4.PermissionHelper;

import bundles.BundleFactory;

import contracts.PermissionContract;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import remote.common.tester.TesterLogger;
import remote.market.analytics.AnalyticsManager;

public final class NotificationPermissionCallback implements Function1 {
    public final MirrorViewModel viewModel;
    public final Activity activity;
    /**
     * 0 selects the permission-result branch; every other value selects the dialog branch.
     */
    public final int mode;

    public NotificationPermissionCallback(MirrorViewModel mirrorViewModel, Activity activity, int i) {
        this.mode = i;
        this.viewModel = mirrorViewModel;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean granted = ((Boolean) obj).booleanValue();
        int i = this.mode;
        MirrorViewModel mirrorViewModel = this.viewModel;

        switch (i) {
            case 0:
                // Result of the system permission request: start mirroring whatever the outcome
                if (!mirrorViewModel.mirrorCoordinator.canStart()) {
                    return Unit.INSTANCE;
                }
                mirrorViewModel.beginDirectMirrorStart((FragmentActivity) this.activity);
                return Unit.INSTANCE;
            default:
                // The dialog answer maps to the source parameter: true logs allow, false logs
                // cancel.
                String source = granted ? "allow" : "cancel";
                Pair[] pairArr = {new Pair("source", source)};
                Bundle bundle = BundleFactory.bundleOf(pairArr);
                AnalyticsManager.INSTANCE.logEvent("click_notification_supplement", bundle);
                TesterLogger.INSTANCE.logEvent(bundle, "click_notification_supplement");
                AnalyticsEventLogger.logEvent("click_notification_supplement:", bundle, Logger2.instance, "statstics");
                // The dialog is hidden before any start check, so it closes even when mirroring is
                // skipped below.
                mirrorViewModel.dialogShownFlow.updateState(null, Boolean.FALSE);
                Activity activity = this.activity;
                // With an activity that is not a FragmentActivity, the dialog is hidden and logged
                // but nothing starts.
                if (activity instanceof FragmentActivity) {
                    MirrorCoordinator mirrorCoordinator = mirrorViewModel.mirrorCoordinator;
                    // An already engaged launch pipeline ends the flow here, so this path triggers
                    // no second start.
                    if (mirrorCoordinator.launchPipelineEngaged) {
                        Logger2.logDebug("MirrorViewModel", "hideNotificationDialog: skip restart, launch pipeline engaged");
                        return Unit.INSTANCE;
                    }
                    if (!mirrorCoordinator.canStart()) {
                        return Unit.INSTANCE;
                    }
                    if (granted) {
                        FragmentActivity fragmentActivity = (FragmentActivity) activity;
                        // The mode-0 instance receives the system prompt's result, so mirroring is
                        // attempted after the prompt whether or not permission was granted.
                        NotificationPermissionCallback permissionResult = new NotificationPermissionCallback(mirrorViewModel, activity, 0);
                        PermissionHelper.requestPermission(fragmentActivity, new PermissionContract(0),
                                "android.permission.POST_NOTIFICATIONS",
                                new com.mbridge.msdk.config.component.vc.OooO00o_2(6, permissionResult));
                    } else {
                        mirrorViewModel.beginDirectMirrorStart((FragmentActivity) activity);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
