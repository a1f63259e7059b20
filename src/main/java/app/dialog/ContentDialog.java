/*
 * Adds nothing to BaseDialog; AdDialog and ToastDialog extend it.
 */
package app.dialog;

import android.content.Context;

public abstract class ContentDialog extends BaseDialog{

    public ContentDialog(Context context) {
        super(context);
    }

}
