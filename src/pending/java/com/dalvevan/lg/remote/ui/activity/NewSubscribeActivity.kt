/*
 * Shows the subscription plans screen: onCreate wires the title, restore and legal click handlers,
 * the plan list and four LiveData observers on SettingsViewModel, and onResume reloads the default
 * plan items and fills the free-trial tip text. PlanAdapter turns each PlanItem into a button row,
 * choosing its background, labels and price visibility from remote config flags and the row's
 * position in the list. Back presses go to a dispatcher callback that only closes the screen once
 * vipSkipEnabled is true.
 */
package com.dalvevan.lg.remote.ui.activity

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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.ActivityNewSubscribeBinding
import com.dalvevan.lg.remote.subscribe.SubscribeManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import subscribeui.DelayedHide
import subscribeui.ItemClick
import subscribeui.PrivacyClick
import subscribeui.SubscribeSource
import subscribeui.TipsListener
import viewmodel.SettingsViewModel
import effects.ViewEffects
import plans.PlanItem
import plans.PlanType
import tracking.EventReporter
import common.MainThread
import common.ViewClicks
import actions.PriceHandler
import actions.RestoreClick
import actions.TermsClick
import observers.TipsHandler
import observers.ValueInit
import callbacks.StateHandler
import listeners.RestoreHandler
import hooks.LeftBackClick
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager

class NewSubscribeActivity : TransparentStatusBarBindingActivity<ActivityNewSubscribeBinding>() {

    var planType: PlanType? = null
    var source: SubscribeSource? = null
    /**
     * Gates the back callback: while false, back presses are consumed and the screen stays open.
     */
    var vipSkipEnabled = false

    private val viewModel: SettingsViewModel by lazy { ViewModelProvider(this)[SettingsViewModel::class.java] }

    /**
     * Backing list for the adapter. onResume clears and refills this same instance and passes it
     * to setNewData each time.
     */
    private val planItems: java.util.ArrayList<PlanItem> by lazy{
        java.util.ArrayList<PlanItem>()
    }
    private val adapter by lazy {  PlanAdapter() }

    val cachedValue by lazy(ValueInit(1))

    private val exitTimer = object : CountDownTimer(5000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            SubscribeManager.setVipGoHome(false)
        }

