/*
 * Wraps a product details list and exposes it as its items collection.
 */
package app.billing;

import java.util.AbstractCollection;
import java.util.List;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.UnfetchedProduct;

public final class QueryResult {
    public final AbstractCollection items;

    public QueryResult(List<ProductDetails> list, List<UnfetchedProduct> list2) {
        // The list must be an AbstractCollection subtype such as ArrayList, or this cast throws
        // ClassCastException.
        this.items = (AbstractCollection) list;
    }
}
