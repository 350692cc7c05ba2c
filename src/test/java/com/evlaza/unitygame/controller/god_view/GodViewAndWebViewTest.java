/*
 * Checks, with a guest signed in, that the god view screen shows the user's ids and opens its two
 * test pages, and that the web view screen loads the url passed to it. Once the web view screen is
 * torn down it must post one InterstitialEvent carrying that url. Events are collected by the
 * @Subscribe handler only while the test is registered on the app's bus.
 */
package com.evlaza.unitygame.controller.god_view;

import static com.evlaza.testing.TestSupport.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bubble.sort.golden.R;
import com.evlaza.testing.TestSupport;
import com.evlaza.common.widget.customview.MenuItemLayout;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.controller.web_view.WebViewActivity;
import com.evlaza.unitygame.utils.event.InterstitialEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GodViewAndWebViewTest {
    @Rule public final ExternalResource server = TestSupport.server();

    /**
     * Urls of received InterstitialEvents in arrival order; a new list for every test instance.
     */
    private final List<String> leftPages = new ArrayList<>();

    /**
     * Every test here runs signed in as a guest.
     */
    @Before
    public void signIn() throws Exception {
        TestSupport.signInAsGuest();
    }

    @Subscribe
    public void onInterstitial(InterstitialEvent event) {
        leftPages.add(event.getUrl());
    }

    @Test
    public void godViewShowsTheUsersIdsAndOpensTheTestPages() {
        ARouter.getInstance().build("/god_view/activity").navigation();
        Activity godView = Robolectric.buildActivity(GodViewActivity.class, nextStartedActivity()).setup().get();
        String uid = String.valueOf(App.getInstance().getUid());
        // Both the uid row and the user id row show the same app uid.
        assertEquals(uid, content(godView, R.id.uid));
        assertEquals(uid, content(godView, R.id.user_id));
        assertEquals(App.getInstance().getTestDeviceCountry(), content(godView, R.id.test_device_country));

        // Each test row starts an activity whose "url" extra is a page on the test server.
        godView.findViewById(R.id.scheme_test).performClick();
        assertEquals("http://127.0.0.1:18765/scheme/test.html", nextStartedActivity().getStringExtra("url"));
        godView.findViewById(R.id.web_test).performClick();
        assertEquals("http://127.0.0.1:18765/test", nextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void webViewLoadsItsUrlAndPostsTheUrlWhenLeft() {
        EventBus bus = App.getInstance().getComponent().eventBus();
        bus.register(this);
        // The page to load is passed as the "url" extra through the router.
        ARouter.getInstance().build("/web_view/activity").withString("url", "http://127.0.0.1:18765/gp/wheel").navigation();
        ActivityController<WebViewActivity> controller =
            Robolectric.buildActivity(WebViewActivity.class, nextStartedActivity()).setup();
        // The WebView is taken as the first child of the content frame.
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertEquals("http://127.0.0.1:18765/gp/wheel", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
        // Nothing is posted while the screen is open.
        assertTrue(leftPages.isEmpty());

        // Only after pause, stop and destroy must exactly one event carrying the loaded url have
        // arrived.
        controller.pause().stop().destroy();
        assertEquals(List.of("http://127.0.0.1:18765/gp/wheel"), leftPages);
        bus.unregister(this);
    }

    /**
     * A MenuItemLayout row holds its value in its last child, read here as a TextView.
     */
    private static String content(Activity activity, int rowId) {
        MenuItemLayout row = activity.findViewById(rowId);
        return ((TextView) row.getChildAt(row.getChildCount() - 1)).getText().toString();
    }
}
