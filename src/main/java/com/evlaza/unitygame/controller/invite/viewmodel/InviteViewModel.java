/*
 * View model for the invite feature, holding the injected bus and InviteApi. getInviteCode finds
 * the user's own invite code on an IO thread and publishes it through mInviteCodeObservable on the
 * main thread. useInviteCode returns the server's BooleanResult for a submitted code, delivered on
 * the main thread, for the caller to subscribe to.
 */
package com.evlaza.unitygame.controller.invite.viewmodel;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.evlaza.common.base.BaseViewModel;
import com.evlaza.common.utils.functions.RxErrorHandler;
import com.evlaza.common.utils.model.SpHelper;
import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.invite.InviteApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class InviteViewModel extends BaseViewModel {

  private final EventBus mBus;
  private final InviteApi mInviteApi;
  /**
   * Created without a value, so it holds null until getInviteCode sets it.
   */
  public final ObservableField<String> mInviteCodeObservable;


  @Inject
  public InviteViewModel(EventBus bus,
                         InviteApi inviteApi) {
    mBus = bus;
    registerEventBus();
    mInviteApi = inviteApi;
    mInviteCodeObservable = new ObservableField<>();
  }

  @Override
  protected EventBus getBus() {
    return mBus;
  }

  public void getInviteCode() {
    // Use the cached code if present, otherwise fetch it once and cache it
    addDisposable(Observable.fromCallable(() -> {
          String invite_code = SpHelper.get("pref_invite_code", "");
          if (TextUtils.isEmpty(invite_code)) {
            // blockingFirst runs the API call synchronously inside the callable, which is why the
            // chain subscribes on Schedulers.io(). If the call throws, the error goes to
            // handleError and nothing is cached. An empty returned code is cached, but because it
            // is empty the next call fetches again.
            invite_code = mInviteApi.inviteCode().blockingFirst().invite_code();
            SpHelper.put("pref_invite_code", invite_code);
          }
          return invite_code;
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(mInviteCodeObservable::set, RxErrorHandler.handleError));
  }

  public Observable<BooleanResult> useInviteCode(String invite_code) {
    // Nothing is requested until the caller subscribes. Only observeOn is set here, so the request
    // runs on whatever scheduler InviteApi's observable uses.
    return mInviteApi.useInviteCode(invite_code)
        .observeOn(AndroidSchedulers.mainThread());
  }

}
