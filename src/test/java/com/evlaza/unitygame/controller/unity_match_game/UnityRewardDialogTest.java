/*
 * Exercises the level reward dialog that the game activity opens when Unity reports a level
 * entered, completed or exited, along with the dialog's countdown, videos and claim. RxJava's
 * computation scheduler is replaced by a TestScheduler, so the close countdown moves only when the
 * test advances clock. setUp signs in a guest before launching, and tearDown resets the RxJava
 * hooks. The helpers share one pattern: dialog waits for the dialog, runs due timer actions and
 * returns its root. close advances three seconds so the close button works before it is clicked.
 */
package com.evlaza.unitygame.controller.unity_match_game;

import static com.evlaza.testing.TestSupport.until;
import static com.evlaza.unitygame.controller.unity_match_game.GameScreen.click;
import static com.evlaza.unitygame.controller.unity_match_game.GameScreen.launch;
import static com.evlaza.unitygame.controller.unity_match_game.GameScreen.root;
import static com.evlaza.unitygame.controller.unity_match_game.GameScreen.settle;
import static com.evlaza.unitygame.controller.unity_match_game.GameScreen.shown;
import static com.evlaza.unitygame.controller.unity_match_game.GameScreen.viewModel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bubble.sort.golden.R;
import com.evlaza.common.utils.model.SpHelper;
import com.evlaza.model.ad.types.RewardInfo;
import com.evlaza.model.plugin_game.types.GameLevelReward;
import com.evlaza.model.plugin_game.types.GameProgressRewardData;
import com.evlaza.testing.TestSupport;
import com.evlaza.unitygame.controller.unity_match_game.fragment.GameGiftBagDialog;
import com.evlaza.unitygame.controller.unity_match_game.fragment.RateUsDialog;
import com.evlaza.unitygame.controller.unity_match_game.fragment.UnityRewardDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * Levels and their reward dialog, from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityRewardDialogTest {
    @Rule public final ExternalResource server = TestSupport.server();

    /**
     * Virtual time for every computation-scheduled timer; nothing moves until advanceTimeBy or
     * triggerActions is called.
     */
    private final TestScheduler clock = new TestScheduler();
    private UnityMatchGameActivity activity;

    @Before
    public void setUp() throws Exception {
        // This must be installed before launch, so the activity's timers are created on the test
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        TestSupport.signInAsGuest();
        activity = launch();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void levelsShowTheirRewardTheChestGiftBagTheMissAndTheNewbieGiftOnce() throws Exception {
        activity.gameEnterLevel(2);
        // Inside a level the bonus block is hidden but keeps its space, INVISIBLE rather than
        // GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bonus_block).getVisibility());
        activity.gameCompleteLevel(2);
        assertEquals("Congratulations!", dialogText(R.id.title));
        assertEquals("7", dialogText(R.id.joy_reward));
        // Completing level 2 records it as the highest finished level.
        assertEquals(2, SpHelper.getInt("match_3_finished_max_level", 0));
        close();

        activity.gameCompleteLevel(4);
        // Level 4 opens the gift bag first, and confirming it leads to the reward dialog with 4
        // cash.
        until(() -> shown(activity, GameGiftBagDialog.class) != null);
        click(root(shown(activity, GameGiftBagDialog.class)), R.id.confirm);
        assertEquals("4", dialogText(R.id.cash_reward));
        close();

        activity.gameExitLevel(3);
        assertEquals("Missed", dialogText(R.id.title));
        close();

        activity.gameCompleteLevel(21);
        settle();
        // Level 21 completes without any reward dialog, and settle lets pending work run before
        // the check.
        assertNull(shown(activity, UnityRewardDialog.class));

        // The newbie gift comes once; the server's 23509 marks it as obtained.
        activity.getNewbieReward();
        assertEquals("Newbie gift", dialogText(R.id.title));
        assertEquals("OK", dialogText(R.id.ad_reward_button));
        close();
        // Clearing the flag by hand sends the second call to the server, whose reply sets the flag
        // again without showing a dialog.
        SpHelper.putBoolean("unity_game_newb_reward_obtain", false);
        activity.getNewbieReward();
        until(() -> SpHelper.getBoolean("unity_game_newb_reward_obtain", false));
        assertNull(shown(activity, UnityRewardDialog.class));
    }

    @Test
    public void theDialogCountsDownItsCloseOffersVideosAndClaimsOnDismiss() throws Exception {
        activity.gameCompleteLevel(2);
        // Right after opening, the close shows 3 and the video chances show 5.
        assertEquals("5 left", dialogText(R.id.remain_time));
        assertEquals("3", dialogText(R.id.close));
        // A click during the countdown leaves the dialog open.
        click(dialog(), R.id.close);
        assertNotNull(shown(activity, UnityRewardDialog.class));
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        // After 3 virtual seconds the label is empty and the close button works.
        assertEquals("", dialogText(R.id.close));

        // The video grants the level's 7 joy, uses a chance and closes; the close claims the 7.
        click(dialog(), R.id.ad_reward);
        until(() -> shown(activity, UnityRewardDialog.class) == null);
        // The chances drop from 5 to 4, and 14 is the two grants of 7 added together.
        assertEquals(4, SpHelper.getInt("game_show_ad_left_count", 0));
        until(() -> viewModel(activity).mJoyBalance.get() == 14);

        // Level 3 offers the rate dialog once.
        activity.gameCompleteLevel(3);
        close();
        // The rate dialog follows the reward's close, and a second completion of level 3 doesn't
        // bring it back.
        assertNotNull(shown(activity, RateUsDialog.class));
        shown(activity, RateUsDialog.class).dismiss();
        activity.gameCompleteLevel(3);
        close();
        assertNull(shown(activity, RateUsDialog.class));
    }

    @Test
    public void theRowShowsFiveRewardsAroundTheLevelAndVideosGiveTheirCoins() throws Exception {
        List<GameLevelReward> levels = TestSupport.first(viewModel(activity).getUnityGameLevelConfig());
        // Each pair is a selected index and the level the five-item row starts at: indexes 3 and 4
        // still start at Lv 1, and index 6 starts at Lv 5.
        int[][] windows = {{3, 1}, {4, 1}, {6, 5}};
        for (int[] window : windows) {
            show(RewardInfo.rewardJoy(1), levels, window[0], false);
            ViewGroup row = dialog().findViewById(R.id.game_reward_view);
            assertEquals(5, row.getChildCount());
            assertEquals("Lv " + window[1], ((TextView) row.getChildAt(0)).getText().toString().split("\n")[0]);
            close();
        }

        // Joy from 1 to 20 as is, other joy 50, a miss 20.
        int[][] coins = {{15, 15, 0}, {30, 65, 0}, {15, 85, 1}};
        for (int[] coin : coins) {
            show(RewardInfo.rewardJoy(coin[0]), levels, 1, coin[2] == 1);
            click(dialog(), R.id.ad_reward);
            until(() -> viewModel(activity).mJoyBalance.get() == coin[1] && shown(activity, UnityRewardDialog.class) == null);
        }
    }

    /**
     * Builds the dialog through its ARouter path from a reward, the level list with a selected
     * index, and the miss flag. It then shows the dialog on the activity's fragment manager.
     */
    private void show(RewardInfo reward, List<GameLevelReward> levels, int index, boolean miss) throws InterruptedException {
        ((UnityRewardDialog) ARouter.getInstance().build("/plugin_float/unity_reward_fragment")
            .withParcelable("reward_info", reward)
            .withParcelable("game_progress_data", GameProgressRewardData.create(null, levels, index))
            .withString("source", "test").withBoolean("is_miss", miss).navigation())
            .show(activity.getSupportFragmentManager(), UnityRewardDialog.class.getName());
        settle();
    }

    private View dialog() throws InterruptedException {
        until(() -> shown(activity, UnityRewardDialog.class) != null);
        // Runs actions already due on the virtual clock, such as the countdown's first tick,
        // without moving time.
        clock.triggerActions();
        return root(shown(activity, UnityRewardDialog.class));
    }

    private String dialogText(int id) throws InterruptedException {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    private void close() throws InterruptedException {
        dialog();
        // Three virtual seconds end the close countdown; before that the click would be ignored.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        click(dialog(), R.id.close);
        until(() -> shown(activity, UnityRewardDialog.class) == null);
        settle();
    }
}
