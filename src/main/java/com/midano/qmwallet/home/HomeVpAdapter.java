/*
 * Feeds a ViewPager an endless run of banner images. It reports a huge page count and maps each
 * page back into the URL list; each page is a fresh ImageView filled by Picasso and removed from
 * the container when destroyed.
 */
package com.midano.qmwallet.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 首页 banner：图片地址列表无限循环，第 position 页显示 position % size 张
 */
public class HomeVpAdapter extends PagerAdapter {
    private final Context mContext;
    private final ArrayList<String> mList;

    public HomeVpAdapter(Context context, ArrayList<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // The list length is never used here; it only matters when a page is built.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Example: with 3 URLs, page 7 shows 7 % 3 = 1, which is the second image. The list must
        // not be empty, or the modulo throws ArithmeticException.
        Picasso.with(mContext).load(mList.get(position % mList.size())).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
