/*
 * Shows a full-screen, focusable popup with three linked wheels for province, city and area,
 * filled from assets/address.json at construction. Changing the province wheel refills the cities
 * and areas from index 0, and changing the city wheel refills the areas. Each wheel's current item
 * indexes into the JSON tree, so cities() and areas() always read from the present province and
 * city. Confirm reads the three current items, passes names and ids to the listener and closes.
 * setAddress can preselect a known address.
 */
package com.midano.qmwallet.myview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.midano.qmwallet.Adapter.BankInfoAdapter;
import com.midano.qmwallet.myview.kankan.wheel.widget.WheelView;
import com.midano.qmwallet.utils.MResource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 省、市、区三级地址选择，数据来自 assets/address.json：
 * [{"id":省id,"name":省,"cities":[{"id":市id,"name":市,"areas":[区,...]}]}]
 */
public class ChangeAddressPopwindow extends PopupWindow {
    public interface OnAddressCListener {
        void onClick(String province, String city, String area, int provinceId, int cityId);
    }

    private final Context mContext;
    private final WheelView mProvinceWheel;
    private final WheelView mCityWheel;
    private final WheelView mAreaWheel;
    private final JSONArray mProvinces;
    /**
     * Set through setAddresskListener. Confirm calls it without a null check, so it must be set
     * before the popup is shown.
     */
    private OnAddressCListener mListener;

    public ChangeAddressPopwindow(Context context) {
        // The two MATCH_PARENT sizes make the popup cover the screen, and the final true makes it
        // focusable.
        super(LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "edit_changeaddress_pop_layout"), null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mContext = context;
        View view = getContentView();
        mProvinceWheel = (WheelView) view.findViewById(id("wv_address_province"));
        mCityWheel = (WheelView) view.findViewById(id("wv_address_city"));
        mAreaWheel = (WheelView) view.findViewById(id("wv_address_area"));
        // Parsed once per popup; a missing or malformed file makes this constructor throw.
        mProvinces = readAddresses(context);
        mProvinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // newVal isn't used, because cities() reads the wheel's current item. Resetting
                // the city wheel to 0 keeps it inside the new province's city list.
                showCities(0);
            }
        });
        mCityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Areas restart at 0 because the old index belonged to the previous city's list.
                showAreas(0);
            }
        });
        view.findViewById(id("btn_myinfo_sure")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject province = mProvinces.optJSONObject(mProvinceWheel.getCurrentItem());
                JSONObject city = cities().optJSONObject(mCityWheel.getCurrentItem());
                String area = areas().optString(mAreaWheel.getCurrentItem());
                // Province and city ids come from their objects; an area is a plain string and has
                // no id. optInt gives 0 for a missing id.
                mListener.onClick(province.optString("name"), city.optString("name"), area,
                        province.optInt("id"), city.optInt("id"));
                dismiss();
            }
        });
        view.findViewById(id("btn_myinfo_cancel")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Initial fill: provinces at 0, then showCities fills the cities and areas of the first
        // province, so all three wheels agree before any change event.
        show(mProvinceWheel, mProvinces, 0);
        showCities(0);
    }

    private int id(String name) {
        return MResource.getIdByName(mContext, "id", name);
    }

    private static JSONArray readAddresses(Context context) {
        try (InputStream in = context.getAssets().open("address.json")) {
            // available() is taken as the file's full size. The loop keeps reading because a
            // single read may return fewer bytes than asked.
            byte[] data = new byte[in.available()];
            int read = 0;
            while (read < data.length) {
                read += in.read(data, read, data.length - read);
            }
            // The asset is decoded as UTF-8 before parsing.
            return new JSONArray(new String(data, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            // Wrapped as unchecked so the constructor declares no exception; the popup can't work
            // without this data.
            throw new IllegalStateException("assets/address.json", e);
        }
    }

    private JSONArray cities() {
        // optJSONObject returns null for an index outside the array, so the province wheel's
        // current item must stay within mProvinces.
        return mProvinces.optJSONObject(mProvinceWheel.getCurrentItem()).optJSONArray("cities");
    }

    private JSONArray areas() {
        return cities().optJSONObject(mCityWheel.getCurrentItem()).optJSONArray("areas");
    }

    private void showCities(int current) {
        show(mCityWheel, cities(), current);
        // Areas always restart at 0 when the city list changes, since the old area index belongs
        // to another city.
        showAreas(0);
    }

    private void showAreas(int current) {
        show(mAreaWheel, areas(), current);
    }

    /**
     * Puts the names (or the strings) of the items on the wheel.
     */
    private void show(WheelView wheel, JSONArray items, int current) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // Provinces and cities are objects shown by "name"; areas are plain strings, so an
            // item that isn't an object is shown as its own text.
            names.add(item == null ? items.optString(i) : item.optString("name"));
        }
        wheel.setViewAdapter(new BankInfoAdapter(mContext, names, current));
    }

    /**
     * Turns the wheels to the given names; a name not found leaves its wheel on the first item.
     */
    public void setAddress(String province, String city, String area) {
        // Each level has to be positioned before the next, because cities() and areas() read the
        // wheels just set. For example, if the province isn't found, indexOf gives -1, max turns
        // it into 0, and the city is then looked up among the first province's cities.
        show(mProvinceWheel, mProvinces, Math.max(indexOf(mProvinces, province), 0));
        showCities(Math.max(indexOf(cities(), city), 0));
        showAreas(Math.max(indexOf(areas(), area), 0));
    }

    private static int indexOf(JSONArray items, String name) {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // Matching uses equals on the item's text, so a null name never matches and the result
            // is -1.
            if ((item == null ? items.optString(i) : item.optString("name")).equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public void setAddresskListener(OnAddressCListener listener) {
        mListener = listener;
    }
}
