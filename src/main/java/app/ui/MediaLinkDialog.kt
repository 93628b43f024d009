/*
 * Shows a bottom sheet listing web video links for the user to pick from. The caller fills items
 * and sets mediaPresenter. onViewCreated loads items into the adapter, forwards a tapped row and
 * its position to mediaPresenter, and closes the sheet from the close icon. Each row shows the URL
 * and a resolution badge taken from the video's smaller side. It also shows a check mark when the
 * row equals the item CastStatsHolder's tracker currently holds.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.cast.browse.WebMediaDialogAction
import cast.stats.CastStatsHolder
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.databinding.DialogMediaLinkBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import android.util.TypedValue
import com.chad.library.adapter.base.BaseQuickAdapter
import remote.common.media.web.WebsiteMediaItem

class MediaLinkDialog : BaseBottomSheetFragment() {
    val TAG = "MediaLinkDialog"
    var binding: DialogMediaLinkBinding? = null
    val items = arrayListOf<WebsiteMediaItem>()
    /**
     * Created on first access and held by the fragment, so the same adapter instance is reused if
     * the view is created again.
     */
    val adapter: MediaLinkAdapter by lazy { MediaLinkAdapter(R.layout.item_media_link) }

    var mediaPresenter: WebMediaDialogAction? = null

    override fun getSheetHeight(): Int {
        val context = LGApplication.appContext()
        val identifier = context.resources.getIdentifier(context.packageName + ":dimen/dp_335", "dimen", null)
        // Same runtime lookup, here for dp_335. When it is missing, 335 dp is converted with the
        // display density, for example to 670 px at density 2.0.
        return (if (identifier == 0) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 335f, context.resources.displayMetrics) else context.resources.getDimension(identifier)).toInt()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogMediaLinkBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.rvLink?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@MediaLinkDialog.adapter
        }

        // The list shows the videos handed to the dialog before it was added.
        adapter.setList(items)

        // un-merged OooO0Oo_2 (the adapter's item click, case 1): the pick goes to the presenter
        adapter.setOnItemClickListener { _, _, position ->
            mediaPresenter?.invoke(this, adapter.data[position], position)
        }

        // un-merged OooO0o_2 (case 2): the close icon closes the sheet
        binding?.ivClose?.setOnClickListener { dismiss() }
    }

    class MediaLinkAdapter(
        layoutResId: Int = 0,
        data: MutableList<WebsiteMediaItem>? = null
    ) : BaseQuickAdapter<WebsiteMediaItem, BaseViewHolder>(layoutResId, data) {
        /**
         * Runs each time a row is bound, so the badge and the check mark reflect the tracker's
         * state at bind time.
         */
        override fun convert(holder: BaseViewHolder, item: WebsiteMediaItem) {
            holder.setText(R.id.tv_link, item.url)

            // 计算分辨率标签
            val videoResolution = item.height.coerceAtMost(item.width)
            // The smaller of height and width is used, so a portrait 1080x1920 video counts as
            // 1080p. The ranges share their end values, and when picks the first match, so exactly
            // 720 gives "720p", not "480p". Anything under 144, zero or negative included, gives
            // an empty tag, which hides the badge.
            val videoResolutionTag = when (videoResolution) {
                in 1080..Int.MAX_VALUE -> "1080p"
                in 720..1080 -> "720p"
                in 480..720 -> "480p"
                in 360..480 -> "360p"
                in 240..360 -> "240p"
                in 144..240 -> "144p"
                else -> ""
            }
            holder.getView<View>(R.id.cv_resolution).visibility =
                if (videoResolutionTag.isNotEmpty()) View.VISIBLE else View.GONE
            holder.setText(R.id.tv_resolution, videoResolutionTag)

            // The check uses ==, so it follows WebsiteMediaItem's equals; only the row equal to
            // the tracker's current item shows the mark.
            holder.getView<View>(R.id.iv_checked).visibility =
                if (CastStatsHolder.getTracker().currentItem == item) View.VISIBLE else View.GONE
        }
    }
}
