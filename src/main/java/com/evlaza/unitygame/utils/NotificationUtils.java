/*
 * Posts local notifications on one "push" channel, which is created again on every call, and a tap
 * on one opens UnityMatchGameActivity in a new task. An optional JSON payload is parsed with the
 * app's Gson into a CustomPushContent extra. A static counter gives each notification its own id,
 * which is also used as the PendingIntent request code.
 */
package com.evlaza.unitygame.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bubble.sort.golden.R;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.controller.unity_match_game.UnityMatchGameActivity;
import com.evlaza.unitygame.push.types.CustomPushContent;

public final class NotificationUtils {
    private static final String CHANNEL_ID = "push";
    /**
     * Last id handed out. It starts at 0, so the first notification gets 1, and it only grows for
     * the life of the process.
     */
    private static int sLastId;

    private NotificationUtils() {
    }

    /**
     * Posts a notification whose tap opens the game screen, with the payload (the JSON of a
     * CustomPushContent) as its "push_content" extra. Each call posts a notification of its own.
     */
    public static void showNotification(Context context, String title, String content, @Nullable String payload) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID,
            NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(context.getString(R.string.push_channel_name)).build());
        Intent intent = new Intent(context, UnityMatchGameActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (payload != null) {
            // The activity receives the parsed object, not the raw text. A payload Gson cannot
            // parse makes fromJson throw, so nothing is posted.
            intent.putExtra("push_content", App.getInstance().getComponent().gson().fromJson(payload, CustomPushContent.class));
        }
        // A new id per call keeps notifications from replacing each other. Used as the request
        // code, it also keeps FLAG_UPDATE_CURRENT from rewriting an earlier notification's extras,
        // since equal intents with equal request codes share one PendingIntent.
        int id = ++sLastId;
        PendingIntent tap = PendingIntent.getActivity(context, id, intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(title)
            .setContentText(content)
            .setContentIntent(tap)
            .setAutoCancel(true)
            .build());
    }
}
