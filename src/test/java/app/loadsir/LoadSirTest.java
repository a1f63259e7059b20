package app.loadsir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tf.likepicturesai.R;
import com.tf.likepicturesai.base.loadsir.callback.SuccessCallback;
import com.tf.likepicturesai.base.loadsir.core.LoadLayout;
import com.tf.likepicturesai.netreq.callback.NoNetCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.loadsir.core.LoadService;
import app.loadsir.core.LoadSir;

@RunWith(RobolectricTestRunner.class)
public class LoadSirTest {

    @Test
    public void noNetPageReplacesContentAndItsClickReloads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        TextView content = new TextView(activity);
        parent.addView(new View(activity));
        parent.addView(content);
        activity.setContentView(parent);

        LoadSir.newBuilder().addCallback(new NoNetCallBack(R.layout.layout_net_error, false)).commit();
        int[] reloads = {0};
        LoadService<?> service = LoadSir.getInstance().register(content, v -> reloads[0]++);

        LoadLayout layout = service.loadLayout;
        assertSame(layout, parent.getChildAt(1));
        assertSame(content, layout.getChildAt(0));

        service.showCallback(NoNetCallBack.class);
        View page = layout.getChildAt(0);
        assertEquals(NoNetCallBack.class, layout.getCurrentCallback());
        page.performClick();
        assertEquals(1, reloads[0]);

        service.showSuccess();
        assertEquals(SuccessCallback.class, layout.getCurrentCallback());
        assertSame(content, layout.getChildAt(0));
    }
}
