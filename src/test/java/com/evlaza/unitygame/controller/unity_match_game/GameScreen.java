/*
 * Helpers shared by the game screen tests. launch() resolves the manifest's activity for an intent
 * limited to the app's package, builds it as a UnityMatchGameActivity subclass and settles.
 * settle(), shown() and click() idle the main looper so posted results, fragment transactions and
 * click work run before the caller checks. unity() filters the messages UnityPlayer records for
 * one method.
 */
package com.evlaza.unitygame.controller.unity_match_game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bubble.sort.golden.R;
import com.evlaza.common.widget.customview.LuckyBagFloatView;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.controller.unity_match_game.viewmodel.UnityMatchGameViewModel;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * What the game screen's tests share: the manifest's launcher started as the host starts it,
 * waiting for server answers, and reading the dialogs and Unity's messages.
 */
final class GameScreen {

    /**
     * Only static helpers; no instances.
     */
    private GameScreen() {
    }

    /** Starts the launcher activity of the manifest and waits for its first server answers. */
    static UnityMatchGameActivity launch() throws Exception {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Starts the manifest's activity that answers the intent, as the host would. */
    static UnityMatchGameActivity launch(Intent intent) throws Exception {
        // Limiting the intent to the app's package makes resolution find only its own activities;
        // get(0) takes the first match and throws when there is none.
        intent.setPackage(App.getInstance().getPackageName());
        ResolveInfo launcher = App.getInstance().getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(App.getInstance(), launcher.activityInfo.name);
        // asSubclass throws if the resolved activity is not a UnityMatchGameActivity.
        UnityMatchGameActivity activity = Robolectric
            .buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(UnityMatchGameActivity.class), intent)
            .setup().get();
        // Waits for the first server answers before the test inspects the screen.
        settle();
        return activity;
    }

    /** Gives the calls in flight time to be answered. */
    static void settle() throws InterruptedException {
        // 50 rounds of idle plus 10 ms of real sleep, about half a second, for background answers
        // to be posted and run; the looper's clock is not advanced.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static <T extends Fragment> T shown(UnityMatchGameActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        // Fragments are found by a tag equal to their class name; null when none is shown.
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    static View root(DialogFragment dialog) {
        return dialog.requireDialog().getWindow().getDecorView();
    }

    static UnityMatchGameViewModel viewModel(UnityMatchGameActivity activity) {
        // Returns the view model held for this activity, creating it with the app's factory when
        // there is none yet.
        return new ViewModelProvider(activity, App.getInstance().getViewModelFactory()).get(UnityMatchGameViewModel.class);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(UnityMatchGameActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The lucky bag button, added to the screen after the bonus block. */
    static LuckyBagFloatView bag(UnityMatchGameActivity activity) {
        ViewGroup parent = activity.findViewById(R.id.parent);
        // Scans only direct children of the parent view; null when no bag view was added.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof LuckyBagFloatView) {
                return (LuckyBagFloatView) parent.getChildAt(i);
            }
        }
        return null;
    }

    /** The messages sent to Unity's method, oldest first. */
    static List<String> unity(String method) {
        List<String> messages = new ArrayList<>();
        for (String[] message : UnityPlayer.sentMessages()) {
            // Index 1 of each recorded message holds the method and index 2 the payload.
            if (message[1].equals(method)) {
                messages.add(message[2]);
            }
        }
        return messages;
    }
}
