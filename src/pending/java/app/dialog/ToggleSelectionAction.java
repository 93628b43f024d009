/*
 * Serves as a no-argument action that kind switches between two bodies. Kind 0 toggles the clicked
 * item's section in the expanded sections of a NoRemoteGuideUiState and passes a new state to the
 * onChange Function1. Any other kind casts the three stored objects and returns the result of
 * bh.a. The fields are typed Object, so each branch's casts decide which types are allowed.
 */
package app.dialog;

import app.keypad.GuideAccordionItemData;
import collection.CollectionUtils3;
import com.chartboost.sdk.impl.bh;
import com.chartboost.sdk.impl.de;
import com.chartboost.sdk.impl.m1;
import com.chartboost.sdk.impl.q1;

import java.util.Set;

public final class ToggleSelectionAction implements kotlin.jvm.functions.Function0 {
    public final Object selectionState;
    public final Object item;
    public final Object onChange;
    public final int kind;

    /**
     * kind comes third in the constructor but is stored separately. The remaining arguments fill
     * selectionState, item and onChange in that order.
     */
    public ToggleSelectionAction(Object selectionState, Object item, int kind, Object onChange) {
        this.selectionState = selectionState;
        this.kind = kind;
        this.item = item;
        this.onChange = onChange;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0 -> {
                // toggle the item's section in the expanded set
                Set mutableExpandedSections = CollectionUtils3.toMutableSet((Iterable) ((NoRemoteGuideUiState) selectionState).expandedSections);
                NoRemoteGuideSection selectedProduct = ((GuideAccordionItemData) item).section;
                // Flips membership. With {A} expanded, clicking A gives {} and clicking B gives
                // {A, B}, so repeated clicks alternate.
                if (mutableExpandedSections.contains(selectedProduct)) {
                    mutableExpandedSections.remove(selectedProduct);
                } else {
                    mutableExpandedSections.add(selectedProduct);
                }

                // A new state object is created rather than editing selectionState, and onChange
                // gets that new object.
                NoRemoteGuideUiState newExpandedSections = new NoRemoteGuideUiState(mutableExpandedSections);
                ((kotlin.jvm.functions.Function1) onChange).invoke(newExpandedSections);
                return kotlin.Unit.INSTANCE;
            }
            // Every kind other than 0 takes this path and returns whatever bh.a returns.
            default -> {
                q1 first = (q1) item;
                de second = (de) onChange;
                return bh.a((m1) selectionState, first, second);
            }
        }
    }
}
