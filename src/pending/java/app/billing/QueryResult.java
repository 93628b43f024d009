package app.billing;

import java.util.AbstractCollection;
import java.util.List;

public final class QueryResult {
    public final AbstractCollection items;

    /**
     * Keeps only the first list, cast to AbstractCollection, so it must be one.
     */
    public QueryResult(List<ProductInfo> list, List<ProductRecord> list2) {
        this.items = (AbstractCollection) list;
    }
}
