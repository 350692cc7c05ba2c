/*
 * Feeds Firebase messages and token refreshes to the messaging service. It then checks the
 * notifications posted and the token the game server stores. Data messages carry a custom JSON
 * payload built by data, while notification messages use gcm.n keys. shown finds a posted
 * notification by its text, and the server is stopped after each test.
 */
package com.evlaza.unitygame.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.evlaza.common.core.util.SettingManager;
import com.evlaza.common.utils.model.SpHelper;
import com.evlaza.testing.TestSupport;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.push.types.CustomPushContent;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * One service instance per test, created and started by Robolectric.
     */
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

    @After
    public void stopServer() {
        GameServer.stop();
    }

    @Test
    public void messagesShowNotificationsThatOpenTheGame() {
        data("Reward ready", false);
        Notification data = shown("Reward ready");
        // The title comes from the app_name loc_key, resolved to the app's name string, not from
        // literal text in the payload.
        assertEquals("Bubble Sort Golden", data.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(data.contentIntent).getSavedIntent();
        assertTrue(tap.getComponent().getClassName().endsWith("unity_match_game.UnityMatchGameActivity"));
        // A tap opens the game activity with the parsed payload, including its redirect URL.
        assertEquals("bubblesort://cashout", tap.<CustomPushContent>getParcelableExtra("push_content").redirect_url());

        Bundle message = new Bundle();
        // Setting gcm.n.e to 1 marks this as a notification message, so its title and body come
        // from gcm.n.title and gcm.n.body.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Daily bonus");
        message.putString("gcm.n.body", "Come back");
        service.onMessageReceived(new RemoteMessage(message));
        assertEquals("Daily bonus", shown("Come back").extras.getString(Notification.EXTRA_TITLE));

        // None of the next three posts a notification: a pop-up, an empty body, and a message sent
        // after pushes are switched off.
        data("A pop-up", true);
        data("", false);
        SpHelper.putBoolean(SettingManager.KEY_PUSH_ENABLED, false);
        data("Pushes off", false);
        assertNull(shown("A pop-up"));
        assertNull(shown("Pushes off"));
        assertNull(shown(""));
    }

    @Test
    public void aNewTokenIsSentForTheSignedInUser() throws Exception {
        TestSupport.startServer();
        TestSupport.signInAsGuest();
        // An empty token is sent as well, and the server must not map it to any user.
        service.onNewToken("");
        service.onNewToken("fcm-1");
        // Registration is asynchronous, so this polls up to 100 times every 20 ms, about two
        // seconds, until the server knows the token.
        for (int i = 0; i < 100 && GameServer.userOfPushToken("fcm-1") == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(App.getInstance().getUid(), GameServer.userOfPushToken("fcm-1"));
        assertEquals(0, GameServer.userOfPushToken(""));
    }

    private void data(String body, boolean popUp) {
        // The body goes into the JSON as it is, so the test bodies contain no quotes.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("custom", "{\"title\":{\"loc_key\":"
            + "\"app_name\"},\"body\":{\"content\":\"" + body + "\"},\"redirect_url\":\"bubblesort://cashout\","
            + "\"isPopUp\":" + popUp + "}").build());
    }

    private static Notification shown(String text) {
        NotificationManager manager = App.getInstance().getSystemService(NotificationManager.class);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // String.valueOf turns a missing text into "null". No null check is needed, and a
            // search for "" matches only an empty text.
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                return n;
            }
        }
        return null;
    }
}
