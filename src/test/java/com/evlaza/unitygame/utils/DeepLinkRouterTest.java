package com.evlaza.unitygame.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evlaza.testing.TestSupport;
import com.evlaza.unitygame.controller.web_view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import zendesk.core.Zendesk;
import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.guide.ViewArticleActivity;
import zendesk.support.request.RequestActivity;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {
    private static final String S = "http://127.0.0.1:18765";
    private static final String WEB = WebViewActivity.class.getName();

    @Test
    public void shareLinkOpensTheShareSheetOverTheResumedScreen() {
        ActivityController<WebViewActivity> screen = Robolectric.buildActivity(WebViewActivity.class,
            new Intent().putExtra("url", S + "/gp/wheel")).setup();
        DeepLinkRouter.navigate("bubblesort://system_share?content=" + Uri.encode("Play with me: " + S));
        Intent chooser = TestSupport.nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Play with me: " + S,
            chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        DeepLinkRouter.navigate("bubblesort://system_share?content=late");
        screen.pause().stop().destroy();
        assertNull(TestSupport.nextStartedActivity());
    }

    @Test
    public void customerServiceOpensTheSupportScreenWithTheTags() {
        DeepLinkRouter.navigate("bubblesort://customer_service?direct_feedback=true");
        Intent request = support(RequestActivity.class);
        assertTrue(Zendesk.INSTANCE.isInitialized());
        List<String> tags = Arrays.asList(request.getStringArrayExtra(RequestActivity.EXTRA_TAGS));
        assertTrue(tags.containsAll(List.of("app_channel:google_play", "platform:android", "app_region:US")));

        DeepLinkRouter.navigate("bubblesort://customer_service?article_id=360042");
        Intent article = support(ViewArticleActivity.class);
        assertEquals(360042L, article.getLongExtra(ViewArticleActivity.EXTRA_ARTICLE_ID, 0));
        assertEquals(tags, Arrays.asList(article.getStringArrayExtra(RequestActivity.EXTRA_TAGS)));

        DeepLinkRouter.navigate("bubblesort://customer_service");
        Intent help = support(HelpCenterActivity.class);
        assertArrayEquals(new long[]{900000154683L}, help.getLongArrayExtra(HelpCenterActivity.EXTRA_CATEGORY_IDS));
        assertEquals(tags, Arrays.asList(help.getStringArrayExtra(RequestActivity.EXTRA_TAGS)));
    }

    @Test
    public void eachLinkReachesItsRouteWithItsExtras() {
        String event = S + "/event?id=3";
        String full = "screen_mode=full_screen";
        String white = "back_icon_color=#FFFFFF";
        String[][] table = {
            {"bubblesort://cashout", WEB, "url=" + S + "/wallet/cashout.html"},
            {"bubblesort://invite", WEB, "url=" + S + "/invite/home/invite", full, white},
            {"bubblesort://spin_treasure", WEB, "url=" + S + "/wheel/last", full, white},
            {"bubblesort://bonus_cash", WEB, "url=" + S + "/wallet/cashout.html?bonus_cash=1"},
            {"bubblesort://joy_redeem", WEB, "url=" + S + "/gp/wheel"},
            {"bubblesort://joy_shop", WEB, "url=" + S + "/joy_shop/home/shop", full, "light_mode=true",
                "check_user_bind_phone=false"},
            {"bubblesort://scratch_card", WEB, "url=" + S + "/scratch", full, white},
            {"bubblesort://lucky_slot", null},
            {"bubblesort://web?light_mode=true&url=" + Uri.encode(event), WEB,
                "url=" + UrlUtils.parse(event).addCommonParams().build(), "screen_mode=dark_toolbar",
                "status_bar_color=#F5F7F8", "back_icon_color=#392626", "light_mode=true", "refresh_enable=false"},
            {"bubblesort://web?redirect=true&url=" + Uri.encode(event), null},
            {S + "/news", WEB, "url=" + UrlUtils.parse(S + "/news").addCommonParams().build()},
            {"bubblesort://app/web_view/activity?green_channel=true", WEB},
            {"bubblesort://home?tab=1#2", null},
            {"", null},
        };
        for (String[] row : table) {
            DeepLinkRouter.navigate(row[0]);
            Intent started = TestSupport.nextStartedActivity();
            if (row[1] == null) {
                assertTrue(row[0] + " opens no screen", started == null || started.getComponent() == null);
                continue;
            }
            assertEquals(row[0], row[1], started.getComponent().getClassName());
            Bundle extras = started.getExtras() == null ? new Bundle() : started.getExtras();
            assertEquals(row[0] + " extras", row.length - 2, extras.size());
            for (int i = 2; i < row.length; i++) {
                String[] pair = row[i].split("=", 2);
                assertEquals(row[0] + " " + pair[0], pair[1], String.valueOf(extras.get(pair[0])));
            }
        }
        DeepLinkRouter.navigate("bubblesort://web?redirect=true&url=" + Uri.encode(event));
        Intent browser = TestSupport.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(event, browser.getDataString());
    }

    private static Intent support(Class<?> screen) {
        Intent intent = TestSupport.nextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
