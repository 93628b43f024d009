/*
 * Fold step that applies each thread-context element to the current context and records the value
 * it returns, along with the element, in the shared accumulator state.
 */
package util.accumulate;

import app.coroutines.ThreadContextElement;
import context.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextAccumulator implements Function2
{
    @Override
    public final Object invoke(Object acc, Object o) {
        AccumulatorState states = (AccumulatorState)  acc;
        CoroutineContext.CoroutineElement element = (CoroutineContext.CoroutineElement)  o;
        if(element instanceof ThreadContextElement){
            ThreadContextElement threadContextElement = (ThreadContextElement) element;
            Object pushed = threadContextElement.updateThreadContext(states.context);
            int index = states.index;
            // Both arrays are written at the same index, pairing each returned value with its
            // element; the index grows by one for each thread-context element, so both arrays need
            // at least that many slots.
            states.contexts[index] = pushed;
            states.index++;
            states.elements[index] = threadContextElement;
        }
        return states;
    }
}
