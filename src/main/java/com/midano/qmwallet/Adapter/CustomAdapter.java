/*
 * Shows a list of merchant records as rows in a list view. Each row view is inflated once and then
 * reused, and four text fields are filled from the record at that position. Layout, ids and the
 * level-name array are all looked up by name through MResource. setData swaps in a new list and
 * redraws.
 */
package com.midano.qmwallet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midano.qmwallet.bean.CustorOutBean;
import com.midano.qmwallet.utils.MResource;

import java.util.List;

/**
 * 我的商户列表：每行姓名、手机号、注册时间和等级
 */
public class CustomAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Not final, because setData replaces it. getCount reads it directly, so it must never be
     * null.
     */
    private List<CustorOutBean> mList;

    public CustomAdapter(Context context, List<CustorOutBean> list) {
        mContext = context;
        mList = list;
    }

    public void setData(List<CustorOutBean> list) {
        // Keeps the caller's list itself, not a copy. Later changes to that list appear at the
        // next redraw.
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
            // Inflates only when the list view has no recycled row to hand over. Otherwise the old
            // row's TextViews are overwritten below.
            convertView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "item_custor_manager"), parent, false);
        }
        CustorOutBean bean = mList.get(position);
        String[] levels = mContext.getResources().getStringArray(MResource.getIdByName(mContext, "array", "name"));
        text(convertView, "custor_name", bean.getName());
        text(convertView, "custor_phone", bean.getPhoneNumber());
        text(convertView, "custor_time", bean.getCreateTime());
        // LevelValue counts from 1. For example, LevelValue 3 reads levels[2]. A value of 0 or
        // below is raised to 1 and reads levels[0]. The array must hold at least LevelValue
        // entries.
        text(convertView, "custor_level", levels[Math.max(bean.getLevelValue(), 1) - 1]);
        return convertView;
    }

    /**
     * Resolves the id by name on every call, so each row does four lookups. The row layout must
     * contain a TextView for every id passed here.
     */
    private void text(View row, String id, String text) {
        ((TextView) row.findViewById(MResource.getIdByName(mContext, "id", id))).setText(text);
    }
}
