package com.calrolix.ffb.desnnetlib.net;

/**
 * Why a request failed: no answer from the server, an answer with "success": false, or an answer
 * that could not be read.
 */
public enum NetworkReasonEnums {
    NET_ERROR,
    RETURNFALSE,
    DATA_ERROR
}
