/*
 * Invite-code entry screen: the user types a code, sees it upper-cased, and submits it to
 * InviteViewModel.useInviteCode once it is at least six characters long. A code can be submitted
 * with the floating button or the keyboard's Next action. On a success result the screen posts
 * InviteSuccessEvent, stores pref_used_invite_code as true, closes the host activity and shows a
 * toast. bindViews also fills the field with a stored inviter code and shows or hides the skip
 * button based on the can_skip argument.
 */
package com.evlaza.unitygame.controller.invite.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bubble.sort.golden.R;
import com.evlaza.common.utils.functions.RxErrorHandler;
import com.evlaza.common.helper.statusbar.StatusBarUtils;
import com.evlaza.common.core.ui.ToastUtils;
import com.evlaza.common.utils.model.SpHelper;
import com.evlaza.common.widget.UpperCaseTransformationMethod;
import com.evlaza.unitygame.base.BaseViewModelFragment;
import com.evlaza.unitygame.controller.invite.event.InviteSuccessEvent;
import com.evlaza.unitygame.controller.invite.viewmodel.InviteViewModel;
import com.evlaza.unitygame.databinding.FragmentInviteCodeBinding;
import com.jakewharton.rxbinding2.widget.RxTextView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path =  "/invite_code/fragment")
public class InviteCodeFragment extends BaseViewModelFragment<InviteViewModel , FragmentInviteCodeBinding> {

  @Autowired
  boolean can_skip;

  @Inject
  EventBus mBus;

  @Override
  protected void bindViewModel() {
    super.bindViewModel();
    mDataBinding.setViewmodel(mViewModel);
  }

  @Override
  protected EventBus getBus() {
    return mBus;
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_invite_code;
  }

  @Override
  protected void bindViews(View rootView) {
    StatusBarUtils.setTranslucent(mActivity);
    // can_skip comes from the "can_skip" argument that InviteActivity sets. When it is false, the
    // skip button is removed from the layout rather than just made invisible.
    mDataBinding.skip.setVisibility(can_skip ? View.VISIBLE : View.GONE);
    // Both skip and the toolbar back arrow close the whole host activity, because this fragment is
    // the activity's root content.
    listenOnClick(mDataBinding.skip, v -> {
      mActivity.finish();
    });
    mDataBinding.toolbar.setNavigationOnClickListener(v -> {
      mActivity.finish();
    });
    // Enable the submit button only once at least 6 characters are entered
    addDisposable(RxTextView.textChanges(mDataBinding.inviteCode)
        .map(sequence -> sequence.length() >= 6)
        .subscribe(mDataBinding.floatButton::setEnabled, RxErrorHandler.handleErrorMessage));
    // The predicate given to editorActions lets only the Next action through. The filter then
    // checks the text with surrounding spaces trimmed, so "  ab12 " counts as 4 characters and
    // Next is ignored, while "ab1234" submits.
    addDisposable(RxTextView.editorActions(mDataBinding.inviteCode, actionId -> EditorInfo.IME_ACTION_NEXT == actionId)
        .filter(actionId -> mDataBinding.inviteCode.getText().toString().trim().length() >= 6)
        .subscribe(actionId -> useInviteCode(), RxErrorHandler.handleErrorMessage));
    listenOnClick(mDataBinding.floatButton, button -> {
      useInviteCode();
    });

    // The transformation only changes how the text is displayed. getText() still returns the text
    // as typed, so the submitted code keeps the case the user entered.
    mDataBinding.inviteCode.setTransformationMethod(new UpperCaseTransformationMethod());

    // The field is filled with the stored pref_be_invited_code unless that value is empty or
    // equals the user's own code in pref_invite_code, which is the key
    // InviteViewModel.getInviteCode caches.
    String be_invited_code = SpHelper.get("pref_be_invited_code", "");
    String invite_code = SpHelper.get("pref_invite_code", "");
    if(!TextUtils.isEmpty(be_invited_code) && !TextUtils.equals(be_invited_code,invite_code)){
      mDataBinding.inviteCode.setText(be_invited_code);
      try {
        // Moves the cursor to the end of the filled-in text. Any exception here is only printed,
        // so filling the field never stops bindViews.
        mDataBinding.inviteCode.setSelection(mDataBinding.inviteCode.getText().length());
      }catch (Exception e){
        e.printStackTrace();
      }
    }
  }

  /**
   * The text is read and trimmed when this method is called, so the button path and the keyboard
   * path both submit the current typed text without surrounding spaces.
   */
  private void useInviteCode(){
    String code = mDataBinding.inviteCode.getText().toString().trim();
    // The view model's observable delivers on the main thread, which the finish() and toast calls
    // below need.
    addDisposable(mViewModel.useInviteCode(code)
        .subscribe(result -> {
          // A false result shows only the generic error string and keeps the screen open, so the
          // user can retry. A failed request goes to RxErrorHandler.handleError instead.
          if(result.isSuccess()){
            mBus.post(new InviteSuccessEvent());
            SpHelper.put("pref_used_invite_code", true);
            mActivity.finish();
            ToastUtils.show(R.string.enter_invite_code_success);
          } else {
            ToastUtils.show(com.evlaza.model.R.string.error_default);
          }
        }, RxErrorHandler.handleError));
  }

}
