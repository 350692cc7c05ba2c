package com.evlaza.unitygame.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evlaza.common.core.util.SettingManager;
import com.evlaza.common.utils.model.SpHelper;
import com.evlaza.testing.TestSupport;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.push.types.CustomPushContent;
import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String DATA = "{\"title\":{\"loc_key\":\"app_name\"},\"body\":{\"content\":\"%s\"},"
        + "\"redirect_url\":\"bubblesort://cashout\",\"isPopUp\":%s,\"isGoldChickenInteractiveMessage\":false}";
    private final List<String> tokens = new ArrayList<>();

    @After
    public void stopServer() {
        GameServer.stop();
    }

    @Subscribe
    public void onToken(TokenEvent event) {
        tokens.add(event.getToken());
    }

    @Test
    public void messagesShowNotificationsThatOpenTheGame() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(data("Your reward is ready", false));
        Notification data = shown("Your reward is ready");
        assertEquals("Bubble Sort Golden", data.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(data.contentIntent).getSavedIntent();
        assertEquals("com.evlaza.unitygame.controller.unity_match_game.UnityMatchGameActivity",
            tap.getComponent().getClassName());
        assertEquals("bubblesort://cashout", tap.<CustomPushContent>getParcelableExtra("push_content").redirect_url());

        Bundle notification = new Bundle();
        notification.putString("gcm.n.e", "1");
        notification.putString("gcm.n.title", "Daily bonus");
        notification.putString("gcm.n.body", "Come back for coins");
        service.onMessageReceived(new RemoteMessage(notification));
        Notification plain = shown("Come back for coins");
        assertEquals("Daily bonus", plain.extras.getString(Notification.EXTRA_TITLE));
        assertNull(shadowOf(plain.contentIntent).getSavedIntent().getExtras());

        service.onMessageReceived(data("A pop-up", true));
        service.onMessageReceived(data("", false));
        SpHelper.putBoolean(SettingManager.KEY_PUSH_ENABLED, false);
        service.onMessageReceived(data("Pushes are off", false));
        assertNull(shown("A pop-up"));
        assertNull(shown("Pushes are off"));
        assertEquals(2, notifications().getAllNotifications().size());
    }

    @Test
    public void aNewTokenIsSentForTheSignedInUser() throws Exception {
        TestSupport.startServer();
        TestSupport.signInAsGuest();
        App.getInstance().getComponent().eventBus().register(this);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("");
        service.onNewToken("fcm-token-1");
        for (int i = 0; i < 100 && GameServer.userOfPushToken("fcm-token-1") == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(App.getInstance().getUid(), GameServer.userOfPushToken("fcm-token-1"));
        assertEquals(List.of("fcm-token-1"), tokens);
    }

    private static RemoteMessage data(String body, boolean popUp) {
        return new RemoteMessage.Builder("app@fcm").addData("custom", String.format(DATA, body, popUp)).build();
    }

    private static Notification shown(String text) {
        for (Notification n : notifications().getAllNotifications()) {
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                return n;
            }
        }
        return null;
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
