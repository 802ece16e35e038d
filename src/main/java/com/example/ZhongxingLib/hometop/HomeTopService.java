/*
 * Fetches the home top list for the current user from a relative server endpoint and hands the
 * parsed items to a DataCallback. The HTTP response arrives through a ResponseCallback listener,
 * whose onSuccess starts a new thread to parse the JSON. Results and server-reported errors both
 * leave through that thread, and every failure path funnels into the listener's onFailure, which
 * forwards to the caller.
 */
package com.example.ZhongxingLib.hometop;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.entity.User;
import com.calrolix.ffb.desnnetlib.net.DataCallback;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.RequestHelper;
import com.calrolix.ffb.desnnetlib.net.ResponseCallback;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtil;
import com.example.ZhongxingLib.R;
import com.calrolix.ffb.desnnetlib.manager.UserManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeTopService {
    public static void loadHomeTopList(final Context context, String language, final DataCallback callback) {
        User user = UserManager.getUser(context);
        // With no logged-in user nothing is sent and the callback is never invoked, so a caller
        // waiting on it gets no answer.
        if (user != null) {
            // language and the user name are concatenated into the query as given, with no
            // encoding step here.
            String url = "GetDateServices.asmx/GetDate?method=GetAppHomeTopList&language=" + language + "&serverTag=" + user.getUserName();
            RequestHelper requestHelper = new RequestHelper(context);
            requestHelper.sendRequest(url, true, true, false, new ResponseCallback.Listener() {
                @Override
                public void onFailure(NetworkReasonEnums reason, String msg) {
                    callback.onFailure(reason, msg);
                }

                @Override
                public void onSuccess(final String response) {
                    // Parsing runs on this new thread, so callback.onSuccess and the onFailure
                    // calls below fire off the thread that delivered the response; callers that
                    // touch views must switch threads themselves.
                    new Thread(new Runnable() {
                        @Override
                        public void run()
                        {
                            try {
                                JSONObject obj = new JSONObject(response);
                                boolean success = obj.getBoolean("success");
                                if (success) {
                                    JSONArray data = obj.getJSONArray("data");
                                    // callback.onSuccess sits inside the try, so an exception
                                    // thrown by the caller's own handler is caught below and
                                    // reported as a DATA_ERROR failure after the success call.
                                    callback.onSuccess(parseHomeTopList(data.toString()));
                                } else {
                                    String errorCode = obj.getString("errorCode");
                                    String errorTip = ErrorCodeUtil.getErrorMessage(context, errorCode);
                                    if (TextUtils.isEmpty(errorTip)) {
                                        // Used when the error code has no known message.
                                        errorTip = String.format(context.getString(R.string.str_get_fail), context.getString(R.string.str_please_try_again));
                                    }
                                    // Calls the enclosing listener's onFailure, which passes the
                                    // reason and message on to callback.
                                    onFailure(NetworkReasonEnums.RETURNFALSE, errorTip);
                                }
                            } catch (Exception e) {
                                // Catches a missing success, data or errorCode key, malformed JSON
                                // and Gson failures alike.
                                onFailure(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            });
        }
    }

    private static List<Object> parseHomeTopList(String json) {
        try {
            // With element type Object, Gson turns each array item into maps, lists, strings,
            // Double numbers or booleans, so callers get no typed entity.
            return new Gson().fromJson(json, new TypeToken<Collection<Object>>() {
            }.getType());
        } catch (Exception e) {
            throw e;
        }
    }
}
