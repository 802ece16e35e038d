package com.calrolix.ffb.desnnetlib.net;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.R;
import com.calrolix.ffb.desnnetlib.util.ErrorCodeUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.List;

/**
 * One call of the platform's GetDate service: the method and its parameters go out as a query,
 * and the answer's envelope {"success": .., "data": [..]} / "errorCode" is read the same way for
 * every service.
 */
public class DataRequest {
    public interface Parser {
        List parse(JSONArray data) throws Exception;
    }

    /**
     * Reads the data array as a list of the element type.
     */
    public static Parser listOf(final Class<?> type) {
        return new Parser() {
            @Override
            public List parse(JSONArray data) {
                return new Gson().fromJson(data.toString(), TypeToken.getParameterized(List.class, type).getType());
            }
        };
    }

    /**
     * params are name, value pairs. A "success": false answer reaches onFailure with RETURNFALSE and
     * the error code's text; an answer that cannot be read reaches it with DATA_ERROR.
     */
    public static void get(final Context context, String method, final Parser parser, final DataCallback callback,
                           Object... params) {
        StringBuilder url = new StringBuilder("GetDateServices.asmx/GetDate?method=").append(method);
        try {
            for (int i = 0; i < params.length; i += 2) {
                url.append('&').append(params[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        new RequestHelper(context).sendRequest(url.toString(), true, false, false, new ResponseCallback.Listener() {
            @Override
            public void onFailure(NetworkReasonEnums reason, String msg) {
                callback.onFailure(reason, msg);
            }

            @Override
            public void onSuccess(String response) {
                List datas;
                try {
                    JSONObject obj = new JSONObject(response);
                    if (!obj.getBoolean("success")) {
                        String errorTip = ErrorCodeUtil.getErrorMessage(context, obj.getString("errorCode"));
                        if (TextUtils.isEmpty(errorTip)) {
                            errorTip = String.format(context.getString(R.string.str_get_fail),
                                    context.getString(R.string.str_please_try_again));
                        }
                        callback.onFailure(NetworkReasonEnums.RETURNFALSE, errorTip);
                        return;
                    }
                    datas = parser.parse(obj.getJSONArray("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
                    return;
                }
                callback.onSuccess(datas);
            }
        });
    }
}
