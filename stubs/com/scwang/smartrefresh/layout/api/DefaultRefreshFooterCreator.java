// Stand-in for SmartRefreshLayout 1.x's DefaultRefreshFooterCreator: builds the footer each layout uses.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
