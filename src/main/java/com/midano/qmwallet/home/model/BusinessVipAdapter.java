/*
 * Pages through upgrade cards, one per GradeBean. Each card inflates a layout looked up by name
 * and fills the icon, name, content, second text and button text. Tapping an enabled button
 * reports the card's level value to the OnUpgradeClick listener, which the host must set before
 * any card can be tapped.
 */
package com.midano.qmwallet.home.model;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midano.qmwallet.mine.model.GradeBean;
import com.midano.qmwallet.utils.MResource;

import java.util.List;

/**
 * 升级卡片：图标、名称、说明和按钮；按钮升级到该卡的等级，已达到且“无需升级”的卡不可点
 */
public class BusinessVipAdapter extends PagerAdapter {
    public interface OnUpgradeClick {
        void onClick(int grade);
    }

    private final Context mContext;
    private final List<GradeBean> mList;
    private OnUpgradeClick mOnUpgradeClick;

    public BusinessVipAdapter(Context context, List<GradeBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnUpgradeClick(OnUpgradeClick onUpgradeClick) {
        mOnUpgradeClick = onUpgradeClick;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final GradeBean bean = mList.get(position);
        // The layout and view ids come from MResource lookups by name rather than from generated R
        // constants.
        View card = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "item_business_vip"), container, false);
        ((ImageView) card.findViewById(id("vip_icon"))).setImageResource(bean.getIcon());
        ((TextView) card.findViewById(id("vip_name"))).setText(bean.getName());
        ((TextView) card.findViewById(id("vip_content"))).setText(bean.getContent());
        ((TextView) card.findViewById(id("vip_text2"))).setText(bean.getText2());
        TextView button = (TextView) card.findViewById(id("vip_button"));
        button.setText(bean.getButtonText());
        // Only a reached card whose button text is exactly 无需升级 is disabled. A reached card with
        // any other text stays clickable.
        if (bean.isReached() && "无需升级".equals(bean.getButtonText())) {
            button.setEnabled(false);
        } else {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so a later setOnUpgradeClick still takes
                    // effect. If no listener is set, this throws NullPointerException.
                    mOnUpgradeClick.onClick(bean.getLevelValue());
                }
            });
        }
        container.addView(card);
        return card;
    }

    /**
     * Shorthand for looking up a view id by name in this adapter's context.
     */
    private int id(String name) {
        return MResource.getIdByName(mContext, "id", name);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
