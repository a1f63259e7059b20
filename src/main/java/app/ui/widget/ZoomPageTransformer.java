/*
 * ViewPager transformer that shrinks pages as they move away from the centre, down to minScale.
 */
package app.ui.widget;

import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ZoomPageTransformer implements ViewPager.PageTransformer {
    public float minScale;

    public ZoomPageTransformer(){
        minScale = 0.9f;
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        // Pages beyond one page width on either side sit at minScale.
        if(position < -1 || position > 1){
            // setScaleX and setScaleY exist from API 11 (HONEYCOMB) onward.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                view.setScaleX(minScale);
                view.setScaleY(minScale);
            }
        } else if(position <= 1){
            // For example, position 0.05 gives 0.95, while position 0.5 gives max(0.9, 0.5) = 0.9,
            // so shrinking stops at 10%.
            float scaleFactor = Math.max(minScale, 1 - Math.abs(position));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
            }
        }
    }
}
