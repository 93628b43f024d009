/*
 * Builds log records around a shared event value and hands each one to an EventSink whose
 * transport is set up in the constructor. Each record starts from a zzkh builder seeded with an
 * event, gets one payload attached and is sent; logMessage is the common path for message
 * payloads. Calls that take a response code write it into the stored event, so later records carry
 * it, while a non-zero duration only goes into a copy made for that call. Every logging method
 * catches any Throwable and reports it under the BillingLogger tag instead of throwing.
 */
package app.billing.threads;

import dramerex.ComparableHelper;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzfq;
import com.google.android.gms.internal.play_billing.zziu;
import com.google.android.gms.internal.play_billing.zziw;
import com.google.android.gms.internal.play_billing.zzja;
import com.google.android.gms.internal.play_billing.zzji;
import com.google.android.gms.internal.play_billing.zzjp;
import com.google.android.gms.internal.play_billing.zzjr;
import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzkf;
import com.google.android.gms.internal.play_billing.zzkh;
import com.google.android.gms.internal.play_billing.zzkn;
import com.google.android.gms.internal.play_billing.zzkr;

public final class BillingEventLogger implements BillingInitializer {

    public final EventSink logger;
    /**
     * Mutable: logWithCode, logWithCodeAndTime and logFull replace it with a copy carrying the new
     * response code, so that code shows up in every later record.
     */
    public zzjr event;

    /**
     * The transport setup sits in its own try block before the fields are assigned, so
     * construction always finishes with a sink, whether or not the setup worked.
     */
    public BillingEventLogger(Context context, zzjr event) {
        EventSink sink = new EventSink();
        // If the transport can't be set up, the sink is only marked as failed.
        try {
            transport.TransportRuntime.initialize(context);
            sink.client = transport.TransportRuntime.getInstance().newFactory(destination.TransportDestination.DEFAULT)
                    .getTransport("PLAY_BILLING_LIBRARY", new encoding.EncodingInfo("proto"), new ComparableHelper());
        } catch (Throwable e) {
            sink.failed = true;
        }
        this.logger = sink;
        this.event = event;
    }

