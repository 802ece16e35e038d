/*
 * Loads the user-type configurations through CityDataLoader and converts them into
 * BMUserTypeConfig maps before handing them to the subclass's applyUserTypes. Failures only show a
 * toast, and applyUserTypes is not called in that case.
 */
package com.calrolix.beidoucheguanjia.presenter;

import android.content.Context;

import com.calrolix.ffb.basemapdesn.entity.BMUserTypeConfig;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnutilslib.util.ToastUtil;
import com.example.ZhongxingLib.city.CityDataLoader;
import com.example.ZhongxingLib.entity.UserTypeConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class UserTypePresenter extends BasePresenter {
    private Context context;

    public UserTypePresenter(Context context) {
        this.context = context;
    }

    /**
     * Called only after a successful load, with the converted list.
     */
    abstract void applyUserTypes(List<HashMap<String, BMUserTypeConfig>> data);

    public void loadUserTypes() {
        CityDataLoader.loadUserTypeConfigs(context, new CityDataLoader.ProvinceCityCallback() {
            @Override
            public void onFailure(NetworkReasonEnums reason, String message) {
                ToastUtil.show(context, message);
            }

            @Override
            public void onSuccess(List<?> data) {
                // The loader's data is cast unchecked to the expected list of maps.
                List<HashMap<String, BMUserTypeConfig>> configList = convertUserTypes((List<HashMap<String, UserTypeConfig>>) data);
                applyUserTypes(configList);
            }
        });
    }

    /**
     * Only the first map of the input is used, and each of its values is cloned into a
     * BMUserTypeConfig under the same key. Example: [{"a": x}, {"b": y}] becomes [{"a": clone of
     * x}], while an empty input gives an empty list.
     */
    public static List<HashMap<String, BMUserTypeConfig>> convertUserTypes(List<HashMap<String, UserTypeConfig>> data) {
        List<HashMap<String, BMUserTypeConfig>> configList = new ArrayList<>();
        if (data.size() > 0) {
            Iterator<Map.Entry<String, UserTypeConfig>> iterator = data.get(0).entrySet().iterator();
            HashMap<String, BMUserTypeConfig> typeConfigHashMap = new HashMap<>();
            while (iterator.hasNext()) {
                Map.Entry<String, UserTypeConfig> entry = iterator.next();
                UserTypeConfig config = entry.getValue();
                typeConfigHashMap.put(entry.getKey(), config.cloneTo(BMUserTypeConfig.class));
            }
            configList.add(typeConfigHashMap);
        }
        return configList;
    }
}
