/*
 * Routes a jump string to a screen. Fixed strings under the app's custom scheme open known pages,
 * mostly the in-app web view through ARouter with URLs from UrlUtils. Scheme prefixes carry query
 * parameters for sharing, Zendesk support, the home tabs, configurable web pages and arbitrary
 * ARouter paths, and plain http links open in the web view with common params added. Strings
 * matching nothing are ignored, and intents started outside ARouter go through startActivity on
 * the application.
 */
package com.evlaza.unitygame.utils;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.common.core.util.DeviceUtils;
import com.evlaza.common.widget.share.SystemShareEvent;
import com.evlaza.model.R;
import com.evlaza.unitygame.app.App;
import com.safedk.android.utils.Logger;

import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;

import zendesk.commonui.UiConfig;
import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.guide.ViewArticleActivity;
import zendesk.support.request.RequestActivity;

public final class DeepLinkRouter {
  public static void navigate(String jumpString) {
    if (TextUtils.isEmpty(jumpString)) {
      return;
    }

    Timber.d("ARouterUtils navigation - %s", jumpString);

    // Exact matches are tested before the prefix forms, so a fixed string never reaches the
    // generic handlers below.
    if (TextUtils.equals(jumpString, "bubblesort://cashout")) {
      ARouter.getInstance()
          .build("/web_view/activity")
          .withString("url", UrlUtils.buildWebUrl("/wallet/cashout.html"))
          .navigation();
    } else if (TextUtils.equals(jumpString, "bubblesort://invite")) {
      // greenChannel makes ARouter skip its interceptors for this route; routes without it pass
      // through them.
      ARouter.getInstance()
          .build("/web_view/activity")
          .withString("url", UrlUtils.buildPageUrl("/invite/home/invite"))
          .withString("screen_mode", "full_screen")
          .withString("back_icon_color", "#FFFFFF")
          .greenChannel()
          .navigation();
    } else if (TextUtils.equals(jumpString, "bubblesort://spin_treasure")) {
      ARouter.getInstance()
          .build("/web_view/activity")
          .withString("url", UrlUtils.buildWebUrl("/wheel/last"))
          .withString("screen_mode", "full_screen")
          .withString("back_icon_color", "#FFFFFF")
          .navigation();
    } else if (TextUtils.equals(jumpString, "bubblesort://bonus_cash")) {
      ARouter.getInstance()
          .build("/web_view/activity")
          .withString("url", UrlUtils.buildWebUrl("/wallet/cashout.html?bonus_cash=1"))
          .navigation();
    } else if (TextUtils.equals(jumpString, "bubblesort://joy_redeem")) {
      ARouter.getInstance()
          .build("/web_view/activity")
          .withString("url", UrlUtils.buildPageUrl("/gp/wheel"))
          .navigation();
    } else if (TextUtils.equals(jumpString, "bubblesort://joy_shop")) {
      ARouter.getInstance()
          .build("/web_view/activity")
          .withString("url", UrlUtils.buildPageUrl("/joy_shop/home/shop"))
          .withString("screen_mode", "full_screen")
          .withBoolean("light_mode", true)
          .withBoolean("check_user_bind_phone", false)
          .navigation();
    } else if (TextUtils.equals(jumpString, "bubblesort://lucky_slot")) {
      // The slot screen is not a web page; it opens its own route with custom enter and exit
      // animations from resources.
      ARouter.getInstance()
          .build("/slot/activity")
          .greenChannel()
          .withOptionsCompat(ActivityOptionsCompat.makeCustomAnimation(App.getInstance(),
              R.anim.fade_in,
              R.anim.base_hold))
          .navigation();
    } else if (TextUtils.equals(jumpString, "bubblesort://scratch_card")) {
      ARouter.getInstance()
          .build("/web_view/activity")
          .withString("url", UrlUtils.buildWebUrl("/scratch"))
          .withString("screen_mode", "full_screen")
          .withString("back_icon_color", "#FFFFFF")
          .greenChannel()
          .navigation();
    } else if (jumpString.startsWith("bubblesort://system_share")) {
      // The content query parameter is posted as a SystemShareEvent on the default bus, not an
      // injected one; it is null when absent.
      Uri uri = Uri.parse(jumpString);
      String jumpContent = uri.getQueryParameter("content");
      EventBus.getDefault().post(new SystemShareEvent(jumpContent));
    } else if (jumpString.startsWith("bubblesort://customer_service")) {
      App.getInstance().initZendesk();
      Uri uri = Uri.parse(jumpString);
      String directFeedback = uri.getQueryParameter("direct_feedback");
      String articleId = uri.getQueryParameter("article_id");
      // Every support screen gets the same tags: OS release, fixed app version and code, channel,
      // device info, platform and region, built after initZendesk has run.
      UiConfig config = RequestActivity.builder()
          .withTags("android:" + Build.VERSION.RELEASE, "app_version:1.0.7", "app_version_code:5",
              "app_channel:" + App.getInstance().getChannel(), "device_info:"
                  + DeviceUtils.getDeviceInfo(), "platform:android", "app_region:" + App.getInstance().getRegion())
          .config();
      Intent intent;
      // direct_feedback=true opens a new request form; otherwise a missing article_id opens the
      // help center for a fixed category, and a present one opens that article, where a
      // non-numeric id throws NumberFormatException out of navigate.
      if (TextUtils.equals(directFeedback, "true")) {
        intent = RequestActivity.builder().intent(App.getInstance(), config);
      } else if (TextUtils.isEmpty(articleId)) {
        intent = HelpCenterActivity.builder()
            .withArticlesForCategoryIds(900000154683L)
            .intent(App.getInstance(), config);
      } else {
        intent = ViewArticleActivity.builder(Long.parseLong(articleId))
            .intent(App.getInstance(), config);
      }
      // The application is not an activity, so Android requires FLAG_ACTIVITY_NEW_TASK to start
      // one from it.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(App.getInstance(), intent);
    } else if (jumpString.startsWith("bubblesort://home")) {
      Uri uri = Uri.parse(jumpString);
      // The tab query parameter picks the main tab and the URI fragment the child tab, both
      // defaulting to 0: home?tab=2#1 gives current_tab 2 and child_tab 1. Non-numeric values
      // throw NumberFormatException.
      String curTab = uri.getQueryParameter("tab");
      int curTabPosition = 0;
      if (!TextUtils.isEmpty(curTab)) {
        curTabPosition = Integer.parseInt(curTab);
      }
      int childTabPosition = 0;
      String childTab = uri.getFragment();
      if (!TextUtils.isEmpty(childTab)) {
        childTabPosition = Integer.parseInt(childTab);
      }
      ARouter.getInstance()
          .build("/main/activity")
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
          .withInt("current_tab", curTabPosition)
          .withInt("child_tab", childTabPosition)
          .greenChannel()
          .navigation();
    } else if (jumpString.startsWith("bubblesort://web?")) {
      Uri uri = Uri.parse(jumpString);
      String url = uri.getQueryParameter("url");
      boolean greenChannel = uri.getBooleanQueryParameter("green_channel", false);
      boolean redirect = uri.getBooleanQueryParameter("redirect", false);
      boolean lightMode = uri.getBooleanQueryParameter("light_mode", false);
      boolean refreshEnable = uri.getBooleanQueryParameter("refresh_enable", false);
      String screenMode = uri.getQueryParameter("screen_mode");
      String statusBarColor = uri.getQueryParameter("status_bar_color");
      String backIconColor = uri.getQueryParameter("back_icon_color");
      // Missing styling parameters fall back to a dark toolbar and default colors; defaults are
      // stored encoded and pass through Uri.decode below, so they reach the web view unchanged.
      if (TextUtils.isEmpty(screenMode)) {
        screenMode = "dark_toolbar";
      }
      if (TextUtils.isEmpty(statusBarColor)) {
        statusBarColor = Uri.encode("#F5F7F8");
      }
      if (TextUtils.isEmpty(backIconColor)) {
        backIconColor = Uri.encode("#392626");
      }
      // redirect=true hands the URL to an external app through ACTION_VIEW instead of the web
      // view; a failure such as no matching app is swallowed.
      if (redirect) {
        Intent redirectIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        redirectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
          startActivity(App.getInstance(), redirectIntent);
        } catch (Exception ex) {
          // do nothing
        }
      } else {
        // In-app pages get UrlUtils common params appended; the green_channel flag decides whether
        // interceptors are skipped.
        Postcard postcard = ARouter.getInstance()
            .build("/web_view/activity")
            .withString("url",
                UrlUtils.parse(url).addCommonParams().build())
            .withString("screen_mode", screenMode)
            .withString("status_bar_color", Uri.decode(statusBarColor))
            .withString("back_icon_color", Uri.decode(backIconColor))
            .withBoolean("light_mode", lightMode)
            .withBoolean("refresh_enable", refreshEnable);
        if (greenChannel) {
          postcard.greenChannel().navigation();
        } else {
          postcard.navigation();
        }
      }
    } else if (jumpString.startsWith("http")) {
      // Checked after the scheme forms, this catches both http and https links.
      ARouter.getInstance()
          .build("/web_view/activity")
          .withString("url", UrlUtils.parse(jumpString).addCommonParams().build())
          .navigation();
    } else if (jumpString.startsWith("bubblesort://app/")) {
      // The URI path becomes the ARouter route: ...app/slot/activity?green_channel=true has host
      // app and path /slot/activity, which is then opened skipping interceptors.
      Uri uri = Uri.parse(jumpString);
      boolean greenChannel = uri.getBooleanQueryParameter("green_channel", false);
      String path = uri.getPath();
      if (TextUtils.isEmpty(path)) {
        return;
      }

      if (greenChannel) {
        ARouter.getInstance().build(uri.getPath()).greenChannel().navigation();
      } else {
        ARouter.getInstance().build(uri.getPath()).navigation();
      }
    }
  }

  // Logs the call for SafeDK before starting the activity
  public static void startActivity(Application application, Intent intent) {
    // The log line is written even for a null intent, which is then ignored. Both callers above
    // add FLAG_ACTIVITY_NEW_TASK because application is not an activity.
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Application;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
      return;
    }
    application.startActivity(intent);
  }
}
