package app.ui.flow;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.HashSet;

/**
 * Supplies views and selection hooks for items of type T shown in a FlowLayout.
 */
public abstract class FlowTagAdapter<T> {
    public abstract int getCount();

    public abstract View getView(FlowLayout parent, int position, T t);

    @Deprecated
    public abstract HashSet<Integer> getSelectedSet();

    public abstract T getItem(int i);

    public abstract boolean isItemSelectable(int i, T t);

    public abstract void onSelected(int i, View view);

    public abstract void onUnselected(int i, View view);

    public abstract void setOnDataChangedListener(DataChangedListener dataChangedListener);

    /**
     * Declares no methods. It serves only as a type to register.
     */
    public interface DataChangedListener {
    }

}
