/*
 * Detaches a page's content so LoadSir can wrap it. getTargetContext finds the content view and
 * its parent, removes the content, and returns both along with the child index for reinsertion.
 * isMainThread reports whether the caller is on the main looper's thread.
 */
package app.loadsir;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.loadsir.core.TargetContext;

public class LoadSirUtils {

    public static TargetContext getTargetContext(Object target) {

        Context context;
        ViewGroup parentViewGroup;

        // For an Activity the content is the first child of android.R.id.content, and the index
        // stays 0.
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            context = activity;
            parentViewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        } else if (target instanceof View) {
            // A view with no parent gives a null parent and index 0, and nothing is removed from
            // any parent.
            parentViewGroup = (ViewGroup) ((View) target).getParent();
            context = ((View) target).getContext();
        } else {
            throw new IllegalArgumentException("The target must be within Activity, Fragment, View.");
        }

        // 查找位置
        int index = 0;
        View oldContent = null;
        int childCount = parentViewGroup == null ? 0 : parentViewGroup.getChildCount();
        if (target instanceof View) {
            oldContent = (View) target;
            for (int i = 0; i < childCount; i++) {
                if (parentViewGroup.getChildAt(i) == (View) target) {
                    index = i;
                    break;
                }
            }
        } else {
            if(childCount > 0){
                oldContent = parentViewGroup.getChildAt(0);
            }
        }

        // An Activity whose content frame has no children ends up here.
        if (oldContent == null) {
            throw new IllegalArgumentException(String.format("enexpected error when register LoadSir in %s", target.getClass().getSimpleName()));
        }
        if(parentViewGroup != null){
            parentViewGroup.removeView(oldContent);
        }
        return new TargetContext(context, parentViewGroup, oldContent, index);
    }

    public static boolean isMainThread() {
        // On a thread without a looper, myLooper() is null, so this returns false.
        return Looper.getMainLooper() == Looper.myLooper();
    }


}
