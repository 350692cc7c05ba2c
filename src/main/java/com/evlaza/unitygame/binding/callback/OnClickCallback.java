/*
 * Forwards each click to its handler together with a fixed source id, so one handler can serve
 * several views and tell them apart by that id.
 */
package com.evlaza.unitygame.binding.callback;

import android.view.View;

/**
 * The click listener a binding sets on a view of its layout: it hands each click back to the
 * binding with the id of the click expression it stands for.
 */
public final class OnClickCallback implements View.OnClickListener {
    final ClickHandler mHandler;
    final int mSourceId;

    public OnClickCallback(ClickHandler handler, int sourceId) {
        mHandler = handler;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // Calls the handler at once on the click thread, passing the stored id and the clicked
        // view.
        mHandler._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickHandler {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
