/*
 * Abstract adapter for a FlowLayout tag view. Subclasses supply the item count, the items, a view
 * per item, whether each is selectable, and hooks for selection and unselection, plus registration
 * of a data-change listener.
 */
package app.ui.flow;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.HashSet;

public abstract class FlowTagAdapter<T> {
    public abstract int getCount();

    public abstract View getView(FlowLayout parent, int position, T item);

    @Deprecated
    public abstract HashSet<Integer> getSelectedSet();

    public abstract T getItem(int position);

    public abstract boolean isItemSelectable(int position, T item);

    public abstract void onSelected(int position, View view);

    public abstract void onUnselected(int position, View view);

    public abstract void setOnDataChangedListener(DataChangedListener dataChangedListener);

    /**
     * Declares no methods, so it serves only as a type to register.
     */
    public interface DataChangedListener {
    }

}
