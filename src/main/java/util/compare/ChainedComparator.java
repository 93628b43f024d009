/*
 * Orders objects by a list of key extractors, comparing the keys in turn and returning the first
 * nonzero result.
 */
package util.compare;

import kotlin.jvm.functions.Function1;

import java.util.Comparator;

public final class ChainedComparator implements Comparator{

    public final Function1[] extractors;

    public ChainedComparator(Function1[] extractors) {
        this.extractors = extractors;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        for(Function1 extractor : extractors){
            // compareValues puts null keys before non-null ones; if every key ties, or there are
            // no extractors, the result is 0.
            int c = kotlin.comparisons.ComparisonsKt.compareValues((Comparable) extractor.invoke(o1), (Comparable) extractor.invoke(o2));
            if(c != 0)return c;
        }
        return 0;
    }
}
