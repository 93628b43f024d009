/*
 * Click action that first navigates the Navigator to destination 0 and then passes the stored
 * index to the selection callback.
 */
package app.compose.content;

import navigation.Navigator;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PageSelectAction implements Function0 {
    public final int first;
    public final Navigator second;
    public final Function1 third;

    public PageSelectAction(Navigator navController, Function1 onSelect, int i) {
        this.first = i;
        this.second = navController;
        this.third = onSelect;
    }

    @Override
    public final Object invoke() {
        this.second.navigate(0);
        // The int is boxed to an Integer when handed to the Function1.
        this.third.invoke(this.first);
        return Unit.INSTANCE;
    }
}
