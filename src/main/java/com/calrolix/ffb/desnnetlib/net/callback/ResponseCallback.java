package com.calrolix.ffb.desnnetlib.net.callback;

import com.calrolix.ffb.desnnetlib.net.DataCallback;

/**
 * The presenters' callback; a DataCallback, so it is handed to the services as it is.
 */
public interface ResponseCallback extends DataCallback {
}
