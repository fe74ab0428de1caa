/*
 * Callback handing a UserInfo to its implementer; it has a single method, so a lambda fits.
 */
package app.listener;

import app.model.UserInfo;

public interface ResultCallback {
    void onResult(UserInfo userInfo);
}
