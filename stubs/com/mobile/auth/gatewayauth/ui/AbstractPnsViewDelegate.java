// Stand-in for the Aliyun number-auth SDK's AbstractPnsViewDelegate: the app's hook that is given
// the view inflated from a registered custom auth-page layout.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public AbstractPnsViewDelegate() {
    }

    public abstract void onViewCreated(View view);
}
