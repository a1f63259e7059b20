/*
 * Base fragment that inflates a subclass layout once, keeps it across view re-creation, and runs
 * initData and initView at most once per instance. The shown code only ever sets isInitialized to
 * true, which limits setup to one run. isVisibleToUser is set by onViewCreated, setUserVisibleHint
 * and onHiddenChanged, and it decides when setup runs and when onVisible or onInvisible fire. With
 * isLazyLoad false, setup happens in onViewCreated. Returning true defers setup until
 * isVisibleToUser becomes true.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment {
    public boolean isInitialized;
    public boolean isVisibleToUser;
    /**
     * Cleared on each onDestroyView; LinkedHashMap keeps its entries in insertion order.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

    public boolean isLazyLoad() {
        return false;
    }


    public View contentView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        int layoutId = getLayoutId();
        // A layoutId of 0 means no layout. In that case initData runs once and null is returned,
        // and initView is not called on this path.
        if (layoutId != 0) {
            // The inflated view is reused across view re-creations
            if (contentView == null) {
                contentView = inflater.inflate(layoutId, container, false);
            }
            return contentView;
        } else {

            String message = "VVV:isInit:" + isInitialized;
            if (!isInitialized) {
                initData();
                isInitialized = true;
            }
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching contentView from its old parent lets the next onCreateView return the same
        // view, because Android will not add a view that already has a parent.
        if (null != contentView) {
            ViewGroup parentView = (ViewGroup) contentView.getParent();
            if (null != parentView) {
                parentView.removeView(contentView);
            }
        }

        clearViewCache();
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A non-lazy fragment counts as visible as soon as its view exists, so setup runs right
        // away.
        if (!isLazyLoad()) {
            this.isVisibleToUser = true;
        }

        String message = "VVV:isInit:" + isInitialized + "  VVV:isVisibleToUser:" + isVisibleToUser;
        if (isVisibleToUser && !isInitialized) {
            initData();
            initView();
            isInitialized = true;


        }
    }


    public void onInvisible() {
    }

    public void onVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        String message = "VVV===:isVisibleToUser:" + isVisibleToUser;
    }

    @Override
    public void onPause() {
        super.onPause();
        // onInvisible fires on pause only if the fragment was counted as visible.
        if (isVisibleToUser) {
            onInvisible();
        }


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Before the view exists, only the flag is stored; onViewCreated later sees it and
        // performs the setup.
        if (getView() != null) {
            String message = "VVV:===isInit:" + isInitialized + "  VVV:isVisibleToUser:" + isVisibleToUser;
            if (isVisibleToUser) {
                if (!isInitialized) {
                    initData();
                    initView();
                    isInitialized = true;
                }
                onVisible();
            } else {
                onInvisible();
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {

        // Hiding or showing updates the flag and fires the matching hook but never runs setup,
        // which still depends on onViewCreated or setUserVisibleHint.
        if (hidden) {
            this.isVisibleToUser = false;
            onInvisible();
        } else {
            this.isVisibleToUser = true;
            onVisible();
        }
    }

    public void clearViewCache() {

        viewCache.clear();
    }


}
