// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader: a plain centred text line shown while refreshing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        // The text is fixed, with none of the real header's arrow, spinner or time line.
        setText("正在刷新...");
    }

    @Override
    public View getView() {
        return this;
    }
}
