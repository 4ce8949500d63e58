/*
 * Builds a one-column city picker from assets/province.json. The JSON is parsed with Gson into
 * Province entries and flattened into two parallel lists, one AddressInfo and one label per city,
 * so a chosen row index selects both. A lazily made shared instance is also held here.
 */
package com.ixvera.base.utils;

import android.app.Activity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.google.gson.reflect.TypeToken;
import com.ixvera.base.bean.AddressInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Pickers shared by the screens.
 */
public class PickerUtil {
    private static PickerUtil instance;

    private PickerUtil() {
    }

    public static PickerUtil getInstance() {
        if (instance == null) {
            instance = new PickerUtil();
        }
        return instance;
    }

    public interface OnCityClickListener {
        void onCityClick(AddressInfo models);
    }

    /**
     * City picker over assets/province.json. Each row is one "省 市" pair (a municipality shows its
     * name once); submitting reports that pair to the listener. The picker is returned unshown.
     */
    public OptionsPickerView initCityPicker(Activity activity, final OnCityClickListener listener) {
        // The asset is read and parsed again on every call.
        List<Province> provinces = GsonUtils.fromJson(ResourceUtils.readAssets2String("province.json", "UTF-8"),
                new TypeToken<List<Province>>() {
                }.getType());
        final List<AddressInfo> addresses = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Province province : provinces) {
            for (String city : province.city) {
                AddressInfo info = new AddressInfo();
                info.proviceName = province.name;
                info.cityName = city;
                addresses.add(info);
                // A city named like its province, as when a municipality is listed under itself,
                // is labelled once; any other city shows province then city, separated by a space.
                names.add(city.equals(province.name) ? city : province.name + " " + city);
            }
        }
        // With one column only options1 is used, and it indexes addresses in the same order as
        // names.
        OptionsPickerView<String> pickerView = new OptionsPickerBuilder(activity,
                (options1, options2, options3, v) -> listener.onCityClick(addresses.get(options1)))
                .setTitleText("选择城市")
                .build();
        pickerView.setPicker(names);
        return pickerView;
    }

    /**
     * One entry of province.json.
     */
    private static class Province {
        /**
         * These field names must match the JSON keys name and city for Gson to fill them.
         */
        String name;
        List<String> city;
    }
}
