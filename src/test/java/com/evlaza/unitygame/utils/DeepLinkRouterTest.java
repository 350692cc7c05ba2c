/*
 * Sends deep links through DeepLinkRouter and checks the activity each one starts and the extras
 * it carries. eachLinkReachesItsRoute is table driven: each row holds space-separated cells for
 * the link, the expected class suffix, and key=value extras. A row with a single cell expects
 * nothing to start. support runs the customer service link and checks the tags every support
 * screen carries.
 */
package com.evlaza.unitygame.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.evlaza.testing.TestSupport;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.controller.web_view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.guide.ViewArticleActivity;
import zendesk.support.request.RequestActivity;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {
    private static final String SERVER = "http://127.0.0.1:18765";
    private static final String SCHEME = "bubblesort://";

    @Test
    public void shareLinkOpensTheShareSheet() {
        // The share link needs a live WebViewActivity. Once that screen is destroyed, a later
        // share starts nothing.
        ActivityController<WebViewActivity> screen = Robolectric.buildActivity(WebViewActivity.class,
            new Intent().putExtra("url", SERVER)).setup();
        DeepLinkRouter.navigate(SCHEME + "system_share?content=" + Uri.encode("Play: " + SERVER));
        // The share sheet is a chooser, and its wrapped intent holds the shared text.
        Intent shared = TestSupport.nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Play: " + SERVER, shared.getStringExtra(Intent.EXTRA_TEXT));
        DeepLinkRouter.navigate(SCHEME + "system_share?content=late");
        screen.pause().stop().destroy();
        assertNull(TestSupport.nextStartedActivity());
    }

    @Test
    public void customerServiceOpensItsScreenWithTags() {
        // Each query picks a screen: direct_feedback opens the request form, article_id the
        // article, and no query the help center with its category.
        support("?direct_feedback=true", RequestActivity.class);
        assertEquals(360042L, support("?article_id=360042", ViewArticleActivity.class)
            .getLongExtra(ViewArticleActivity.EXTRA_ARTICLE_ID, 0));
        assertArrayEquals(new long[]{900000154683L}, support("", HelpCenterActivity.class)
            .getLongArrayExtra(HelpCenterActivity.EXTRA_CATEGORY_IDS));
    }

    @Test
    public void eachLinkReachesItsRoute() {
        // Rows are split on spaces, so no cell may contain one. The web suffix supplies both the
        // class name and the start of the url extra.
        String web = " WebViewActivity url=" + SERVER;
        String full = " screen_mode=full_screen back_icon_color=#FFFFFF";
        // A server link without the scheme still opens the web screen with app_version and
        // language appended. home?tab=1#2 and the empty link start nothing.
        String[] rows = {
            SCHEME + "cashout" + web + "/wallet/cashout.html",
            SCHEME + "invite" + web + "/invite/home/invite" + full,
            SCHEME + "spin_treasure" + web + "/wheel/last" + full,
            SCHEME + "bonus_cash" + web + "/wallet/cashout.html?bonus_cash=1",
            SCHEME + "joy_redeem" + web + "/gp/wheel",
            SCHEME + "joy_shop" + web + "/joy_shop/home/shop screen_mode=full_screen light_mode=true check_user_bind_phone=false",
            SCHEME + "scratch_card" + web + "/scratch" + full,
            SCHEME + "web?light_mode=true&url=" + Uri.encode(SERVER + "/event?id=3") + web + "/event?id=3&app_version=1.0&language=en"
                + " screen_mode=dark_toolbar back_icon_color=#392626 light_mode=true",
            SERVER + "/news" + web + "/news?app_version=1.0&language=en",
            SCHEME + "app/web_view/activity?green_channel=true WebViewActivity",
            SCHEME + "lucky_slot SlotActivity", SCHEME + "home?tab=1#2", "",
        };
        for (String row : rows) {
            String[] cells = row.split(" ");
            DeepLinkRouter.navigate(cells[0]);
            Intent started = TestSupport.nextStartedActivity();
            if (cells.length == 1) {
                assertNull(cells[0], started);
                continue;
            }
            assertTrue(cells[0], started.getComponent().getClassName().endsWith("." + cells[1]));
            for (int i = 2; i < cells.length; i++) {
                // The limit of 2 keeps any later equals sign inside the value, as in url extras
                // that carry query strings.
                String[] pair = cells[i].split("=", 2);
                // String.valueOf compares extras of any type as text, booleans included.
                assertEquals(cells[0], pair[1], String.valueOf(started.getExtras().get(pair[0])));
            }
        }
    }

    @Test
    public void advertisingIdIsEmptyWithoutServices() throws Exception {
        // Runs on its own thread because the advertising ID client refuses calls on the main
        // thread.
        FutureTask<String> id = new FutureTask<>(() -> AdvertisingIdUtils.getAdvertisingId(App.getInstance()));
        new Thread(id).start();
        assertEquals("", id.get());
    }

    private static Intent support(String query, Class<?> screen) {
        DeepLinkRouter.navigate(SCHEME + "customer_service" + query);
        Intent intent = TestSupport.nextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Every customer service screen carries at least these channel, platform and region tags.
        assertTrue(Arrays.asList(intent.getStringArrayExtra(RequestActivity.EXTRA_TAGS))
            .containsAll(List.of("app_channel:google_play", "platform:android", "app_region:US")));
        return intent;
    }
}