    /**
     * Returns without building anything when message is null. The event argument, not the field,
     * seeds the record, which lets callers send a timed copy without storing it.
     */
    public final void logMessage(@Nullable zziw message, zzjr event) {
        if (message == null) {
            return;
        }
        try {
            zzkf builder = zzkh.OooOOoo();
            builder.OooO0oO(event);
            builder.OooO0o();
            zzkh.OooOo00((zzkh) builder.Oooo0OO, message);
            zzkh log = (zzkh) builder.OooO0Oo();
            this.logger.send(log);
        } catch (Throwable th) {
            zzc.OooO("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Sends with the stored event as it stands, so any response code set by an earlier logWithCode
     * call is included.
     */
    public final void logWithCurrentEvent(@Nullable zziw message) {
        try {
            logMessage(message, this.event);
        } catch (Throwable th) {
            zzc.OooO("BillingLogger", "Unable to log.", th);
        }
    }

    public final void logWithCode(@Nullable zziw message, int responseCode) {
        try {
            // Rebuilds the stored event with the new response code before sending, so the code
            // stays in the field for later calls such as logFeature or logSetting.
            zzfq builder = (zzjp) this.event.OooOOO0();
            builder.OooO0o();
            zzjr.OooOooo((zzjr) builder.Oooo0OO, responseCode);
            this.event = (zzjr) builder.OooO0Oo();
            logWithCurrentEvent(message);
        } catch (Throwable th) {
            zzc.OooO("BillingLogger", "Unable to log.", th);
        }
    }

    public final void logWithCodeAndTime(zziw message, int responseCode, long duration) {
        try {
            zzfq builder = (zzjp) this.event.OooOOO0();
            builder.OooO0o();
            zzjr.OooOooo((zzjr) builder.Oooo0OO, responseCode);
            zzjr log = (zzjr) builder.OooO0Oo();
            this.event = log;
            // Example: code 3 with duration 0 sends the stored event as it is; with duration 250 a
            // second copy gets the 250 and is sent, while the field keeps only the code.
            if (duration != 0) {
                zzfq timeBuilder = (zzjp) log.OooOOO0();
                timeBuilder.OooO0o();
                zzjr.Oooo00O((zzjr) timeBuilder.Oooo0OO, duration);
                zzjr timedLog = (zzjr) timeBuilder.OooO0Oo();
                logMessage(message, timedLog);
            } else {
                logMessage(message, log);
            }
        } catch (Throwable th) {
            zzc.OooO("BillingLogger", "Unable to log.", th);
        }
    }

    public final void logWithTimeAndFlag(zziw message, long duration, boolean flag) {
        try {
            // A null message throws on this first call; the catch below reports it and nothing is
            // sent, unlike logMessage's silent return.
            zziu messageBuilder = (zziu) message.OooOOO0();
            zzjz flagBuilder = (zzjz) message.OooOo().OooOOO0();
            flagBuilder.OooO0oO(flag);
            messageBuilder.OooO0oo(flagBuilder);
            zziw flaggedMessage = (zziw) messageBuilder.OooO0Oo();
            // The stored event is read but never replaced here, so the duration applies only to
            // this record.
            zzjr log = this.event;
            if (duration != 0) {
                zzfq builder = (zzjp) log.OooOOO0();
                builder.OooO0o();
                zzjr.Oooo00O((zzjr) builder.Oooo0OO, duration);
                log = (zzjr) builder.OooO0Oo();
            }
            logMessage(flaggedMessage, log);
        } catch (Throwable th) {
            zzc.OooO("BillingLogger", "Unable to log.", th);
        }
    }

    public final void logFeature(zzji feature) {
        try {
            zzkf builder = zzkh.OooOOoo();
            builder.OooO0oO(this.event);
            builder.OooO0o();
            zzkh.OooOo0O((zzkh) builder.Oooo0OO, feature);
            this.logger.send((zzkh) builder.OooO0Oo());
        } catch (Throwable th) {
            zzc.OooO("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Does the work of logWithCode and logWithTimeAndFlag together: the code is written into the
     * stored event first, then the flag goes into a rebuilt message and the duration into a copy
     * of the event.
     */
    public final void logFull(zziw message, int responseCode, long duration, boolean flag) {
        try {
            zzfq builder = (zzjp) this.event.OooOOO0();
            builder.OooO0o();
            zzjr.OooOooo((zzjr) builder.Oooo0OO, responseCode);
            this.event = (zzjr) builder.OooO0Oo();
            zziu messageBuilder = (zziu) message.OooOOO0();
            zzjz flagBuilder = (zzjz) message.OooOo().OooOOO0();
            flagBuilder.OooO0oO(flag);
            messageBuilder.OooO0oo(flagBuilder);
            zziw flaggedMessage = (zziw) messageBuilder.OooO0Oo();
            zzjr log = this.event;
            if (duration != 0) {
                zzfq timeBuilder = (zzjp) this.event.OooOOO0();
                timeBuilder.OooO0o();
                zzjr.Oooo00O((zzjr) timeBuilder.Oooo0OO, duration);
                log = (zzjr) timeBuilder.OooO0Oo();
            }
            logMessage(flaggedMessage, log);
        } catch (Throwable th) {
            zzc.OooO("BillingLogger", "Unable to log.", th);
        }
    }

    public final void logSetting(zzkn setting) {
        try {
            EventSink eventSink = this.logger;
            zzkf builder = zzkh.OooOOoo();
            builder.OooO0oO(this.event);
            builder.OooO0o();
            zzkh.OooOo((zzkh) builder.Oooo0OO, setting);
            eventSink.send((zzkh) builder.OooO0Oo());
        } catch (Throwable th) {
            zzc.OooO("BillingLogger", "Unable to log.", th);
        }
    }

    public final void logDetails(@Nullable zzkr details) {
        if (details == null) {
            return;
        }
        try {
            zzkf builder = zzkh.OooOOoo();
            builder.OooO0oO(this.event);
            builder.OooO0o();
            zzkh.OooOOo((zzkh) builder.Oooo0OO, details);
            this.logger.send((zzkh) builder.OooO0Oo());
        } catch (Throwable th) {
            zzc.OooO("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Seeds the record from the log argument instead of the stored event, so the caller chooses
     * which event the submission is tied to.
     */
    public final void logSubmission(@Nullable zzja submission, zzjr log) {
        if (submission == null) {
            return;
        }
        try {
            zzkf builder = zzkh.OooOOoo();
            builder.OooO0oO(log);
            builder.OooO0o();
            zzkh.OooOo0((zzkh) builder.Oooo0OO, submission);
            this.logger.send((zzkh) builder.OooO0Oo());
        } catch (Throwable th) {
            zzc.OooO("BillingLogger", "Unable to log.", th);
        }
    }

}
