/*
 * Holds a payload whose type depends on kind. Kind 5 holds an EnumMap from zzjk to ConsentSource,
 * filled through the setters and encoded by toString. Kind 0, from wrapScriptHandler, holds a
 * reflected ScriptHandlerBoundaryInterface. get() reads the payload as a ScriptHandlerHolder.
 */
package webkit.support;

import com.google.android.gms.measurement.internal.zzjk;

import java.lang.reflect.InvocationHandler;
import java.util.EnumMap;

import webkit.api.ScriptHandlerPeer;

import app.consent.ConsentSource;

import app.handler.ScriptHandlerImpl;

import app.wrapper.ScriptHandlerWrapper;

import app.holder.ScriptHandlerHolder;

import app.supplier.ValueSupplier;

import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface;

import webkit.boundary.BoundaryReflector;

public final class ConsentConfig
        implements ScriptHandlerPeer, ValueSupplier {
    public final int kind;
    public Object payload;

    public static ConsentConfig wrapScriptHandler(InvocationHandler invocationHandler) {
        return new ConsentConfig(0, (Object) BoundaryReflector.reflect(
                ScriptHandlerBoundaryInterface.class, invocationHandler
        ));
    }

    // Maps a numeric source code to its ConsentSource; unknown codes stay UNSET.
    public void setConsentFromCode(zzjk type, int code) {
        // Codes -20 and 0 both map to API. The put below casts payload to EnumMap, so this needs a
        // kind 5 instance; otherwise it throws ClassCastException.
        ConsentSource source = ConsentSource.UNSET;
        switch (code) {
            case -30:
                source = ConsentSource.TCF;
                break;
            case -20:
                source = ConsentSource.API;
                break;
            case -10:
                source = ConsentSource.MANIFEST;
                break;
            case 0:
                source = ConsentSource.API;
                break;
            case 30:
                source = ConsentSource.INITIALIZATION;
                break;
        }
        ((EnumMap) payload).put(type, source);
    }

    public void setConsent(zzjk consentType, ConsentSource source) {
        ((EnumMap) payload).put(consentType, source);
    }

    @Override
    public Object get() {
        ScriptHandlerHolder holder = (ScriptHandlerHolder) payload;
        return new ScriptHandlerWrapper((ScriptHandlerImpl) holder.scriptHandler);
    }

    /**
     * Only kind 5 gets a fresh empty map here; any other kind leaves payload null until it is set
     * directly.
     */
    public ConsentConfig(int i) {
        kind = i;
        if (i == 5) {
            payload = new EnumMap<zzjk, ConsentSource>(zzjk.class);
        }
    }

    public ConsentConfig(EnumMap<zzjk, ConsentSource> enumMap) {
        kind = 5;
        // The argument is copied into a new map, so later changes to the caller's map do not reach
        // this instance.
        payload = new EnumMap<zzjk, ConsentSource>(zzjk.class);
        ((EnumMap) payload).putAll(enumMap);
    }

    public ConsentConfig(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public String toString() {
        // Writes "1" followed by one value per zzjk constant, in declaration order. A missing
        // entry counts as UNSET, so with two constants and only the first set the result is "1",
        // then its value, then UNSET's value.
        if (kind == 5) {
            StringBuilder sb = new StringBuilder("1");
            for (zzjk type : zzjk.values()) {
                ConsentSource source = (ConsentSource) ((EnumMap) payload).get(type);
                if (source == null) {
                    source = ConsentSource.UNSET;
                }
                sb.append(source.value);
            }
             return sb.toString();
        }
        // Kinds other than 5 use Object's default class-name-and-hash form.
        return super.toString();
    }
}
