/*
 * A checkable tab button built from an inflated layout that holds an image and a text inside a
 * container. Checking it swaps the text color, the container background and the image tint between
 * an unchecked and a checked resource pair. The inner Builder, reached through newBuilder, fills
 * in text, image, colors and backgrounds directly on the enclosing instance, and build then
 * applies the look for the current check state. Every click lands in the button's own onClick,
 * which passes the image res, the position in the parent LinearLayout and the text to each item
 * listener, then calls one plain view listener. setImage(int) must come before setImageColors.
 */
package dk.garterex.garterex.views.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.FontRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dk.garterex.garterex.R;
import dk.garterex.garterex.views.tabs.utils.ImageUtils;
import dk.garterex.garterex.views.tabs.utils.ViewUtils;

import java.util.ArrayList;

public class ButtonItem extends RelativeLayout implements Checkable, View.OnClickListener {

    private TextView mText;
    private AppCompatImageView mImage;
    private LinearLayout mContainer;
    /**
     * Item listeners are called in the order they were added; the list is never cleared, so a
     * listener added twice is called twice per click.
     */
    private ArrayList<ItemOnClickListener> mItemOnClickListeners = new ArrayList<>();

    private View.OnClickListener viewOnClickListener;

    /**
     * The tint pairs hold color resource ids, not color values; setViewChecked resolves or passes
     * them on when the state is drawn.
     */
    private int colorImage = R.color.colorSquash;
    private int colorImageChecked = R.color.colorWhite;

    private int colorText = R.color.colorSquash;
    private int colorTextChecked = R.color.colorWhite;

    /**
     * Background pair, unchecked then checked, swapped onto the container by setViewChecked.
     */
    private int drawable = R.drawable.bg_unchecked_left;
    private int drawableChecked = R.drawable.bg_checked_left;

    /**
     * Stays 0 until setImage(int) runs; setImageColors refuses to work while it is 0, and onClick
     * hands it to listeners unchanged.
     */
    private int mImageRes = 0;

    private boolean mIsChecked = false;

    public ButtonItem(Context context) {
        super(context);
        init(context);
    }

