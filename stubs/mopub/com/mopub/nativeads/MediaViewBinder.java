// Stand-in for MoPub's MediaViewBinder (SDK not served); see MoPubAdRenderer.
package com.mopub.nativeads;

public class MediaViewBinder {
  final int layoutId;

  private MediaViewBinder(int layoutId) {
    this.layoutId = layoutId;
  }

  public static class Builder {
    private final int layoutId;

    public Builder(int layoutId) {
      this.layoutId = layoutId;
    }

    /**
     * These id setters ignore their ids and only the layout is kept, whereas MoPub's binder stores
     * each id.
     */
    public Builder titleId(int id) {
      return this;
    }

    public Builder textId(int id) {
      return this;
    }

    public Builder mediaLayoutId(int id) {
      return this;
    }

    public Builder callToActionId(int id) {
      return this;
    }

    public Builder privacyInformationIconImageId(int id) {
      return this;
    }

    public MediaViewBinder build() {
      return new MediaViewBinder(layoutId);
    }
  }
}
