package com.example.ZhongxingLib.api.common;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.DataCallback;
import com.calrolix.ffb.desnnetlib.net.DataRequest;
import com.calrolix.ffb.desnutilslib.prefs.PreferenceHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The provinces and their cities, as a JSON object from province name to city names.
 */
public class ProvinceCityService {
    public static LinkedHashMap<String, List<String>> parseProvinceCity(String json) {
        return new Gson().fromJson(json, new TypeToken<LinkedHashMap<String, List<String>>>() {
        }.getType());
    }

    /**
     * Loads the list from the server and stores its text as "provinceCity". The callback gets the
     * parsed list at index 0 and the text at index 1.
     */
    public static void loadProvinceCity(final Context context, DataCallback.Listener callback) {
        DataRequest.get(context, "GetProvinceCity", new DataRequest.Parser() {
            @Override
            public List parse(JSONArray data) throws Exception {
                String provinceCity = data.getJSONObject(0).toString();
                LinkedHashMap<String, List<String>> parsed = parseProvinceCity(provinceCity);
                PreferenceHelper.getInstance(context).putString("provinceCity", provinceCity);
                return Arrays.asList(parsed, provinceCity);
            }
        }, callback);
    }
}
