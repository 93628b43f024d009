/*
 * Places Compose layout children inside a PlacementScope, with kind choosing how the stored list
 * is read. Kind 0 treats each element as a PlaceableEntry and places each of its placeables at an
 * offset taken from the entry, with the reverse flag selecting the placement call. Any other kind
 * treats each element as a Placeable and places it at 0, 0. The list's element type must match
 * kind, or the cast in invoke fails.
 */
package app.layout;

import androidx.compose.ui.layout.Placeable;

import app.checks.PagerLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.unit.IntValue;

import java.util.ArrayList;
import java.util.List;

public final class PlaceableListPlacer implements Function1 {
    public final int kind;
    public final ArrayList placeables;

    public PlaceableListPlacer(int i, ArrayList arrayList) {
        this.kind = i;
        this.placeables = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                ArrayList arrayList = this.placeables;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    PlaceableEntry placeableEntry = (PlaceableEntry) arrayList.get(i);
                    // Integer.MIN_VALUE marks an entry whose position was never set; this is
                    // logged, and placement still goes ahead.
                    if (placeableEntry.position == Integer.MIN_VALUE) {
                        PagerLog.log("position() should be called first");
                    }
                    List<Placeable> list = placeableEntry.placeables;
                    int size2 = list.size();
                    for (int i2 = 0; i2 < size2; i2++) {
                        Placeable placeable = list.get(i2);
                        // Each placeable owns two offset slots, so index 1 reads x from offsets[2]
                        // and y from offsets[3]. Masking y keeps a negative value from filling the
                        // high bits that hold x.
                        int i3 = i2 * 2;
                        int[] iArr = placeableEntry.offsets;
                        // offsets hold x/y pairs, packed here as high/low 32 bits
                        long packAndScale = IntValue.packAndScale((iArr[i3 + 1] & 4294967295L) | (((long) iArr[i3]) << 32), placeableEntry.scale);
                        // Reverse entries go through OooOoOO and others through OooOoO0, both
                        // given the same scaled offset.
                        if (placeableEntry.reverse) {
                            Placeable.PlacementScope.OooOoOO(placementScope, placeable, packAndScale);
                        } else {
                            Placeable.PlacementScope.OooOoO0(placementScope, placeable, packAndScale);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                Placeable.PlacementScope placementScope2 = (Placeable.PlacementScope) obj;
                ArrayList arrayList2 = this.placeables;
                int size3 = arrayList2.size();
                for (int i4 = 0; i4 < size3; i4++) {
                    // Every element is placed at the scope's origin, with no offset or scale.
                    Placeable.PlacementScope.OooOOO(placementScope2, (Placeable) arrayList2.get(i4), 0, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
