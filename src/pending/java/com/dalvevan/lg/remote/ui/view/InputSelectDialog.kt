/*
 * A dialog at the bottom of the screen that lists TvInputItem entries by label. The entries live
 * in inputItems, which is saved to instance state under "inputList" and restored in onViewCreated
 * before being handed to a lazily created adapter. Item taps go to InputItemClickListener and
 * cancel goes to DismissClickListener.
 */
package com.dalvevan.lg.remote.ui.view

import helpers.InputItemClickListener

import providers.InputAdapterProvider

import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.DialogInputSelectBinding
import com.dalvevan.lg.remote.lg.TvInputItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import listeners.DismissClickListener

import selection.InputSelectedCallback

import lazyutil.LazyFactory

import adapters.ResultCallback

import remote.common.ui.BaseBindingDialog

class InputSelectDialog : BaseBindingDialog<DialogInputSelectBinding>() {
    private val inputItems = ArrayList<TvInputItem>()
    var selectionListener: InputSelectedCallback? = null
    private val adapterLazy = LazyFactory.create(InputAdapterProvider(this, 6))

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onViewCreated. TvInputItem must be Parcelable for
        // this call to accept the list.
        outState.putParcelableArrayList("inputList", inputItems)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing first makes the restored list replace the current contents rather than add to
        // them, so no items are duplicated.
        savedInstanceState?.getParcelableArrayList<TvInputItem>("inputList")?.let {
            inputItems.clear()
            inputItems.addAll(it)
        }
        dialog?.setCanceledOnTouchOutside(true)

        binding?.tvCancel?.setOnClickListener(DismissClickListener(this, 2))
        adapterLazy.value.itemClickListener = InputItemClickListener(this, 4)
        binding?.rvInputList?.let {
            it.adapter = adapterLazy.value
            // Orientation 1 is vertical, and the list is not reversed.
            it.setLayoutManager(LinearLayoutManager(context, 1, false))
        }
        adapterLazy.value.setList(inputItems)
    }

    override fun gravity() = Gravity.BOTTOM


    override fun horizontalMargin() = 0

    override fun animationStyle() = R.style.slideFromBottom

    /**
     * Binds each item's label into tv_input_name. The no-argument constructor passes layout 0 and
     * no list.
     */
    class InputItemAdapter : ResultCallback {
        constructor(layoutResId: Int, list: MutableList<Any?>?) : super(layoutResId, list)
        constructor() : super(0, null)

        override fun convert(holder: BaseViewHolder, item: Any) {
            // Any item that is not a TvInputItem throws ClassCastException here.
            item as TvInputItem
            holder.setText(R.id.tv_input_name, item.label)
        }
    }
}
