/*
 * A pager of network images that does not respond to swipes, so touches never change its page.
 * setNetImages installs a NetImageAdapter on the first call and afterwards replaces that adapter's
 * list. The adapter builds one ImageView per page and has Glide load the URL at that position into
 * it.
 */
package org.ElvaNor.CAGExhibition.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.DecodeFormat;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class SmoothBgView extends BannerViewPager {

    public SmoothBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrollable(false);
    }

    public SmoothBgView(Context context) {
        super(context);
        setScrollable(false);
    }

    /**
     * Later calls cast the current adapter to NetImageAdapter, so any other adapter set on this
     * view throws ClassCastException. The list must be non-null because getCount reads its size.
     * It is stored by reference, not copied.
     */
    public void setNetImages(List<String> imageUrls) {
        if(getAdapter() == null) {
            NetImageAdapter adapter = new NetImageAdapter(imageUrls);
            setAdapter(adapter);
        } else {
            NetImageAdapter adapter = (NetImageAdapter) getAdapter();
            adapter.imageUrls = imageUrls;
            // getItemPosition is not overridden, so PagerAdapter's default POSITION_UNCHANGED
            // keeps already created pages. Only the count and newly instantiated pages reflect the
            // new list.
            adapter.notifyDataSetChanged();
        }
    }

    public class NetImageAdapter extends PagerAdapter {

        public List<String> imageUrls;

        public NetImageAdapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new ImageView that is added to the container and returned as the page
            // key. isViewFromObject matches it by identity, and destroyItem removes it. Glide uses
            // the outer view's context and asks for ARGB_8888 decoding, and CENTER_CROP fills the
            // page by cropping any overflow.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView);
            // 2131165286: placeholder drawable shown while the image loads
            Glide.with(getContext()).load(imageUrls.get(position)).placeholder(2131165286).apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }
}
