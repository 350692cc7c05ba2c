/*
 * Receives push messages and token refreshes and turns them into system notifications or bus
 * events. A message with a JSON string under the data key "custom" is parsed with the injected
 * Gson into CustomPushContent, whose title and body are localized through LocaleTextResolver
 * before NotificationUtils shows them with the raw payload attached. Otherwise a plain
 * notification payload is shown as it is. New tokens are posted as TokenEvent on the injected
 * EventBus.
 */
package com.evlaza.unitygame.push;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evlaza.common.core.util.SettingManager;
import com.evlaza.model.user_info.UserRepository;
import com.evlaza.unitygame.push.types.CustomPushContent;
import com.evlaza.unitygame.utils.NotificationUtils;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Inject
    Gson gson;
    @Inject
    EventBus eventBus;
    @Inject
    UserRepository userRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs after super.onCreate and before any callback, so gson and eventBus are
        // set by the time messages or tokens arrive.
        AndroidInjection.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (remoteMessage == null) {
            return;
        }

        try {
            Timber.d("FCM onMessageReceived : messageId = " + remoteMessage.getMessageId());

            // The custom data payload wins over the notification payload when both are present.
            if (remoteMessage.getData() != null && !TextUtils.isEmpty(remoteMessage.getData().get("custom"))) {
                String payloadStr = remoteMessage.getData().get("custom");
                Timber.d("FCM data : " + payloadStr);

                CustomPushContent pushMessage = gson.fromJson(payloadStr, new TypeToken<CustomPushContent>() {
                }.getType());

                showPushNotification(pushMessage, payloadStr);

                handleCustomPush(pushMessage);

            } else if (remoteMessage.getNotification() != null) {

                String body = remoteMessage.getNotification().getBody();
                String title = remoteMessage.getNotification().getTitle();

                if (!TextUtils.isEmpty(body)) {
                    NotificationUtils.showNotification(this, title, body, null);
                }
            }
        } catch (Exception ex) {
            // Any failure while parsing or showing, such as malformed JSON, is printed and dropped
            // so one bad message does not end the callback with an exception.
            ex.printStackTrace();
        }
    }

    private void handleCustomPush(CustomPushContent pushMessage) {

    }

    private void showPushNotification(CustomPushContent pushContent, String payloadStr) {
        // Nothing is shown when isPopUp or isGoldChickenInteractiveMessage is true, when push is
        // switched off in SettingManager, or when both title and body are null.
        if (!pushContent.isPopUp() && !pushContent.isGoldChickenInteractiveMessage()
                && SettingManager.getInstance().isPushEnabled()
                && (pushContent.body() != null || pushContent.title() != null)) {

            String title = LocaleTextResolver.resolveLocaleText(this, pushContent.title());
            String content = LocaleTextResolver.resolveLocaleText(this, pushContent.body());

            // Only a non-empty body produces a notification; a null title is passed through as is.
            if (!TextUtils.isEmpty(content)) {
                NotificationUtils.showNotification(this, title, content, payloadStr);
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Timber.d("FirebaseMessagingService onNewToken : %s", token);

        if (TextUtils.isEmpty(token)) {
            return;
        }
        eventBus.post(new TokenEvent(token));
    }
}
