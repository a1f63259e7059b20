/*
 * Holds what LoadSirUtils.getTargetContext found: the context, the parent the view was removed
 * from (which may be null), the removed view, and its former child index, which LoadService uses
 * to put the wrapper back in the same slot.
 */
package app.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 此类用来获取View的基本用法，和相关属性
 */
public class TargetContext {

    public Context context;
    public ViewGroup parent;
    public View view;
    public int index;

    public TargetContext(Context context, ViewGroup parent, View view, int index) {
        this.context = context;
        this.parent = parent;
        this.view = view;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public View getView() {
        return view;
    }

    public ViewGroup getParent() {
        return parent;
    }

    public Context getContext() {
        return context;
    }

}
