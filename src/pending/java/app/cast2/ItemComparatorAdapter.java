/*
 * Exposes an ItemComparator as a java.util.Comparator for sorting, unboxing its Number result to
 * an int.
 */
package app.cast2;

import java.util.Comparator;

public final class ItemComparatorAdapter implements Comparator {

	public final ItemComparator function;

	public ItemComparatorAdapter(ItemComparator itemComparator) {
		this.function = itemComparator;
	}

	@Override
	public final int compare(Object a, Object b) {
		return ((Number) this.function.invoke(a, b)).intValue();
	}
}
