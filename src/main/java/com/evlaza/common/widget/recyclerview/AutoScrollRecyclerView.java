/*
 * A RecyclerView that ignores all user touches and moves only when code calls start, which
 * smooth-scrolls to a given adapter position through a LinearSmoothScroller. The scroller keeps
 * the default per-pixel speed and just logs it.
 */
package com.evlaza.common.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import util.log.Logger;

/**
 * 自动滚动RecyclerView
 * 1，请使用start(int position)开启滚动
 * 2，使用dispatchTouchEvent拦截所有触摸事件，RecyclerView不响应任何触摸
 */
public class AutoScrollRecyclerView extends RecyclerView {

  public AutoScrollRecyclerView(@NonNull Context context) {
    this(context, null);
  }

  public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs,
          int defStyleAttr) {
    super(context, attrs, defStyleAttr);

  }

  /**
   * Returning true without calling super consumes every event, so neither children nor the list's
   * own drag or fling handling ever receives a touch.
   */
  @Override public boolean dispatchTouchEvent(MotionEvent e) {
    // 拦截所有触摸事件
    return true;
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  /**
   * 通过LinearSmoothScroller平滑滚动到指定位置
   *
   * @param position 滚动到的目标位置
   */
  public void start(int position) {
    // The override returns the parent's value unchanged, so scroll speed is the
    // LinearSmoothScroller default; change the returned value here to slow or speed the scroll.
    RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(this.getContext()) {
      @Override protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        float speedPerPixel = super.calculateSpeedPerPixel(displayMetrics);
        Logger.debug("calculateSpeedPerPixel ---- " + speedPerPixel);
        return speedPerPixel;
      }
    };
    scroller.setTargetPosition(position);
    // A layout manager must already be set, because getLayoutManager() is dereferenced directly.
    getLayoutManager().startSmoothScroll(scroller);
  }
}
