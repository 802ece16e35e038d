package com.calrolix.ffb.desnnetlib.net;

import java.util.List;

/**
 * Receives the parsed data list of a service call.
 */
public interface DataCallback {
    void onFailure(NetworkReasonEnums reason, String msg);

    void onSuccess(List datas);

    interface Listener extends DataCallback {
    }
}
