/*
 * Robolectric tests for the app's dialogs. Each test builds a dialog on a bare activity, shows it,
 * clicks a view found by id or by child position, and checks which callback ran and that the
 * dialog closed. The loading dialog is instead checked against the main looper's fake clock.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tf.likepicturesai.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void choiceDialogButtonsReachTheirListenerAndClose() {
        List<String> calls = new ArrayList<>();
        // The id order matches the expected call order of camera, album, cancel.
        int[] ids = {R.id.picture_select_photo, R.id.picture_select_album, R.id.to_cancel};
        for (int id : ids) {
            // A fresh dialog is made for each button because every click dismisses the one it is
            // on.
            ChoiceDialog dialog = new ChoiceDialog(activity);
            dialog.setListener(new ChoiceDialog.ChoiceListener() {
                @Override public void onCamera() { calls.add("camera"); }
                @Override public void onAlbum() { calls.add("album"); }
                @Override public void onCancel() { calls.add("cancel"); }
            });
            dialog.show();
            dialog.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("camera", "album", "cancel"), calls);
    }

    @Test
    public void tipDialogsRunTheirCloseActionOnTapAndClose() {
        // A one-element array lets both lambdas increment a shared counter, which a plain local
        // int would not allow.
        int[] runs = {0};
        TipDialog tip = new TipDialog(activity);
        ConfirmTipDialog confirm = new ConfirmTipDialog(activity);
        // setCloseAction takes a Kotlin function type, so the Java lambda must return
        // Unit.INSTANCE.
        tip.setCloseAction(() -> { runs[0]++; return Unit.INSTANCE; });
        confirm.setCloseAction(() -> { runs[0]++; return Unit.INSTANCE; });
        tip.show();
        confirm.show();
        tip.findViewById(R.id.make_tip_layout).performClick();
        confirm.findViewById(R.id.make_tip_layout).performClick();
        assertEquals(2, runs[0]);
        assertFalse(tip.isShowing());
        assertFalse(confirm.isShowing());
    }

    @Test
    public void loadingDialogDismissesItselfAfterFifteenSeconds() {
        LoadingDialog dialog = new LoadingDialog(activity);
        // Auto-dismiss is armed before show. The dialog must still be up at 14 s and gone by 16 s,
        // which brackets the 15-second timeout.
        dialog.startAutoDismiss();
        dialog.show();
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void listDialogRowReachesListenerAndCancelRowDoesNot() {
        List<Integer> picked = new ArrayList<>();
        ListDialog dialog = new ListDialog.ListDialogBuilder(activity)
                .setItems(new String[]{"拍照", "从相册获取"})
                .setListener((d, position) -> picked.add(position))
                .create();
        dialog.show();
        ViewGroup rows = dialog.itemContainer;
        // Child index 2 of the container is the row the listener reports as position 1, as the
        // assertion below expects.
        rows.getChildAt(2).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        // The cancel row is the root layout's second child. Clicking it closes the dialog without
        // calling the listener, so picked stays at [1].
        View cancel = dialog.rootLayout.getChildAt(1);
        cancel.performClick();
        assertEquals(List.of(1), picked);
        assertFalse(dialog.isShowing());
    }
}
