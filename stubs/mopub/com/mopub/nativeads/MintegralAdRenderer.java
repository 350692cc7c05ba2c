// Stand-in for the MoPub Mintegral adapter's MintegralAdRenderer (not served); see MoPubAdRenderer.
package com.mopub.nativeads;

public class MintegralAdRenderer extends MoPubAdRenderer {
  public MintegralAdRenderer(MintegralViewBinder viewBinder) {
    super(viewBinder.layoutId);
  }

  public static class MintegralViewBinder {
    final int layoutId;

    private MintegralViewBinder(int layoutId) {
      this.layoutId = layoutId;
    }

    public static class Builder {
      private final int layoutId;

      public Builder(int layoutId) {
        this.layoutId = layoutId;
      }

      /**
       * These id setters ignore their ids and only the layout is kept; the Mintegral adapter's
       * binder stores each id.
       */
      public Builder titleId(int id) {
        return this;
      }

      public Builder textId(int id) {
        return this;
      }

      public Builder callToActionId(int id) {
        return this;
      }

      public Builder mediaViewId(int id) {
        return this;
      }

      public Builder adChoicesId(int id) {
        return this;
      }

      public MintegralViewBinder build() {
        return new MintegralViewBinder(layoutId);
      }
    }
  }
}
