package com.evlaza.unitygame.controller.slot

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bubble.sort.golden.R
import com.evlaza.common.utils.functions.RxErrorHandler
import com.evlaza.common.widget.recyclerview.AutoScrollRecyclerView
import com.evlaza.model.slot.types.LuckySlotInfo
import com.evlaza.model.slot.types.SlotLeftResult
import com.evlaza.model.slot.types.SlotResult
import com.evlaza.unitygame.app.App
import com.evlaza.unitygame.base.BaseActivity
import com.evlaza.unitygame.controller.slot.fragment.SlotRewardDialog
import com.evlaza.unitygame.controller.slot.viewmodel.SlotViewModel
import com.evlaza.unitygame.utils.NumberFormatUtils
import com.evlaza.unitygame.widget.ad.AdShowRules
import io.reactivex.Observable

/**
 * The lucky slot: three reels of the slot's amounts, the spins left, a normal and a jackpot spin
 * and, with no spins left, a video for more. A spin's reels stop on its amount, then the reward
 * dialog shows it.
 */
@Route(path = "/slot/activity")
class SlotActivity : BaseActivity() {
    private lateinit var mViewModel: SlotViewModel
    private lateinit var mInfo: LuckySlotInfo
    private lateinit var mReels: List<AutoScrollRecyclerView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_slot)
        mViewModel = ViewModelProvider(this, App.getInstance().viewModelFactory)
            .get(SlotViewModel::class.java)
        mReels = listOf(R.id.reel_1, R.id.reel_2, R.id.reel_3).map { findViewById<AutoScrollRecyclerView>(it)!! }
        addDisposable(mViewModel.getSlotInfo().subscribe({ info ->
            mInfo = info
            mReels.forEach {
                it.layoutManager = LinearLayoutManager(this)
                it.adapter = ReelAdapter(info.items())
            }
        }, RxErrorHandler.REPORT))
        addDisposable(mViewModel.refreshSlotCount().subscribe(::showLeft, RxErrorHandler.QUIET))
        listenOnClick(findViewById<View>(R.id.slot_spin)) {
            spin(mViewModel.startNormalLuckySlotSpin(), false)
        }
        listenOnClick(findViewById<View>(R.id.slot_jackpot_spin)) {
            spin(mViewModel.startJackpotLuckySlotSpin(), true)
        }
        listenOnClick(findViewById<View>(R.id.slot_watch_video)) {
            // TODO ad layer
            addDisposable(mViewModel.watchAdIncreaseSlotCount(mInfo.videoSpins())
                .subscribe(::showLeft, RxErrorHandler.REPORT))
        }
    }

    private fun showLeft(left: SlotLeftResult) {
        findViewById<TextView>(R.id.slot_left)!!.text =
            getString(R.string.slot_spins_left, left.normalLeft(), left.jackpotLeft())
        findViewById<View>(R.id.slot_spin)!!.isEnabled = left.normalLeft() > 0
        findViewById<View>(R.id.slot_jackpot_spin)!!.isEnabled = left.jackpotLeft() > 0
        findViewById<View>(R.id.slot_watch_video)!!.visibility =
            if (left.normalLeft() > 0) View.GONE else View.VISIBLE
    }

    /**
     * Each reel turns a few more rounds than the one before it and stops on the won amount; the
     * last one to stop opens the reward dialog.
     */
    private fun spin(call: Observable<SlotResult>, jackpot: Boolean) {
        addDisposable(call.subscribe({ result ->
            val size = mInfo.items().size
            val index = mInfo.items().indexOf(result.resultValue())
            mReels.last().addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.removeOnScrollListener(this)
                        showReward(result.resultValue(), jackpot)
                    }
                }
            })
            mReels.forEachIndexed { i, reel ->
                val from = (reel.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                reel.start(from - from % size + size * (2 + i) + index)
            }
            addDisposable(mViewModel.refreshSlotCount().subscribe(::showLeft, RxErrorHandler.QUIET))
        }, RxErrorHandler.REPORT))
    }

    private fun showReward(value: Int, jackpot: Boolean) {
        val dialog = ARouter.getInstance().build("/slot/reward_dialog")
            .withInt("result_value", value)
            .withBoolean("jackpot_slot", jackpot)
            .navigation() as SlotRewardDialog
        // TODO ad layer
        showDialog(dialog)
    }

    /** A reel shows the slot's amounts over and over. */
    private class ReelAdapter(private val mItems: List<Int>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = Int.MAX_VALUE

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                gravity = Gravity.CENTER
                setTextColor(0xFFFFFFFF.toInt())
                textSize = 24f
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = App.getInstance().currencySymbol +
                NumberFormatUtils.formatBalanceFull(mItems[position % mItems.size].toLong())
        }
    }
}
