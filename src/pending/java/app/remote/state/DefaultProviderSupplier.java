/*
 * Produces a value on demand, chosen by kind. Kind 0 builds a new DefaultProvider, and kind 1
 * reports an unexpected call and throws. Any other kind builds an immutable list of formatted
 * entries, one for each item kind for each AdLayout in AdLayout.all.
 */
package app.remote.state;

import ads.init.AdLayout;
import ads.init.EventFormatter;
import collection.CollectionAdditions;
import collection.CollectionConversions;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function0;

public final class DefaultProviderSupplier implements Function0 {
    public final int kind;

    public DefaultProviderSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new DefaultProvider(0);
            case 1:
                // The throw that follows is reached only if this call returns, so kind 1 never
                // yields a value.
                androidx.compose.runtime.OooO0OO_2.OooO0Oo("Unexpected call to default provider");
                throw new KotlinNothingValueException();
            default:
                Iterable<AdLayout> all = AdLayout.all;
                ArrayList result = new ArrayList();

                Iterator iterator = all.iterator();
                while (iterator.hasNext()) {
                    Object layoutObj = iterator.next();
                    AdLayout layout = (AdLayout) layoutObj;

                    // The array is rebuilt for every layout, and its seven kinds fix the order of
                    // that layout's entries.
                    EventFormatter.ItemKind[] kinds = new EventFormatter.ItemKind[]{
                            EventFormatter.DefaultItemKind.INSTANCE,
                            EventFormatter.TextItemKind.INSTANCE,
                            EventFormatter.EventFormatterKey.INSTANCE,
                            EventFormatter.ButtonItemKind.INSTANCE,
                            EventFormatter.LinkItemKind.INSTANCE,
                            EventFormatter.IconItemKind.INSTANCE,
                            EventFormatter.SpacerItemKind.INSTANCE
                    };
                    Iterable<EventFormatter.ItemKind> formattersItr = (Iterable<EventFormatter.ItemKind>) ArrayFactory.listOf(kinds);
                    ArrayList bucket = new ArrayList();
                    Iterator formatIterator = formattersItr.iterator();
                    while (formatIterator.hasNext()) {
                        bucket.add(EventFormatter.format(layout, (EventFormatter.ItemKind) formatIterator.next()));
                    }
                    // Entries stay grouped by layout. With 3 layouts the result holds 21 items,
                    // and items 0 to 6 belong to the first layout in the kind order above. An
                    // empty AdLayout.all gives an empty list.
                    CollectionAdditions.addAll(result, bucket);
                }
                return CollectionConversions.immutableCopy(result);
        }
    }
}
