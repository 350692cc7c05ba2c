/*
 * Frame layout that hosts a banner ad over a placeholder image and sets its own size from an ad
 * size code. The code comes from XML attributes or from setBannerAdSize, and onMeasure turns it
 * into exact dp dimensions. Ad views from other code are added as extra children. hideImage hides
 * the placeholder once an ad shows, and clearAd removes the ad children while keeping it.
 * showInviteBanner fills the slot with a clickable house banner.
 */
package com.evlaza.unitygame.widget.ad;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bubble.sort.golden.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evlaza.common.utils.screen.ScreenUtils;
import com.evlaza.unitygame.app.App;
import com.evlaza.unitygame.utils.AdTracker;
import com.evlaza.unitygame.utils.DeepLinkRouter;

public class BannerAdContainer extends FrameLayout {

    /**
     * The placeholder child; clearAd compares each child against this reference to decide what to
     * keep.
     */
    private RoundedImageView imageView;
    private int placeholderRes;
    private int cornerRadius;
    /**
     * Size code read by onMeasure; values other than 0, 1 or 2 leave the parent's measure specs
     * untouched.
     */
    private int adSize;

    public BannerAdContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, com.evlaza.unitygame.R.styleable.BannerAdContainer);
            // Missing attributes give 0, which means size 0 and no corner rounding.
            adSize = typedArray.getInteger(com.evlaza.unitygame.R.styleable.BannerAdContainer_ad_size, 0);
            placeholderRes = typedArray.getResourceId(com.evlaza.unitygame.R.styleable.BannerAdContainer_ad_placeholder, 0);
            cornerRadius = typedArray.getDimensionPixelSize(com.evlaza.unitygame.R.styleable.BannerAdContainer_ad_radius, 0);
        } catch (Exception e) {
            // A failure while reading attributes is only logged; fields not yet read stay 0 and
            // the view is still built.
            e.printStackTrace();
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        imageView = new RoundedImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (cornerRadius > 0) {
            imageView.setCornerRadius(cornerRadius);
        }
        imageView.setImageResource(placeholderRes);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(imageView, params);
    }

    public void hideImage() {
        imageView.setVisibility(View.GONE);
    }

    // Size 0: fixed 50dp height; 1: 320x90dp; 2: 300x250dp.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == 0) {
            // Size 0 fixes only the height, so the width still follows the parent's spec.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(ScreenUtils.dp2pxByContext(getContext(), 50), MeasureSpec.EXACTLY);
        } else if (1 == adSize) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(ScreenUtils.dp2pxByContext(getContext(), 320), MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(ScreenUtils.dp2pxByContext(getContext(), 90), MeasureSpec.EXACTLY);
        } else if (2 == adSize) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(ScreenUtils.dp2pxByContext(getContext(), 300), MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(ScreenUtils.dp2pxByContext(getContext(), 250), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBannerAdPlaceholder(@DrawableRes int res) {
        placeholderRes = res;
        imageView.setImageResource(res);
    }

    public void setBannerAdSize(int size) {
        // Skipping an unchanged size avoids a needless layout pass.
        if (size == adSize) {
            return;
        }
        adSize = size;
        requestLayout();
    }

    /**
     * The fallback when a source has no native ad: the house invite banner, tracked under the
     * source.
     */
    public void loadFallbackAd(String source) {
        showInviteBanner(source);
    }

    /**
     * Removes every ad view; the placeholder image stays.
     */
    public void clearAd() {
        // Walking from the last index down keeps the indices of children not yet visited valid as
        // views are removed.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != imageView) {
                removeViewAt(i);
            }
        }
    }

    public void showInviteBanner(String placement) {
        AdTracker.trackInviteBannerShown(placement);
        // Switches to size 2, the 300x250dp slot, which matches the fixed size of the image added
        // below.
        setBannerAdSize(2);
        RoundedImageView imageView = new RoundedImageView(getContext());
        imageView.setCornerRadius(ScreenUtils.dp2px(10));
        imageView.setBorderColor(0xFFFFC302);
        imageView.setBorderWidth(ScreenUtils.dp2pxFloat(2.0F));
        LayoutParams params = new LayoutParams(ScreenUtils.dp2px(300), ScreenUtils.dp2px(250));
        params.gravity = Gravity.CENTER;
        // Each call adds a new image view over any earlier ones; clearAd removes them.
        hideImage();
        addView(imageView, params);
        // Country code IN selects the India drawable; any other code, null included, selects the
        // other one.
        imageView.setImageResource(TextUtils.equals(App.getInstance().getCountryCode(), "IN") ? R.drawable.ic_official_mrec_in : R.drawable.ic_official_mrec_us);
        // A tap routes to the invite deep link through DeepLinkRouter.
        imageView.setOnClickListener(v -> DeepLinkRouter.navigate("bubblesort://invite"));
    }
}
