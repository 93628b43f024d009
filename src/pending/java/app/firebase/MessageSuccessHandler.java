/*
 * One stored value serves three roles by cast: a Type from which construct builds an EnumMap, a
 * ClampedCurve whose output evaluate clamps, and a FirebaseMessaging instance notified when a
 * CloudMessage arrives.
 */
package app.firebase;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;

import messaging.MessageLogger;
import construction.Instantiator;
import mathutil.MathUtil;

public final class MessageSuccessHandler implements Curve, OnSuccessListener, Instantiator {
    public final Object value;

    public MessageSuccessHandler(Object value2) {
        this.value = value2;
    }

    @Override
    public Object construct() {
        Type type = (Type) this.value;
        // Only a parameterized type such as EnumMap<Color, V> works, and its first type argument
        // must be a Class. A raw EnumMap or a type-variable key is rejected with the same message.
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumMap type: " + type.toString());
        }
        Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (type2 instanceof Class) {
            return new EnumMap((Class) type2);
        }
        throw new JsonIOException("Invalid EnumMap type: " + type.toString());
    }

    @Override
    public double evaluate(double d) {
        ClampedCurve clampedCurve = (ClampedCurve) this.value;
        // Clamps the curve's output, not its input; min 0 and max 1 turn an output of 1.4 into 1.
        return MathUtil.clamp(clampedCurve.curve.evaluate(d), clampedCurve.min, clampedCurve.max);
    }

    @Override
    public void onSuccess(Object obj) {
        CloudMessage cloudMessage = (CloudMessage) obj;
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.value;
        // A null message is ignored; otherwise its field is logged before the messaging instance's
        // OooO0o0 runs.
        if (cloudMessage != null) {
            MessageLogger.log(cloudMessage.Oooo00o);
            firebaseMessaging.OooO0o0();
        }
    }
}
