/*
 * Fold step over coroutine context elements that counts thread-context elements and passes the
 * accumulator through unchanged for every other kind of element.
 */
package util.accumulate;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;
import kotlin.jvm.functions.Function2;

public final class CountAccumulator implements Function2 {

    public CountAccumulator() {
    }

    @Override
    public final Object invoke(Object acc,Object o){
        CoroutineContext.Element element = (CoroutineContext.Element) o;
        if(element instanceof ThreadContextElement){
            // A non-Integer accumulator counts as 1, so the first match yields 2, while an
            // accumulator of 0 returns the element itself instead of a count.
            Integer intAcc = (acc instanceof Integer ? (Integer)acc : null);
            int nextIndex = ((intAcc != null)?intAcc:1);
            if (nextIndex == 0) return element;
            return(nextIndex + 1);
        }

        return(acc);
    }
}
