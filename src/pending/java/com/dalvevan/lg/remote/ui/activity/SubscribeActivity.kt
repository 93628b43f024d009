/*
 * Shows the paywall screen, which lists purchasable plans, starts purchase or restore through
 * SubscribeViewModel, and closes itself after success or when the user backs out. Plans arrive in
 * the shared planItems list, from viewModel.plans() on each resume and from planLive, and
 * SubscribeAdapter renders them, with the highlighted plan shown differently. restoreLive and
 * purchaseLive decide whether the screen stays, and a five-second timer closes it after a success.
 * The backEnabled flag gates the back callback, so back presses do nothing until the title back
 * button is tapped or a purchase fails. SubscribeLauncher is the entry point and only opens a
 * paywall when SubscribeManager allows it.
 */
package com.dalvevan.lg.remote.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.ActivitySubscribeBinding
import com.dalvevan.lg.remote.subscribe.SubscribeManager
import com.dalvevan.lg.remote.utils.RemoteUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import adapters.BaseAdapter
import anim.scale
import extensions.MainHandler
import extensions.onClick
import extensions.showLoading
import extensions.startForResult
import plan.PlanItem
import plan.PlanType
import tracking.Tracker
import viewmodel.SubscribeViewModel
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager

class SubscribeActivity :
    TransparentStatusBarBindingActivity<ActivitySubscribeBinding>() {
    private val viewModel by lazy { ViewModelProvider(this)[SubscribeViewModel::class.java] }

    /**
     * Both the click listener and the adapter data read from this list, so it is cleared and
     * refilled in place rather than replaced.
     */
    private val planItems by lazy { arrayListOf<PlanItem>() }

    internal lateinit var planType: PlanType
    /**
     * Read from the "source" extra in onCreate and used only for the skip analytics event.
     */
    private var source: SubscribeSource? = null
    private var startTime: Long = 0
    /**
     * Runs for 5000 ms with 1000 ms ticks. Each tick, including the first at start, clears
     * SubscribeManager.pending, and the screen finishes when the countdown ends.
     */
    private val finishTimer = object : CountDownTimer(5000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            SubscribeManager.pending = false
        }

        override fun onFinish() {
            finish()
        }
    }
    /**
     * While false, handleOnBackPressed returns early, so both system back and the dispatcher call
     * are swallowed.
     */
    private var backEnabled = false
    private val adapter by lazy {
        SubscribeAdapter().apply {
            setNewData(planItems)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow()
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()

        // Pads the bottom tips text by the navigation bar height so it sits above the system bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.tvSubTips) { view, insets ->
            view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }

        binding.titleView.leftImg.apply {
            visibility = View.GONE
            // The back arrow appears only two seconds after creation.
            MainHandler.handler.postDelayed({
                visibility = View.VISIBLE
            }, 2 * 1000L)
            // Sets the flag first, so the dispatcher's callback lets this press through and logs
            // the skip.
            onClick {
                backEnabled = true
                onBackPressedDispatcher.onBackPressed()
            }
        }

        binding.ivRestoring.apply {
            showLoading()
            isVisible = SubscribeManager.restoring
        }
        binding.tvSubscribeTitle.apply {
            text = SpannableStringBuilder().apply {
                val text = getString(R.string.unlock_all_feature)
                val keyword = getString(R.string.unlock)
                // The keyword's range is found inside the full sentence. If it starts at index 7
                // and is 6 characters long, both spans cover 7 to 13.
                val start = text.indexOf(keyword)
                val end = start + keyword.length
                append(text)
                setSpan(ForegroundColorSpan(Color.parseColor("#DA244F")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        binding.btnRestore.apply {
            onClick {
                SubscribeManager.restore()
            }
        }
        binding.btnTermOfUse.apply {
            onClick {
                PrivacyDetailActivity.start(this@SubscribeActivity, object : ActivityResultCallback<ActivityResult?> {
                    override fun onActivityResult(result: ActivityResult?) {
                    }
                }, appendTag = "https://www.app-site.example/terms-and-conditions/", bg_color = R.color.local_res_color_bg_white_black_15)
            }
        }
        binding.btnPrivacyPolicy.apply {
            onClick {
                PrivacyDetailActivity.start(this@SubscribeActivity, object : ActivityResultCallback<ActivityResult?> {
                    override fun onActivityResult(result: ActivityResult?) {
                    }
                }, appendTag = "https://www.app-site.example/privacy-policy/", bg_color = R.color.local_res_color_bg_white_black_15)
            }
        }
        // The cast is non-null, so callers must supply a SubscribeSource under "source".
        // SubscribeLauncher does this.
        source = intent.getSerializableExtra("source") as SubscribeSource
        binding.rvSubscribeBtns.apply {
            layoutManager = LinearLayoutManager(this@SubscribeActivity)
            adapter = this@SubscribeActivity.adapter
        }
        // The position indexes planItems directly, so the list must match what the adapter shows.
        adapter.itemClickListener = { _, _, position ->
            viewModel.purchase(this, planItems[position])
        }

        viewModel.planLive.observe(this) { plans ->
            planItems.clear()
            planItems.addAll(plans)
            adapter.setNewData(planItems)
        }
        // On success the spinner keeps running, back is disabled and the timer closes the screen.
        // On failure the spinner is hidden and the screen stays.
        viewModel.restoreLive.observe(this) { success ->
            binding.ivRestoring.apply {
                isVisible = success
                if (success) showLoading() else clearAnimation()
            }
            if (!success) return@observe
            backEnabled = false
            finishTimer.start()
        }
        viewModel.purchaseLive.observe(this) { success ->
            if (!success)  backEnabled = true
            // A failed purchase enables back and closes the screen at once. A successful one waits
            // for the timer.
            if (!success) return@observe finish()
            finishTimer.start()
        }
        // Stops the restoring animation 15 seconds after any error, without changing its
        // visibility.
        viewModel.errorLive.observe(this){
            MainHandler.handler.postDelayed({ binding.ivRestoring.clearAnimation() }, 15 * 1000L)
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Presses are ignored until backEnabled is set.
                if (!backEnabled) return

                // Seconds on the page come from integer division of elapsed milliseconds, so 5999
                // ms logs 5.
                source?.also {
                    val bundle = bundleOf(
                        "vip_source" to it.sourceName,
                        "page_stay_time" to (System.currentTimeMillis() - startTime) / 1000
                    )
                    AnalyticsManager.logEvent("vip_skip", bundle)
                    Tracker.logEvent(bundle, "vip_skip")
                }

                finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Plans are reloaded on every resume, so prices fetched while the screen was in the
        // background appear.
        planItems.clear()
        planItems.addAll(viewModel.plans())
        adapter.setNewData(planItems)

        val show = ConfigManager.getBoolean("lg_pro_free_trial_copywrite_position")
        // Only the first highlighted plan drives the tip text.
        val item = planItems.find(PlanItem::isHighlighted)
        // Without a highlighted plan the period becomes "*", and so does the price below.
        val period = when (item?.planType) {
            PlanType.WEEK -> getString(R.string.week)
            PlanType.MONTH -> getString(R.string.month)
            PlanType.YEAR -> getString(R.string.year)
            PlanType.LIFETIME -> getString(R.string.lifetime)
            null -> "*"
        }.lowercase()
        // The highlighted plan's price and lowercased period are joined with a slash, for example
        // a year plan priced 4.99 gives "4.99/year", which is then put into the subscribe_tips
        // format.
        val text = getString(R.string.subscribe_tips).format(
            "${item?.priceText ?: "*"}/$period")
        // The remote config flag shows the same text either above or below the plan list, never in
        // both places.
        binding.tvTipsTop.apply {
            isVisible = show
            this.text = text
        }
        binding.tvTipsBottom.apply {
            isVisible = !show
            this.text = text
        }
    }

    class SubscribeAdapter(layoutResId: Int, data: MutableList<PlanItem>?) :
        BaseAdapter<PlanItem, BaseViewHolder>(layoutResId, data) {
        constructor() : this(0, null)

        /**
         * Highlighted plans only get the second button style and return early. All other plans get
         * the type, tips, price and loader views filled in.
         */
        override fun convert(holder: BaseViewHolder, item: PlanItem) {
            val v = holder.getView<ConstraintLayout>(R.id.container)
            if (item.isHighlighted) {
                holder.getView<TextView>(R.id.btn_type_2).apply {
                    isVisible = true
                    // Remote config picks between the free-trial label and the plain continue
                    // label.
                    text = if (ConfigManager.getBoolean("lg_enable_pro_free_trial_text")) {
                        this@SubscribeAdapter.context.resources.getString(R.string.subscribe_free)
                    } else {
                        this@SubscribeAdapter.context.resources.getString(R.string.str_continue)
                    }
                    if (ConfigManager.getBoolean("lg_pro_subscription_switch")) {
                        v.background = AppCompatResources.getDrawable(
                            this@SubscribeAdapter.context,
                            R.drawable.btn_subscribe_red
                        )
                    }
                }
                return
            }

            // For the rest of this method, a plan counts as last when its layout position equals
            // the last data index.
            holder.getView<View>(R.id.btn_type_1).isVisible = true
            val typeTv = holder.getView<TextView>(R.id.tv_subscribe_type)
            val tipsTv = holder.getView<TextView>(R.id.tv_subscribe_tips)
            val loadIv = holder.getView<ImageView>(R.id.iv_subscribe_price_load)
            // With the subscription switch on, the last plan is blue and the others are red. With
            // it off, only the last plan is given the red background.
            if (ConfigManager.getBoolean("lg_pro_subscription_switch")) {
                if (holder.layoutPosition==data.lastIndex) {
                    v.background =
                        AppCompatResources.getDrawable(context, R.drawable.btn_subscribe_blue)
                }else{
                    v.background =
                        AppCompatResources.getDrawable(context, R.drawable.btn_subscribe_red)
                }
            } else {
                if (holder.layoutPosition==data.lastIndex) {
                    v.background =
                        AppCompatResources.getDrawable(context, R.drawable.btn_subscribe_red)
                }
            }

            // The last plan is animated only once its price is known.
            if (holder.layoutPosition==data.lastIndex && !item.priceText.isNullOrEmpty()) {
                v.scale()
            }


            // Only LIFETIME plans get the one-time payment tip, and every other type is marked as
            // auto-renewal.
            when (item.planType) {
                PlanType.WEEK -> {
                    typeTv.text = context.resources.getString(R.string.week)
                    tipsTv.text = context.resources.getString(R.string.auto_renewal)
                }
                PlanType.MONTH -> {
                    typeTv.text = context.resources.getString(R.string.month)
                    tipsTv.text = context.resources.getString(R.string.auto_renewal)
                }
                PlanType.YEAR -> {
                    typeTv.text = context.resources.getString(R.string.year)
                    tipsTv.text = context.resources.getString(R.string.auto_renewal)
                }
                PlanType.LIFETIME -> {
                    typeTv.text = context.resources.getString(R.string.lifetime)
                    tipsTv.text = context.resources.getString(R.string.one_time_payment)
                }
            }
            // The auto-renewal text set above stays hidden, because only LIFETIME tips are
            // visible.
            tipsTv.isVisible = item.planType == PlanType.LIFETIME
            // The loader shows while the price is missing, except for YEAR plans.
            loadIv.isVisible = item.priceText.isNullOrEmpty()
                    && item.planType != PlanType.YEAR
            loadIv.showLoading()
            holder.getView<TextView>(R.id.tv_subscribe_price).apply {
                // The price view is hidden while priceText is null or empty, and the loader above
                // takes its place.
                isVisible = !item.priceText.isNullOrEmpty()
                text = item.priceText
            }
        }
    }

    object SubscribeLauncher {
        fun launch(activity: FragmentActivity, source: SubscribeSource) {
            // Does nothing unless SubscribeManager says to show the paywall and it has not been
            // shown yet.
            if (!SubscribeManager.shouldShow() || SubscribeManager.hasShown()) return
            val bundle = bundleOf("vip_source" to source.sourceName)
            AnalyticsManager.logEvent("vip", bundle)
            Tracker.logEvent(bundle, "vip")

            // The extra hybrid event is logged only when hybrid mode is on and the remote plan
            // string contains "pro_close_ad", ignoring case.
            if (RemoteUtils.isHybridEnabled && ConfigManager.getString("hybrid_three_dot_zero_plan")
                    .contains("pro_close_ad", true)
            ) {
                AnalyticsManager.logEvent("hybrid_three_dot_zero_vip", null)
                Tracker.logEvent(null, "hybrid_three_dot_zero_vip")
            }


            // The same remote flag that changes button colours also chooses NewSubscribeActivity
            // over this screen.
            val target = if (ConfigManager.getBoolean("lg_pro_subscription_switch"))
                NewSubscribeActivity::class.java
            else SubscribeActivity::class.java
            val intent = Intent(activity, target)
            intent.putExtra("source", source)
            // A RESULT_OK from the paywall is passed on as the calling activity's own result.
            // Other results leave it unchanged.
            startForResult(activity, ActivityResultContracts.StartActivityForResult(), intent) { result ->
                if (result.resultCode == Activity.RESULT_OK) activity.setResult(Activity.RESULT_OK)
            }
        }
    }

}
