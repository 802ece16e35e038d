package com.calrolix.ffb.desnnetlib.net;

public interface ResponseCallback {
    /**
     * Receives the raw body of a request sent by RequestHelper, on the main thread.
     */
    interface Listener {
        void onFailure(NetworkReasonEnums reason, String msg);

        void onSuccess(String response);
    }
}
