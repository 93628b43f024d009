package util.filter;

import java.util.Collection;
import java.util.List;

/**
 * Kind 0 tests whether the argument is in the collection. Any other kind takes the argument as a
 * List and trims it to members of the collection.
 */
public final class CollectionFilter implements kotlin.jvm.functions.Function1 {
    public final Collection collection;
    // Selects whether the collection is tested for membership or used to trim a list.
    public final int kind;

    public CollectionFilter(int i, Collection collection) {
        this.kind = i;
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(this.collection.contains(obj));
            default:
                // Mutates the given list and returns true only if it changed.
                return Boolean.valueOf(((List) obj).retainAll(this.collection));
        }
    }
}
