// Stand-in for the MoPub Facebook adapter's FacebookAdRenderer (not served); see MoPubAdRenderer.
package com.mopub.nativeads;

public class FacebookAdRenderer extends MoPubAdRenderer {
  public FacebookAdRenderer(FacebookViewBinder viewBinder) {
    super(viewBinder.layoutId);
  }

  public static class FacebookViewBinder {
    final int layoutId;

    private FacebookViewBinder(int layoutId) {
      this.layoutId = layoutId;
    }

    public static class Builder {
      private final int layoutId;

      public Builder(int layoutId) {
        this.layoutId = layoutId;
      }

      /**
       * These id setters ignore their ids and only the layout is kept; the Facebook adapter's
       * binder stores each id to fill those views.
       */
      public Builder titleId(int id) {
        return this;
      }

      public Builder textId(int id) {
        return this;
      }

      public Builder mediaViewId(int id) {
        return this;
      }

      public Builder callToActionId(int id) {
        return this;
      }

      public Builder adChoicesRelativeLayoutId(int id) {
        return this;
      }

      public Builder adIconViewId(int id) {
        return this;
      }

      public FacebookViewBinder build() {
        return new FacebookViewBinder(layoutId);
      }
    }
  }
}
