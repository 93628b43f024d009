/*
 * Orders VideoItem2 values when kind is 0, and defers to BaseRcvAdapter.compareItems for any other
 * kind.
 */
package app.cast2;

import kotlin.jvm.functions.Function2;

import remote.common.ui.BaseRcvAdapter;

import video.VideoItem2;

public final class ItemComparator implements Function2 {

	public final int kind;

	public ItemComparator(int i) {
		this.kind = i;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		int i = this.kind;
		if (i == 0) {
			VideoItem2 first = (VideoItem2) obj;
			VideoItem2 second = (VideoItem2) obj2;
			// Sized items come first, larger area first; the rest by priority, highest first.
			boolean z = first.hasSize;
			if (!z || !second.hasSize) {
				// Both unsized with priorities 3 and 5 gives 5 - 3 = 2, so the second item sorts
				// first.
				return second.hasSize ? 1 : z ? -1 : second.priority - first.priority;
			}
			// 10x20 against 30x40 gives 1200 - 200 = 1000, so the larger second item sorts first.
			return (second.height * second.width) - (first.height * first.width);
		}
		return BaseRcvAdapter.compareItems(obj, obj2);
	}
}
