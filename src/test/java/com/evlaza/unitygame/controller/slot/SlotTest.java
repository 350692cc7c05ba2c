/*
 * Tests the lucky slot screen, its reward dialog and SlotViewModel against the local server.
 * openSlot() signs in as a guest, follows the lucky_slot deep link, builds the activity,
 * initializes ad mediation for it and waits until the spin counts appear. spin() clicks a spin
 * button and waits for the reward dialog, which assertReward() checks against the reels and its
 * own views. waitFor() advances the main looper's clock in 50 ms steps so reel animations and
 * delayed posts run, failing the test when the 300 rounds run out.
 */
package com.evlaza.unitygame.controller.slot;

import static com.evlaza.testing.TestSupport.await;
import static com.evlaza.testing.TestSupport.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bubble.sort.golden.R;
import com.evlaza.max.MaxAdUnitConfig;
import com.evlaza.max.MaxMediation;
import com.evlaza.model.slot.SlotApi;
import com.evlaza.testing.TestSupport;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.app.network.ApiClient;
import com.evlaza.unitygame.controller.slot.fragment.SlotRewardDialog;
import com.evlaza.unitygame.controller.slot.viewmodel.SlotViewModel;
import com.evlaza.unitygame.utils.DeepLinkRouter;
import com.evlaza.unitygame.utils.NumberFormatUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class SlotTest {
    @Rule public final ExternalResource server = TestSupport.server();

    /**
     * Built from the app's factory for each test instance; the view model tests call it directly.
     */
    private final SlotViewModel viewModel = App.getInstance().getViewModelFactory().create(SlotViewModel.class);

    @Test
    public void spinsStopTheReelsOnTheResultAndShowTheReward() throws Exception {
        SlotActivity slot = openSlot();
        // A fresh guest starts with 3 normal spins and 1 jackpot spin.
        assertEquals("Spins left: 3 · Jackpot spins: 1", text(slot, R.id.slot_left));

        SlotRewardDialog normal = spin(slot, R.id.slot_spin);
        assertReward(slot, normal, R.drawable.ic_slot_reward_win);
        // A normal spin takes one normal spin and leaves the jackpot count alone.
        assertEquals("Spins left: 2 · Jackpot spins: 1", text(slot, R.id.slot_left));
        // Closing the dialog removes it from the activity.
        click(normal, R.id.button);
        assertNull(slot.findFragment(SlotRewardDialog.class));

        SlotRewardDialog jackpot = spin(slot, R.id.slot_jackpot_spin);
        // A jackpot result is always one of 100, 200 or 500.
        assertTrue(List.of(100, 200, 500).contains(jackpot.mResultValue));
        assertReward(slot, jackpot, R.drawable.ic_slot_reward_big_win);
        assertEquals("Spins left: 2 · Jackpot spins: 0", text(slot, R.id.slot_left));
        // With no jackpot spins left the jackpot button is disabled.
        assertFalse(slot.findViewById(R.id.slot_jackpot_spin).isEnabled());

        // Its ad button's video grants the amount (over 20: 50) as joy.
        click(jackpot, R.id.ad_button);
        // The toast follows the ad flow, so the wait advances the clock until it shows.
        waitFor(() -> "+50 joy".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void withNoSpinsLeftASpinIsRefusedAndAWatchedVideoGivesMore() throws Exception {
        TestSupport.signInAsGuest();
        // Three spins use up a fresh guest's allowance; the fourth fails with an HTTP error.
        for (int i = 0; i < 3; i++) {
            first(viewModel.startNormalLuckySlotSpin());
        }
        await(viewModel.startNormalLuckySlotSpin().test()).assertError(HttpException.class);

        SlotActivity slot = openSlot();
        assertEquals("Spins left: 0 · Jackpot spins: 1", text(slot, R.id.slot_left));
        // With 0 spins left, the spin button is disabled.
        assertFalse(slot.findViewById(R.id.slot_spin).isEnabled());
        // A watched video restores the count to 3 and hides the video button.
        slot.findViewById(R.id.slot_watch_video).performClick();
        waitFor(() -> text(slot, R.id.slot_left).startsWith("Spins left: 3"));
        assertEquals(View.GONE, slot.findViewById(R.id.slot_watch_video).getVisibility());
    }

    @Test
    public void theRewardDialogsAdButtonAsksForAnAmountUpTo20AsIsAndCloses() throws Exception {
        SlotActivity slot = openSlot();
        // The dialog is built through the router with a non-jackpot result of 15 and an ad action
        // that records what it gets.
        SlotRewardDialog dialog = (SlotRewardDialog) ARouter.getInstance().build("/slot/reward_dialog")
                .withInt("result_value", 15).withBoolean("jackpot_slot", false).navigation();
        List<Integer> amounts = new ArrayList<>();
        dialog.setAdAction(amounts::add);
        dialog.show(slot.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        click(dialog, R.id.ad_button);
        // 15 is at most 20, so it reaches the ad action unchanged; the click also dismisses the
        // dialog.
        assertEquals(List.of(15), amounts);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void signedOutTheInfoIsTheBundledAssetAndAnUnreadableOneIsAnError() throws Exception {
        // No one signs in here, and the info comes from the bundled asset: eight item values from
        // 5 to 500.
        assertEquals(List.of(5, 10, 20, 30, 50, 100, 200, 500), first(viewModel.getSlotInfo()).items());

        // A Gson without the model's adapters cannot read it.
        SlotApi api = new ApiClient(App.getInstance(), new Gson()).create(SlotApi.class);
        // The view model is built by hand with its own bus, that API and a plain Gson; reading the
        // info must fail with a RuntimeException.
        await(new SlotViewModel(new EventBus(), api, new Gson()).getSlotInfo().test())
                .assertError(RuntimeException.class);
    }

    private static SlotActivity openSlot() throws Exception {
        TestSupport.signInAsGuest();
        DeepLinkRouter.navigate("bubblesort://lucky_slot");
        SlotActivity slot = Robolectric.buildActivity(SlotActivity.class, TestSupport.nextStartedActivity())
                .setup().get();
        // Ad mediation is initialized for the activity so the video and ad buttons can play.
        MaxMediation.getInstance().init(slot, new MaxAdUnitConfig("rV", null, null, null), null);
        // The spins label stays empty until the slot info has loaded.
        waitFor(() -> !text(slot, R.id.slot_left).isEmpty());
        return slot;
    }

    private static SlotRewardDialog spin(SlotActivity slot, int button) throws Exception {
        slot.findViewById(button).performClick();
        // The dialog is added only after the reels stop, so the test waits for it.
        waitFor(() -> slot.findFragment(SlotRewardDialog.class) != null);
        return slot.findFragment(SlotRewardDialog.class);
    }

    /** Every reel shows the won amount; the dialog shows it with the region's art. */
    private static void assertReward(SlotActivity slot, SlotRewardDialog dialog, int topImg) throws Exception {
        // For a result of 100, every reel must read "$" plus formatBalanceFull(100), and the
        // dialog's amount must read the same text without the "$".
        String amount = NumberFormatUtils.formatBalanceFull(dialog.mResultValue);
        ViewGroup reels = slot.findViewById(R.id.slot_reels);
        for (int i = 0; i < 3; i++) {
            // Each of the three reel RecyclerViews must have stopped with the won amount as its
            // first completely visible item.
            RecyclerView.LayoutManager reel = ((RecyclerView) reels.getChildAt(i)).getLayoutManager();
            int shown = ((LinearLayoutManager) reel).findFirstCompletelyVisibleItemPosition();
            assertEquals("$" + amount, ((TextView) reel.findViewByPosition(shown)).getText());
        }
        View view = dialog.requireView();
        assertEquals(amount, ((TextView) view.findViewById(R.id.reward_amount)).getText().toString());
        // The top image's resource tells a normal win from a jackpot win.
        assertEquals(topImg, shadowOf(((ImageView) view.findViewById(R.id.top_img)).getDrawable()).getCreatedFromResId());
        LottieAnimationView box = view.findViewById(R.id.reward_box_lottie);
        // The animation's composition loads asynchronously; it is compared with the asset loaded
        // synchronously by their toString forms.
        waitFor(() -> box.getComposition() != null);
        assertEquals(LottieCompositionFactory.fromAssetSync(slot, "lottie/us_reward_box.json").getValue().toString(),
                box.getComposition().toString());
    }

    private static void click(SlotRewardDialog dialog, int id) {
        dialog.requireView().findViewById(id).performClick();
        // Idles so work posted by the click, such as a dismiss, runs before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(SlotActivity slot, int id) {
        return ((TextView) slot.findViewById(id)).getText().toString();
    }

    /** Runs the main looper on until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of 50 ms of looper time, 15 s in all, each followed by 5 ms of real
        // sleep so background threads can post their results.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(5);
        }
        fail();
    }
}