        override fun onFinish() {
            finish()
        }
    }

    private var openTimeMillis = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        setupStatusBar()
        super.onCreate(savedInstanceState)
        // Start of the visit. The back callback subtracts this to get page_stay_time in whole
        // seconds, e.g. 12,700 ms elapsed gives 12.
        openTimeMillis = System.currentTimeMillis()

        ViewCompat.setOnApplyWindowInsetsListener(binding.tvSubTips, TipsListener(this, 0))

        // The left back image starts hidden and is passed to a task posted 2000 ms later on the
        // main handler, along with its own click handler.
        binding.titleView.getLeftImg().let {
            it.visibility = View.GONE
            MainThread.handler.postDelayed(DelayedHide(0, it, this), 2000)
            ViewClicks.click(it, LeftBackClick(this, 3))
        }

        ViewClicks.setup(binding.ivRestoring)
        // Set from SubscribeManager.restoring once, at creation; nothing here updates it
        // afterwards.
        binding.ivRestoring.visibility = if (SubscribeManager.restoring) View.VISIBLE else View.GONE


        // Colours and bolds the part of unlock_all_feature that matches the unlock string. end is
        // start plus that string's length, so an unlock word at index 0 with length 6 gets spans
        // over 0..6.
        binding.tvSubscribeTitle.text = SpannableStringBuilder().apply {
            val text = getString(R.string.unlock_all_feature)
            val start = text.indexOf(getString(R.string.unlock))
            val end = start + getString(R.string.unlock).length
            append(text)
            setSpan(ForegroundColorSpan(Color.parseColor("#DA244F")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        ViewClicks.click(binding.btnRestore, RestoreClick(3))

        ViewClicks.click(binding.btnTermOfUse, TermsClick(this, 2))
        ViewClicks.click(binding.btnPrivacyPolicy, PrivacyClick(this, 0))

        // as? gives null when the extra is missing or of another type. In that case the back
        // callback logs nothing but still finishes.
        source = intent.getSerializableExtra("source") as? SubscribeSource

        binding.rvSubscribeBtns.layoutManager = LinearLayoutManager(this)
        binding.rvSubscribeBtns.adapter = adapter
        adapter.setOnItemClickListener(ItemClick(this, 0))

        // Observers are bound to this activity's lifecycle, so they get updates only while it is
        // at least started.
        viewModel.priceData.observe(this, PriceHandler(this, 4))

        viewModel.tipsData.observe(this, TipsHandler(this, 3))

        viewModel.stateData.observe(this, StateHandler(this, 4))
        viewModel.restoreData.observe(this, RestoreHandler(this, 2))

        // The enabled callback always consumes back. finish runs only when vipSkipEnabled is true,
        // and vip_skip goes to both AnalyticsManager and EventReporter only when source is also
        // non-null.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (vipSkipEnabled) {
                    source?.let {
                        val stayTime = (System.currentTimeMillis() - openTimeMillis) / 1000
                        val bundle = bundleOf(
                            "vip_source" to it.sourceName, "page_stay_time" to stayTime
                        )
                        AnalyticsManager.logEvent("vip_skip", bundle)
                        EventReporter.report(bundle, "vip_skip")
                    }
                    finish()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Rebuilt on every resume, so the list shows the view model's current default items each
        // time the screen returns.
        planItems.clear()
        planItems.addAll(viewModel.defaultPlanItems())
        adapter.setNewData(planItems)

        // Both tip views get the same text; this flag picks which one is visible: true shows the
        // top one, false the bottom.
        val isNewTrend = ConfigManager.getBoolean("lg_pro_free_trial_copywrite_position")
        val freeTrialItem = planItems.find { it.isFreeTrial }
        val unitKey = when (freeTrialItem?.type) {
            PlanType.WEEK -> R.string.week
            PlanType.MONTH -> R.string.month
            PlanType.YEAR -> R.string.year
            PlanType.LIFETIME -> R.string.lifetime
            else -> null
        }
        // With no free-trial item, or a null type, the unit falls back to "*". For example, a YEAR
        // trial priced "$9.99" becomes "$9.99/" followed by the lowercased year string, formatted
        // into subscribe_tips.
        val unit = (unitKey?.let { getString(it) } ?: "*").lowercase()
        val str = String.format(getString(R.string.subscribe_tips), "${freeTrialItem?.price ?: "*"}/${unit}")
        binding.tvTipsTop.let {
            it.visibility = if (isNewTrend) View.VISIBLE else View.GONE
            it.text = str
        }
        binding.tvTipsBottom.let {
            it.visibility = if (isNewTrend) View.GONE else View.VISIBLE
            it.text = str
        }

    }

    /**
     * Binds each PlanItem to view_subscribe_btn_item. Free-trial items get a single text button;
     * other items get a row with a type label, a tip, a price and a loading image.
     */
    class PlanAdapter : BaseQuickAdapter<PlanItem, BaseViewHolder>(R.layout.view_subscribe_btn_item) {
        override fun convert(holder: BaseViewHolder, item: PlanItem) {
           holder.getView<ConstraintLayout>(R.id.container).let {
               if(item.isFreeTrial){
                   holder.getView<TextView>(R.id.btn_type_2).apply {
                       visibility = View.VISIBLE
                       // The label depends on lg_enable_pro_free_trial_text: subscribe_free when
                       // true, str_continue otherwise.
                       text = if (ConfigManager.getBoolean("lg_enable_pro_free_trial_text")){
                           this@PlanAdapter.context.resources.getString(R.string.subscribe_free)
                       }else{
                           this@PlanAdapter.context.resources.getString(R.string.str_continue)
                       }

                       if (ConfigManager.getBoolean("lg_pro_subscription_switch")){
                           it.background = ContextCompat.getDrawable(this@PlanAdapter.context, R.drawable.btn_subscribe_red)
                       }
                   }
                   // The free-trial row skips all remaining binding, including the position
                   // backgrounds, the effect and the price.
                   return
               }else{
                   holder.getView<View>(R.id.btn_type_1).visibility = View.VISIBLE
               }

               val tvSubcribeType = holder.getView<TextView>(R.id.tv_subscribe_type)
               val tvSubcribeTips = holder.getView<TextView>(R.id.tv_subscribe_tips)
               val ivSubcribePriceLoad = holder.getView<ImageView>(R.id.iv_subscribe_price_load)
               // With lg_pro_subscription_switch on, the last row is blue and the others red. With
               // it off, only the last row is given the red background here.
               if (ConfigManager.getBoolean("lg_pro_subscription_switch")){
                   it.background = if (holder.layoutPosition == data.lastIndex){
                       ContextCompat.getDrawable(context, R.drawable.btn_subscribe_blue)
                   }else{
                       ContextCompat.getDrawable(context, R.drawable.btn_subscribe_red)
                   }
               }else if (holder.layoutPosition == data.lastIndex){
                   it.background = ContextCompat.getDrawable(context, R.drawable.btn_subscribe_red)
               }

               // The effect is applied only to the last row, and only once its price is non-empty.
               if (holder.layoutPosition == data.lastIndex && !item.price.isNullOrEmpty()){
                    ViewEffects.applyEffect(it)
               }

               // This when is exhaustive over the four PlanType values without an else, so a new
               // PlanType value needs a branch here and in the tips when below.
               tvSubcribeType.text  = when (item.type) {
                   PlanType.WEEK -> context.resources.getString(R.string.week)
                   PlanType.MONTH -> context.resources.getString(R.string.month)
                   PlanType.YEAR ->  context.resources.getString(R.string.year)
                   PlanType.LIFETIME ->  context.resources.getString(R.string.lifetime)
               }

               tvSubcribeTips.text  = when (item.type) {
                   PlanType.WEEK -> context.resources.getString(R.string.auto_renewal)
                   PlanType.MONTH -> context.resources.getString(R.string.auto_renewal)
                   PlanType.YEAR -> context.resources.getString(R.string.auto_renewal)
                   PlanType.LIFETIME -> context.resources.getString(R.string.one_time_payment)
               }
               // Only LIFETIME shows its tip, so the auto_renewal texts set above stay hidden.
               tvSubcribeTips.visibility = if (item.type == PlanType.LIFETIME) View.VISIBLE else View.GONE
               // The loading image shows while the price is null or empty, except on YEAR rows,
               // which never show it.
               ivSubcribePriceLoad.visibility = if (!item.price.isNullOrEmpty() || item.type == PlanType.YEAR) View.GONE else View.VISIBLE

               ViewClicks.setup(ivSubcribePriceLoad)

                // The price view is hidden while the price is null or empty and shown with the
                // price text once it arrives.
                holder.getView<TextView>(R.id.tv_subscribe_price).let {
                    it.visibility = if (item.price.isNullOrEmpty()) View.GONE else View.VISIBLE
                    it.text = item.price
                }
           }
        }

    }

}
