package listeners

import android.view.View
import remote.common.tester.ui.FieldAdapter

/**
 * Missing from the first commit; written from its caller (FieldAdapter.onBindViewHolder): a row's
 * click hands the item bound to it and its position to the adapter's binder.
 */
class FieldClickListener<T>(
    private val adapter: FieldAdapter<T>,
    private val item: T,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.binder?.invoke(item, position)
    }
}
