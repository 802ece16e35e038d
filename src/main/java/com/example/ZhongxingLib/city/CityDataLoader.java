/*
 * Serves province/city data and user-type configuration through one callback interface, using
 * local copies when they are usable and the network services otherwise. loadUserTypeConfigs trusts
 * its cache only within a day of the last update. loadProvinceCity trusts any non-empty stored
 * string. Network results are passed straight through to the caller's callback without change.
 */
package com.example.ZhongxingLib.city;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.net.DataCallback;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnutilslib.prefs.PreferenceHelper;
import com.example.ZhongxingLib.api.common.ProvinceCityService;
import com.example.ZhongxingLib.api.common.UserTypeConfigService;
import com.example.ZhongxingLib.entity.UserTypeConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityDataLoader {
    /**
     * Shared result interface for both loaders; onSuccess carries an untyped list whose contents
     * depend on which loader and which path (cache or network) produced it.
     */
    public interface ProvinceCityCallback {
        void onSuccess(List<?> datas);

        void onFailure(NetworkReasonEnums reason, String msg);
    }

    public static void loadUserTypeConfigs(Context context, final ProvinceCityCallback callback){
        long userTypeStart = System.currentTimeMillis();
        List<HashMap<String, UserTypeConfig>> configs = UserTypeConfigService.getCachedConfigs(context);
        System.out.print(System.currentTimeMillis()-userTypeStart);
        // Cached configs are reused for one day
        if (System.currentTimeMillis() - UserTypeConfigService.getLastUpdateTime(context) <= 24 * 60 * 60 * 1000L && configs.size() > 0 && configs.get(0).size() > 0) {
            // Reached only when the last update is at most 86,400,000 ms old and the first cached
            // map has an entry: updated 23 h ago with data uses the cache, 25 h ago goes to the
            // network.
            callback.onSuccess(configs);
        } else {
            // A failure from the service reaches the caller as is; there is no retry and no
            // fallback to an older cache.
            UserTypeConfigService.loadConfigs(context, new DataCallback.Listener() {
                @Override
                public void onFailure(NetworkReasonEnums reason, String msg) {
                    callback.onFailure(reason, msg);
                }

                @Override
                public void onSuccess(List datas) {
                    callback.onSuccess(datas);
                }
            });
        }
    }

    public static void loadProvinceCity(Context context, final ProvinceCityCallback callback){
        String provinceCity = PreferenceHelper.getInstance(context).getString("provinceCity");
        if (!TextUtils.isEmpty(provinceCity)){
            // A cache hit yields a two-element list, the parsed structure first and the raw stored
            // string second, so callers must read by position.
            List provinces = new ArrayList<>();
            provinces.add(ProvinceCityService.parseProvinceCity(provinceCity));
            provinces.add(provinceCity);
            callback.onSuccess(provinces);
        }else {
            // Reached only when the stored value under "provinceCity" is empty or missing.
            ProvinceCityService.loadProvinceCity(context, new DataCallback.Listener() {
                @Override
                public void onFailure(NetworkReasonEnums reason, String msg) {
                    callback.onFailure(reason, msg);
                }

                @Override
                public void onSuccess(List datas) {
                    callback.onSuccess(datas);
                }
            });
        }
    }
}
