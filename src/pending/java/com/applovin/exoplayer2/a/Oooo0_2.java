/*
 * Adapts two unrelated callbacks onto one object that holds a kind and two untyped references,
 * whose meaning depends on which callback fires. As a p.a listener, invoke treats the target as a
 * b_2.a and, according to kind, forwards the event with the argument as an e or as a String. As a
 * task success listener, onSuccess treats the references as an activity and an update manager. It
 * calls UpdateHelper.handleUpdate only when the reported status equals 11.
 */
package com.applovin.exoplayer2.a;

import androidx.fragment.app.FragmentActivity;

import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.l.p;
import com.google.android.gms.tasks.OnSuccessListener;

import inappupdate.UpdateHelper;

import appupdate.UpdateInfo;
import appupdate.UpdateManager;

import updatestate.UpdateState;

import checks.NullChecks;

public final class Oooo0_2 implements p.a, OnSuccessListener {

    public final int OooO00o;
    public final Object OooO0O0;
    public final Object OooO0OO;

    /**
     * Callers must pass references that match the callback that will fire; otherwise the casts in
     * that callback throw ClassCastException.
     */
    public Oooo0_2(int kind, Object target, Object argument) {
        this.OooO00o = kind;
        this.OooO0O0 = target;
        this.OooO0OO = argument;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.OooO00o;
        Object argument = this.OooO0OO;
        // The target is cast before the switch, so a target of the wrong type fails for every
        // kind.
        b_2.a target = (b_2.a) this.OooO0O0;
        switch (kind) {
            case 0:
                a.Oooo0OO(target, (e) argument, (b_2) obj);
                return;
            // Any kind other than 0 takes this branch and expects the argument to be a String.
            default:
                a.OoooOoo(target, (String) argument, (b_2) obj);
                return;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        FragmentActivity activity = (FragmentActivity) this.OooO0O0;
        UpdateManager appUpdateManager = (UpdateManager) this.OooO0OO;
        UpdateInfo updateInfo = (UpdateInfo) result;
        UpdateState state = UpdateHelper.state;
        // Both checks run before the status is read, so a null reference fails even when no update
        // would be handled.
        NullChecks.checkParameter(activity, "$activity");
        NullChecks.checkParameter(appUpdateManager, "$appUpdateManager");
        if (updateInfo.status == 11) {
            UpdateHelper.handleUpdate(activity, appUpdateManager);
        }
    }
}
