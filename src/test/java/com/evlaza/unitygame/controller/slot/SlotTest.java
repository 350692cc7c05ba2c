package com.evlaza.unitygame.controller.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.bubble.sort.golden.R;
import com.evlaza.testing.TestSupport;
import com.evlaza.unitygame.controller.slot.fragment.SlotRewardDialog;
import com.evlaza.unitygame.utils.DeepLinkRouter;
import com.evlaza.unitygame.utils.NumberFormatUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class SlotTest {

    @After
    public void stopServer() {
        GameServer.stop();
    }

    @Test
    public void theSlotSpinsStopTheReelsOnTheResultAndShowTheReward() throws Exception {
        SlotActivity slot = openSlot();
        assertEquals("Spins left: 3 · Jackpot spins: 1", text(slot, R.id.slot_left));

        SlotRewardDialog normal = spin(slot, R.id.slot_spin);
        assertFalse(normal.mJackpotSlot);
        assertReward(slot, normal, R.drawable.ic_slot_reward_win);
        assertEquals("Spins left: 2 · Jackpot spins: 1", text(slot, R.id.slot_left));
        normal.requireView().findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(slot.findFragment(SlotRewardDialog.class));

        SlotRewardDialog jackpot = spin(slot, R.id.slot_jackpot_spin);
        assertTrue(List.of(100, 200, 500).contains(jackpot.mResultValue));
        assertReward(slot, jackpot, R.drawable.ic_slot_reward_big_win);
        assertEquals("Spins left: 2 · Jackpot spins: 0", text(slot, R.id.slot_left));
        assertFalse(slot.findViewById(R.id.slot_jackpot_spin).isEnabled());
    }

    private static SlotActivity openSlot() throws Exception {
        TestSupport.startServer();
        TestSupport.signInAsGuest();
        DeepLinkRouter.navigate("bubblesort://lucky_slot");
        SlotActivity slot = Robolectric.buildActivity(SlotActivity.class, TestSupport.nextStartedActivity())
                .setup().get();
        waitFor(() -> !text(slot, R.id.slot_left).isEmpty());
        return slot;
    }

    private static SlotRewardDialog spin(SlotActivity slot, int button) {
        slot.findViewById(button).performClick();
        waitFor(() -> slot.findFragment(SlotRewardDialog.class) != null);
        return slot.findFragment(SlotRewardDialog.class);
    }

    /** Every reel shows the won amount; the dialog shows it with the region's art. */
    private static void assertReward(SlotActivity slot, SlotRewardDialog dialog, int topImg) {
        String amount = NumberFormatUtils.formatBalanceFull(dialog.mResultValue);
        for (int reel : new int[] {R.id.reel_1, R.id.reel_2, R.id.reel_3}) {
            RecyclerView list = slot.findViewById(reel);
            int shown = ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            assertEquals("$" + amount, ((TextView) list.getLayoutManager().findViewByPosition(shown)).getText());
        }
        View view = dialog.requireView();
        assertEquals(amount, ((TextView) view.findViewById(R.id.reward_amount)).getText().toString());
        assertEquals(topImg, shadowOf(((ImageView) view.findViewById(R.id.top_img)).getDrawable()).getCreatedFromResId());
        LottieAnimationView box = view.findViewById(R.id.reward_box_lottie);
        waitFor(() -> box.getComposition() != null);
        assertEquals(LottieCompositionFactory.fromAssetSync(slot, "lottie/us_reward_box.json").getValue().toString(),
                box.getComposition().toString());
    }

    private static String text(SlotActivity slot, int id) {
        return ((TextView) slot.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
