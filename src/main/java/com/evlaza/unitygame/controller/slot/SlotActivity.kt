/*
 * Runs the lucky slot screen: it loads the slot info, builds three endless reels from its amounts,
 * then reads the spins left, which also enable or hide the spin, jackpot and video buttons. A spin
 * asks the view model for a result, scrolls every reel to land on the won amount and, when the
 * last reel stops, may show an interstitial before the reward dialog. A finished reward video adds
 * the info's video spins. Spin and video handlers read mInfo, which exists only after the slot
 * info has arrived.
 */
package com.evlaza.unitygame.controller.slot

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bubble.sort.golden.R
import com.evlaza.common.utils.functions.RxErrorHandler
import com.evlaza.common.widget.recyclerview.AutoScrollRecyclerView
import com.evlaza.model.slot.types.*
import com.evlaza.unitygame.app.App
import com.evlaza.unitygame.base.BaseActivity
import com.evlaza.unitygame.controller.slot.fragment.SlotRewardDialog
import com.evlaza.unitygame.controller.slot.viewmodel.SlotViewModel
import com.evlaza.unitygame.utils.NumberFormatUtils
import com.evlaza.unitygame.widget.ad.AdLifecycleObserver
import com.evlaza.unitygame.widget.ad.AdShowRules
import io.reactivex.Observable

/** The lucky slot: reels of the slot's amounts, the spins left, and a video for more. */
@Route(path = "/slot/activity")
class SlotActivity : BaseActivity() {
    private lateinit var mViewModel: SlotViewModel
    private lateinit var mInfo: LuckySlotInfo
    /**
     * Three reels, built on first use, which happens inside the slot info callback.
     */
    private val mReels by lazy { List(3) { AutoScrollRecyclerView(this) } }
    /**
     * Added as a lifecycle observer in onCreate; it plays the reward videos and the interstitial.
     */
    private val mAds = AdLifecycleObserver(App.getInstance().component.adRewardRepository())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_slot)
        addLifecycleObserver(mAds)
        mViewModel = ViewModelProvider(this, App.getInstance().viewModelFactory).get(SlotViewModel::class.java)
        addDisposable(mViewModel.getSlotInfo().subscribe({ info ->
            mInfo = info
            // Each reel gets its own layout manager and adapter over the same amounts; width 0
            // with weight 1 splits the row into three equal columns.
            mReels.forEach {
                it.layoutManager = LinearLayoutManager(this)
                it.adapter = ReelAdapter(info.items())
                findViewById<LinearLayout>(R.id.slot_reels)!!.addView(it, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            }
            // The spins are offered once the reels are there.
            addDisposable(mViewModel.refreshSlotCount().subscribe(::showLeft, RxErrorHandler.QUIET))
        }, RxErrorHandler.REPORT))
        // Normal and jackpot spins share spin(); the flag only changes what the reward dialog is
        // told.
        listenOnClick(view(R.id.slot_spin)) { spin(mViewModel.startNormalLuckySlotSpin(), false) }
        listenOnClick(view(R.id.slot_jackpot_spin)) { spin(mViewModel.startJackpotLuckySlotSpin(), true) }
        listenOnClick(view(R.id.slot_watch_video)) {
            // Only a video without error asks the view model to add mInfo.videoSpins() spins, and
            // the counts it returns refresh the buttons.
            mAds.showRewardVideoAd("lucky_slot", "slot_more_spins") { info ->
                if (!info.isError) {
                    addDisposable(mViewModel.watchAdIncreaseSlotCount(mInfo.videoSpins())
                        .subscribe(::showLeft, RxErrorHandler.REPORT))
                }
            }
        }
    }

    /**
     * Every view looked up here is a TextView; a missing id throws at once.
     */
    private fun view(id: Int) = findViewById<TextView>(id)!!

    /**
     * Example: 0 normal and 2 jackpot spins left disable Spin, enable the jackpot button and show
     * the video button, which stays hidden while any normal spin is left.
     */
    private fun showLeft(left: SlotLeftResult) {
        view(R.id.slot_left).text = getString(R.string.slot_spins_left, left.normalLeft(), left.jackpotLeft())
        view(R.id.slot_spin).isEnabled = left.normalLeft() > 0
        view(R.id.slot_jackpot_spin).isEnabled = left.jackpotLeft() > 0
        view(R.id.slot_watch_video).visibility = if (left.normalLeft() > 0) View.GONE else View.VISIBLE
    }

    /** Each reel turns a round more than the one before, to the won amount; then the dialog shows it. */
    private fun spin(call: Observable<SlotResult>, jackpot: Boolean) {
        addDisposable(call.subscribe({ result ->
            val size = mInfo.items().size
            // Only the last reel, which has the most rounds to turn, is listened to; the listener
            // removes itself at its first idle state, so one spin gives one dialog.
            mReels.last().addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.removeOnScrollListener(this)
                        // The interstitial rule is checked on every spin and its ad comes before
                        // the reward dialog.
                        if (AdShowRules.shouldShowAdOnSlotPlay()) {
                            mAds.showInterstitialAd("lucky_slot", null)
                        }
                        showReward(result.resultValue(), jackpot)
                    }
                }
            })
            mReels.forEachIndexed { i, reel ->
                val from = (reel.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // The target is the start of the reel's current round, plus 2 + i full rounds,
                // plus the won amount's index. Example: 6 amounts, reel 1 at position 20, won
                // amount at index 4: 20 - 2 = 18, 18 + 18 = 36, 36 + 4 = 40, and 40 % 6 = 4 shows
                // that amount. A value not among the amounts gives indexOf -1, stopping one short
                // of a round on the last amount.
                reel.start(from - from % size + size * (2 + i) + mInfo.items().indexOf(result.resultValue()))
            }
            // Counts are read again as soon as the spin starts, not when the reels stop, so the
            // buttons update while the reels turn.
            addDisposable(mViewModel.refreshSlotCount().subscribe(::showLeft, RxErrorHandler.QUIET))
        }, RxErrorHandler.REPORT))
    }

    private fun showReward(value: Int, jackpot: Boolean) {
        // Built through ARouter, with the won value and the jackpot flag as its arguments.
        val dialog = ARouter.getInstance().build("/slot/reward_dialog")
            .withInt("result_value", value).withBoolean("jackpot_slot", jackpot).navigation() as SlotRewardDialog
        // The dialog passes the amount; the reward video's result goes to
        // AdLifecycleObserver.rewardConsumer().
        dialog.setAdAction { amount ->
            mAds.showRewardVideoAd("pop_up", "slot_reward_dialog", amount, AdLifecycleObserver.rewardConsumer())
        }
        showDialog(dialog)
    }

    /** A reel shows the slot's amounts over and over, one at a time. */
    private class ReelAdapter(private val mItems: List<Int>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Int.MAX_VALUE items make the reel practically endless; onBindViewHolder wraps each
         * position onto the amounts.
         */
        override fun getItemCount() = Int.MAX_VALUE

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                // The item fills the whole reel, so one amount shows at a time.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                gravity = Gravity.CENTER
            }) {}

        /**
         * Position 7 with 3 amounts shows amounts[1]; an empty amount list would make position % 0
         * throw, so the slot info must carry at least one amount.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = App.getInstance().currencySymbol +
                NumberFormatUtils.formatBalanceFull(mItems[position % mItems.size].toLong())
        }
    }
}
