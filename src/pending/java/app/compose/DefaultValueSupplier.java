/*
 * Supplies one of six default values, chosen by the int given to the constructor: a
 * NeumorphicColorScheme built from NeumorphicColors, the NeumorphicDefaults singleton, a new
 * CastCallback, Boolean.FALSE, a new BannerSession for a fixed ad unit string, or a wrapped list
 * of native event names. The selector is fixed for each instance, so a given instance always
 * yields the same kind of value. Cases 0, 2 and 4 construct a new object on every call, and the
 * default branch rebuilds its list each time. Cases 1 and 3 return the same instances every time.
 */
package app.compose;

import app.ads3.BannerSession;

import app.cast.callback.CastCallback;

import kotlin.jvm.functions.Function0;

import app.palette.NeumorphicColors;
import app.palette.NeumorphicDefaults;

import app.remote.state.ArrayHelpers;

import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity;

import ads.init.NativeEventNames;
import ads.init.PlayerType;

import collection.CollectionUtils2;
import collection.CollectionUtils3;
import collection.ObservableList;

import java.util.ArrayList;

public final class DefaultValueSupplier implements Function0 {
    /**
     * Selector: 0 to 4 pick the matching cases, and any other value, negatives included, falls
     * through to the event-name list.
     */
    public final int getAbsV;

    public DefaultValueSupplier(int absV) {
        getAbsV = absV;
    }

    @Override
    public final Object invoke() {
        switch (this.getAbsV) {
            case 0:
                {
                    // Each of the 47 colors is read once, in order from color0 to color46, before
                    // the scheme is built.
                    long color0 = NeumorphicColors.color0();
                    long color1 = NeumorphicColors.color1();
                    long color2 = NeumorphicColors.color2();
                    long color3 = NeumorphicColors.color3();
                    long color4 = NeumorphicColors.color4();
                    long color5 = NeumorphicColors.color5();
                    long color6 = NeumorphicColors.color6();
                    long color7 = NeumorphicColors.color7();
                    long color8 = NeumorphicColors.color8();
                    long color9 = NeumorphicColors.color9();
                    long color10 = NeumorphicColors.color10();
                    long color11 = NeumorphicColors.color11();
                    long color12 = NeumorphicColors.color12();
                    long color13 = NeumorphicColors.color13();
                    long color14 = NeumorphicColors.color14();
                    long color15 = NeumorphicColors.color15();
                    long color16 = NeumorphicColors.color16();
                    long color17 = NeumorphicColors.color17();
                    long color18 = NeumorphicColors.color18();
                    long color19 = NeumorphicColors.color19();
                    long color20 = NeumorphicColors.color20();
                    long color21 = NeumorphicColors.color21();
                    long color22 = NeumorphicColors.color22();
                    long color23 = NeumorphicColors.color23();
                    long color24 = NeumorphicColors.color24();
                    long color25 = NeumorphicColors.color25();
                    long color26 = NeumorphicColors.color26();
                    long color27 = NeumorphicColors.color27();
                    long color28 = NeumorphicColors.color28();
                    long color29 = NeumorphicColors.color29();
                    long color30 = NeumorphicColors.color30();
                    long color31 = NeumorphicColors.color31();
                    long color32 = NeumorphicColors.color32();
                    long color33 = NeumorphicColors.color33();
                    long color34 = NeumorphicColors.color34();
                    long color35 = NeumorphicColors.color35();
                    long color36 = NeumorphicColors.color36();
                    long color37 = NeumorphicColors.color37();
                    long color38 = NeumorphicColors.color38();
                    long color39 = NeumorphicColors.color39();
                    long color40 = NeumorphicColors.color40();
                    long color41 = NeumorphicColors.color41();
                    long color42 = NeumorphicColors.color42();
                    long color43 = NeumorphicColors.color43();
                    long color44 = NeumorphicColors.color44();
                    long color45 = NeumorphicColors.color45();
                    long color46 = NeumorphicColors.color46();
                    // The arguments are not in plain numeric order. color0 is passed twice, as the
                    // 1st and the 20th argument. color34 comes 31st, ahead of color29 to color33.
                    // Moving any of these changes which slot of the scheme each color fills.
                    NeumorphicColorScheme neumorphicColorScheme = new NeumorphicColorScheme(color0, color1, color2, color3,
                            color4, color5, color6, color7, color8, color9, color10, color11, color12, color13, color14,
                            color15, color16, color17, color18, color0, color19, color20, color21, color22, color23,
                            color24, color25, color26, color27, color28, color34, color29, color30, color31, color32,
                            color33, color35, color36, color37, color38, color39, color40, color41, color42, color43,
                            color44, color45, color46);
                    return neumorphicColorScheme;
                }
            case 1:
                return NeumorphicDefaults.INSTANCE;
            case 2:
                return new CastCallback<>();
            case 3:
                {
                    // Reading the field makes sure TutorialActivity is initialised.
                    int i = TutorialActivity.initToken;
                    // The result is FALSE whatever value the field read above holds.
                    return Boolean.FALSE;
                }
            case 4:
                // A new session is built on each call with this ad unit string, which differs from
                // the one LocalProvider uses in its default case.
                return new BannerSession("ca-app-pub-0000000000000000/0000000001");
            default:
                {
                    // For each PlayerType, in ENTRIES order, six names are made, one for each
                    // event type. With three player types the result holds 18 names, grouped by
                    // player and ordered Trigger, Request, RequestSuccess, RequestFailed,
                    // Impression, Click within each group.
                    ObservableList entries = PlayerType.ENTRIES;
                    ArrayList eventNames = new ArrayList<>();
                    for (PlayerType playerType : (ObservableList<PlayerType>) entries) {
                        // The event-type array is rebuilt for every player type, and its order
                        // sets the order of names inside each group.
                        Iterable eventTypes = (Iterable) ArrayHelpers.asList(new NativeEventNames.NativeEventType[]{NativeEventNames.Trigger.INSTANCE,
                                NativeEventNames.Request.INSTANCE, NativeEventNames.RequestSuccess.INSTANCE,
                                NativeEventNames.RequestFailed.INSTANCE, NativeEventNames.Impression.INSTANCE,
                                NativeEventNames.Click.INSTANCE});
                        ArrayList arrayList = new ArrayList<>();
                        for (NativeEventNames.NativeEventType eventType : (Iterable<NativeEventNames.NativeEventType>) eventTypes) {
                            arrayList.add(NativeEventNames.eventName(playerType, eventType));
                        }
                        // Appends this player's six names to the combined list, so groups keep the
                        // player order.
                        CollectionUtils2.addAllTo(arrayList, eventNames);
                    }
                    return CollectionUtils3.wrap(eventNames);
                }
        }
    }
}
