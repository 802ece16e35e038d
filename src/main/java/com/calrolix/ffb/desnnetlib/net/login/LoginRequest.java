package com.calrolix.ffb.desnnetlib.net.login;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.manager.UserManager;
import com.calrolix.ffb.desnnetlib.net.DataCallback;
import com.calrolix.ffb.desnnetlib.net.DataRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public class LoginRequest {
    /**
     * Logs the stored user in. On success the user takes the id, mds, login type and service the
     * server answers, is stored again, and is the list's only element.
     */
    public static void login(final Context context, DataCallback callback) {
        final User user = UserManager.getUser(context);
        DataRequest.get(context, "Login", new DataRequest.Parser() {
            @Override
            public List parse(JSONArray data) throws Exception {
                JSONObject obj = data.getJSONObject(0);
                user.update(context, obj.getString("userId"), obj.getString("mds"), obj.getString("loginType"),
                        obj.getString("serviceName"), obj.getString("serviceUrl"));
                return Collections.singletonList(user);
            }
        }, callback, "userName", user.getUserName(), "password", user.getPsw(), "appId", user.getAppId(),
                "loginType", user.getLoginType());
    }
}
