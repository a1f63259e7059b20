/*
 * Result callback that hands back a single untyped result object.
 */
package app.net.callback;

import app.ui.base.ResultCallback;

public interface ObjectCallback extends ResultCallback {
    void onObjectReceived(Object obj);
}
