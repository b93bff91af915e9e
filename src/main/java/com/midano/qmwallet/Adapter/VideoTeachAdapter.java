/*
 * Shows video lessons as rows with a title and a cover image. Row views are reused and refilled
 * per position. Covers are fetched by Picasso from each video's image URL. setData replaces the
 * whole list and redraws.
 */
package com.midano.qmwallet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midano.qmwallet.bean.VideoTeachOutBean;
import com.midano.qmwallet.utils.MResource;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 视频课程列表：每行封面和标题
 */
public class VideoTeachAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Replaced by setData. getCount reads it directly, so it must not be null.
     */
    private ArrayList<VideoTeachOutBean.Video> mList;

    public VideoTeachAdapter(Context context, ArrayList<VideoTeachOutBean.Video> list) {
        mContext = context;
        mList = list;
    }

    public void setData(ArrayList<VideoTeachOutBean.Video> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is passed in. A reused row keeps its old views,
            // which are refilled below.
            convertView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "item_video"), parent, false);
        }
        VideoTeachOutBean.Video video = mList.get(position);
        ((TextView) convertView.findViewById(MResource.getIdByName(mContext, "id", "video_title"))).setText(video.getTitle());
        // Picasso loads in the background. A new request on a reused ImageView replaces the
        // earlier one, so a recycled row ends up with this position's cover rather than the
        // previous one.
        Picasso.with(mContext).load(video.getImageUrl()).into((ImageView) convertView.findViewById(MResource.getIdByName(mContext, "id", "video_image")));
        return convertView;
    }
}
