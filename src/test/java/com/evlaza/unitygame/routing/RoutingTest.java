package com.evlaza.unitygame.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RoutingTest {
    @Route(path = "/test/activity")
    public static class TargetActivity extends Activity {
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void initRouter() {
        ARouter.init(app);
    }

    @Test
    public void anActivityRouteStartsItsActivityWithTheExtrasAndFlags() {
        assertNull(ARouter.getInstance().build("/test/activity").withString("url", "http://127.0.0.1/a")
                .withInt("tab", 2).withBoolean("light_mode", true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).greenChannel().navigation());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1/a", intent.getStringExtra("url"));
        assertEquals(2, intent.getIntExtra("tab", 0));
        assertTrue(intent.getBooleanExtra("light_mode", false));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());

        // From an activity, for a result: no new task, and the options go along.
        Activity activity = Robolectric.buildActivity(TargetActivity.class).setup().get();
        ARouter.getInstance().build("/test/activity")
                .withOptionsCompat(ActivityOptionsCompat.makeCustomAnimation(app, 0, 0)).navigation(activity, 7);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals(0, started.intent.getFlags());
        assertNotNull(started.options);
    }

    @Test
    public void aFragmentRouteGivesAFragmentWhoseArgumentsAreInjected() {
        RouteTargetFragment fragment = (RouteTargetFragment) ARouter.getInstance().build("/test/fragment")
                .withString("title", "Invite").navigation();
        assertEquals("Invite", fragment.getArguments().getString("title"));
        ARouter.getInstance().inject(fragment);
        assertEquals("Invite", fragment.mTitle);
        // A class without an injector has nothing to inject.
        ARouter.getInstance().inject(new TargetActivity());
    }

    @Test
    public void aLostRouteGivesNull() {
        assertNull(ARouter.getInstance().build("/no/such/route").withInt("tab", 1).navigation());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
