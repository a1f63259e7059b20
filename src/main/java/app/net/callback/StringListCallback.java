/*
 * Result callback that receives a loaded list of strings.
 */
package app.net.callback;

import java.util.ArrayList;

import app.ui.base.ResultCallback;

public interface StringListCallback extends ResultCallback {
    void onStringsLoaded(ArrayList<String> strings);
}