    public ButtonItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ButtonItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ButtonItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public static ButtonItem.Builder newBuilder(Context context) {
        // Builder is an inner class, so it has to be created from an instance; every setter
        // changes this new ButtonItem directly.
        return new ButtonItem(context).new Builder(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // With attachToRoot true the layout's views become children of this RelativeLayout, so the
        // lookups below search inside it.
        View view = inflater.inflate(R.layout.button_item, this, true);

        // Find views
        mText = view.findViewById(R.id.text);
        mImage = view.findViewById(R.id.image);
        mContainer = view.findViewById(R.id.container);

        // The call goes to super because the overridden setOnClickListener only stores a listener;
        // this keeps the button as its own click handler.
        super.setOnClickListener(this);
    }

    public void addOnClickListener(ItemOnClickListener onClickListener) {
        mItemOnClickListeners.add(onClickListener);
    }

    @Override
    public boolean isChecked() {
        return mIsChecked;
    }

    @Override
    public void setChecked(boolean b) {
        // An unchanged state needs no restyling, so the views are left as they are.
        if (mIsChecked == b) {
            return;
        }
        mIsChecked = b;
        setViewChecked(b);
    }

    @Override
    public void toggle() {
        // Unlike setChecked, this always restyles the views after flipping the state.
        mIsChecked = !mIsChecked;
        setViewChecked(mIsChecked);
    }

    private void setViewChecked(boolean b) {
        // The colour fields hold resource ids and are resolved here.
        int textColor = getContext().getResources().getColor(b ? colorTextChecked : colorText);
        int bgDrawable = b ? drawableChecked : drawable;
        int imageColor = b ? colorImageChecked : colorImage;

        mText.setTextColor(textColor);
        mContainer.setBackgroundResource(bgDrawable);

        // Tinting only happens when the image is visible, which setImage(int) ensures; an image
        // set through setImage(Drawable) leaves mImageRes at 0.
        if (mImage.getVisibility() == VISIBLE) {
            // Change color
            ImageUtils.changeDrawableResColor(mImage, mImageRes, imageColor);
        }
    }

    @Override
    public void onClick(View view) {
        if (mItemOnClickListeners != null) {
            // Remember to only send the index of linearlayout
            int index = ((LinearLayout) this.getParent()).indexOfChild(this);
            for (ItemOnClickListener onClickListener : mItemOnClickListeners) {
                // The view passed here is this ButtonItem, since it is registered as its own click
                // listener.
                onClickListener.onClick(view, mImageRes, index, mText.getText().toString());
            }
        }
        // The plain view listener runs only after all item listeners have run.
        if (viewOnClickListener != null) {
            viewOnClickListener.onClick(view);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // This stores the listener instead of registering it, so the button stays the view's click
        // handler; onClick hands each click on to it.
        viewOnClickListener = onClickListener;
    }

    public int getImageRes() {
        return mImageRes;
    }

    public class Builder {

        private Context mContext;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setText(String text) {
            mText.setText(text);
            mText.setVisibility(VISIBLE);
            return this;
        }

        public Builder setText(@StringRes int textRes) {
            mText.setText(textRes);
            mText.setVisibility(VISIBLE);
            return this;
        }

        public Builder setTextColors(@ColorRes int textColorRes, @ColorRes int textColorCheckedRes) {
            colorText = textColorRes;
            colorTextChecked = textColorCheckedRes;
            // Only the checked text color is shown for now; build() later applies the color that
            // matches the check state.
            mText.setTextColor(mContext.getResources().getColor(textColorCheckedRes));
            return this;
        }

        public Builder setImageColors(@ColorRes int imageColorRes, @ColorRes int imageColorCheckedRes) {
            // Tinting works from mImageRes, so setImage(int) has to be called first.
            if (mImageRes == 0) {
                throw new RuntimeException("First you have to set the image and only then color");
            }
            colorImage = imageColorRes;
            colorImageChecked = imageColorCheckedRes;
            ImageUtils.changeDrawableResColor(mImage, mImageRes, imageColorRes);
            return this;
        }

        public Builder setDrawables(int bgDrawable, int bgDrawableChecked) {
            drawable = bgDrawable;
            drawableChecked = bgDrawableChecked;
            // The checked background shows as a preview until build() applies the pair for the
            // real state.
            mContainer.setBackgroundResource(bgDrawableChecked);
            return this;
        }

        public Builder setTypeface(@FontRes int fontRes) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Below API O the font resource is not loaded and the text keeps its current
                // typeface.
                Typeface typeface = getResources().getFont(fontRes);
                mText.setTypeface(typeface);
            }
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            mText.setTypeface(typeface);
            return this;
        }

        public Builder setTextSize(float sp) {
            mText.setTextSize(sp);
            return this;
        }

        public Builder setImage(Drawable drawable) {
            mImage.setImageDrawable(drawable);
            return this;
        }

        public Builder setImage(@DrawableRes int image) {
            mImageRes = image;
            Drawable res = ContextCompat.getDrawable(getContext(), image);
            // mutate gives this button its own drawable state, so tinting it does not change other
            // drawables loaded from the same resource.
            res = res.mutate();
            mImage.setImageDrawable(res);
            mImage.setVisibility(VISIBLE);
            return this;
        }

        /**
         * Rebuilds the container as image then text, dropping any other children; later setters
         * and check styling act on the new image view.
         */
        public Builder setImageView(AppCompatImageView imageView) {
            TextView text = mText;
            mContainer.removeAllViews();
            mContainer.addView(imageView);
            mContainer.addView(text);
            mImage = imageView;
            return this;
        }

        public Builder setTextView(TextView textView) {
            AppCompatImageView image = mImage;
            mContainer.removeAllViews();
            mContainer.addView(image);
            mContainer.addView(textView);
            mText = textView;
            return this;
        }

        public Builder setButtonHeight(int heightDp) {
            // Height is given in dp and converted to pixels, while setButtonWidth below takes raw
            // pixels.
            mContainer.getLayoutParams().height = ViewUtils.dpToPx(getContext(), heightDp);
            return this;
        }

        public Builder setButtonWidth(int width) {
            mContainer.getLayoutParams().width = width;
            return this;
        }

        public Builder setPadding(@DimenRes int dimenRes) {
            // The dimension in pixels divided by density gives dp, truncated to an int before
            // converting back; 31px at density 2 is 15.5dp, kept as 15.
            int fullPaddingDp = (int) (getResources().getDimension(dimenRes) / getResources().getDisplayMetrics().density);
            int fullPaddingPx = ViewUtils.dpToPx(getContext(), fullPaddingDp);
            mContainer.setPadding(fullPaddingPx, fullPaddingPx, fullPaddingPx, fullPaddingPx);
            return this;
        }

        public Builder addOnClickListener(View.OnClickListener viewOnClickListener) {
            // This uses the overridden setOnClickListener, so the listener is stored and called
            // from onClick.
            setOnClickListener(viewOnClickListener);
            return this;
        }

        public Builder addOnClickListener(ItemOnClickListener onClickListener) {
            mItemOnClickListeners.add(onClickListener);
            return this;
        }

        public ButtonItem build() {
            // Applies the stored pair that matches the current state, replacing the checked-look
            // previews from setTextColors and setDrawables, so it should be called last.
            setViewChecked(isChecked());
            return ButtonItem.this;
        }
    }

}
