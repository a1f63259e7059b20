/*
 * Checks the no-network page on InviteActivity. After LoadSir is registered with NoNetCallBack, a
 * STATE_NO_NET result lays that page over the screen's content, which stays in the tree but
 * invisible. A click on the page reloads, and the success state then removes the page again.
 */
package app.loadsir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.tf.likepicturesai.R;
import com.tf.likepicturesai.base.loadsir.callback.SuccessCallback;
import com.tf.likepicturesai.base.loadsir.core.LoadLayout;
import com.tf.likepicturesai.netreq.callback.NoNetCallBack;
import com.tf.likepicturesai.netreq.callback.ResultState;
import com.tf.likepicturesai.presenter.BackendTestSupport;
import com.tf.likepicturesai.ui.activity.InviteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.loadsir.core.LoadSir;

@RunWith(RobolectricTestRunner.class)
public class LoadSirTest {

    @Test
    public void noNetPageShowsOverTheScreensViewsAndItsClickReloads() throws Exception {
        // A running backend is needed so the reload after the click can succeed.
        BackendTestSupport.startBackend();
        LoadSir.newBuilder().addCallback(new NoNetCallBack(R.layout.layout_net_error, false)).commit(); // as SplashActivity
        // Only create is run; onResult is then called directly instead of waiting for a real
        // network failure.
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).create().get();
        activity.findViewById(R.id.invite_do_btn_handler).clearAnimation(); // its endless pulse
        LoadLayout layout = activity.loadService.loadLayout;
        View content = activity.findViewById(R.id.invite_scroll_layout);
        // The content view is the LoadLayout's first child, which shows that LoadSir wrapped the
        // screen's own layout.
        assertSame(content, layout.getChildAt(0));

        activity.onResult(ResultState.STATE_NO_NET, true);
        assertEquals(NoNetCallBack.class, layout.getCurrentCallback());
        // The page is added next to the content, not in place of it, so there are two children.
        assertEquals(2, layout.getChildCount()); // the page over the content
        View page = layout.getChildAt(1);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.INVISIBLE, content.getVisibility());
        // The same view is still reachable by id, so the overlay neither replaced nor re-inflated
        // the content.
        assertSame(content, activity.findViewById(R.id.invite_scroll_layout));
        assertNotNull(activity.findViewById(R.id.invite_recycler));

        page.performClick(); // onRetry: the messages load again
        // Waits for the backend reply that switches the layout to SuccessCallback.
        BackendTestSupport.await(() -> layout.getCurrentCallback() == SuccessCallback.class);
        assertEquals(1, layout.getChildCount());
        assertEquals(View.VISIBLE, content.getVisibility());
    }
}
