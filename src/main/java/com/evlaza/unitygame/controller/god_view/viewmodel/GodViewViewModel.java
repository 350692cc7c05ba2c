/*
 * View model for a debug screen that opens the "/web_view/activity" route through ARouter with a
 * test URL passed as the "url" extra. schemeTest builds an H5 page URL with UrlUtils.getH5Url, and
 * webApiTest builds an API endpoint URL with UrlUtils.getApiUrl.
 */
package com.evlaza.unitygame.controller.god_view.viewmodel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.unitygame.utils.UrlUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GodViewViewModel extends BaseViewModel {
  private final EventBus mBus;

  @Inject
  public GodViewViewModel(EventBus bus) {
    mBus = bus;
    // mBus is assigned before this call, so getBus() already returns the injected bus when
    // registration runs.
    registerEventBus();
  }

  @Override
  protected EventBus getBus() {
    return mBus;
  }

  public void schemeTest() {
    ARouter.getInstance().build("/web_view/activity")
            .withString("url", UrlUtils.getH5Url("/scheme/test.html"))
        .navigation();
  }

  public void webApiTest() {
    ARouter.getInstance().build("/web_view/activity")
            .withString("url", UrlUtils.getApiUrl("/test"))
        .navigation();
  }
}
