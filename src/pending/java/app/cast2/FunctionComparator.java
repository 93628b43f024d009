/*
 * Lets a SwitchedFunction2 act as a Comparator. Whatever it returns must be a Number, which is
 * narrowed with intValue.
 */
package app.cast2;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {

	public final SwitchedFunction2 function;

	public FunctionComparator(SwitchedFunction2 switchedFunction2) {
		this.function = switchedFunction2;
	}

	@Override
	public final int compare(Object obj, Object obj2) {
		return ((Number) this.function.invoke(obj, obj2)).intValue();
	}
}
