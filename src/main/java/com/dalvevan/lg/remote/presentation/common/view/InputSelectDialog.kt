/*
 * Lists TV inputs in a dialog that slides in from the bottom and reports the tapped input through
 * selectListener, then dismisses. Callers fill inputItems before the dialog is shown. The list is
 * saved into the instance state bundle and restored when the dialog is recreated. It is then
 * handed to the adapter, whose rows show each item's label.
 */
package com.dalvevan.lg.remote.presentation.common.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.DialogInputSelectBinding
import com.dalvevan.lg.remote.platform.connection.display.TvInputItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import remote.common.ui.BaseBindingDialog

class InputSelectDialog : BaseBindingDialog<DialogInputSelectBinding>() {

  var selectListener: ((TvInputItem) -> Unit)? = null
  /**
   * Filled by the caller. It is replaced from the saved bundle when the dialog is recreated.
   */
  val inputItems = ArrayList<TvInputItem>()
  private val adapter by lazy {
    InputAdapter(R.layout.item_input_list)
  }
  override fun getWindowAnimations() = R.style.slideFromBottom

  override fun getMarginDp() = 0

  override fun getGravity() = Gravity.BOTTOM

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putParcelableArrayList("inputList", inputItems)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Restoring clears the list before adding, so the items are not duplicated after recreation.
    savedInstanceState?.getParcelableArrayList<TvInputItem>("inputList")?.let {
      inputItems.clear()
      inputItems.addAll(it)
    }
    dialog?.setCanceledOnTouchOutside(true)
    binding?.tvCancel?.setOnClickListener {
      dismissSafely()
    }
    adapter.setOnItemClickListener { _, _, position ->
      selectListener?.invoke(adapter.data[position])
      dismissSafely()
    }
    binding?.rvInputList?.adapter = adapter
    binding?.rvInputList?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    adapter.setList(inputItems)
  }

  class InputAdapter(
    layoutResId: Int = 0,
    data: MutableList<TvInputItem>? = null,
  ): BaseQuickAdapter<TvInputItem, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: TvInputItem) {
      holder.setText(R.id.tv_input_name, item.label)
    }
  }

}
