/*
 * Full-screen picker offering three choices (camera, album and cancel) that reports the tapped one
 * to an optional ChoiceListener. initView binds the three text views from dialog_picture_select
 * and routes their clicks to onClick. onClick calls the matching listener method and then
 * dismisses. initWindow makes the window as tall as the display and turns off back-button and
 * outside-tap cancelling, so tapping one of the buttons is the way out.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tf.likepicturesai.R;

public class ChoiceDialog extends ContentDialog implements View.OnClickListener {

    /**
     * Optional; while it is null, taps still dismiss the dialog but nobody is notified. Set it
     * directly or through setListener before the user can tap.
     */
    public ChoiceListener listener;
    public TextView cameraButton;
    public TextView albumButton;
    public TextView cancelButton;

    public ChoiceDialog(Context context) {
        super(context);
    }

    @Override public float getDimAmount() {
        return 0.5f;
    }

    @Override public float getHeightScale() {
        return 1f;
    }

    @Override public float getWidthScale() {
        return 1f;
    }

    @Override public int getLayoutId(@Nullable Bundle arguments) {
        return R.layout.dialog_picture_select;
    }

    @Override public void initView(@Nullable Bundle savedInstanceState, View contentView) {
        cameraButton = contentView.findViewById(R.id.picture_select_photo);
        albumButton = contentView.findViewById(R.id.picture_select_album);
        cancelButton = contentView.findViewById(R.id.to_cancel);
        cameraButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override public void initWindow() {
        super.initWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int screenHeightPixels = dm.heightPixels;

        // The window height becomes the display height in pixels, e.g. 2400 on a 1080 x 2400
        // screen.
        getWindow().getAttributes().height = screenHeightPixels;

        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override public int getStyleId() {
        return R.style.ContentDialogAnimation;
    }

    @Override public void onClick(View v) {
        switch (v.getId()){
            case R.id.picture_select_photo:
                if (listener != null) {
                    listener.onCamera();
                }
                break;
            case R.id.picture_select_album:
                if (listener != null) {
                    listener.onAlbum();
                }
                break;
            case R.id.to_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
        }
        // Runs after the callback for every tap, cancel included, so the listener is called while
        // the dialog is still showing.
        dismiss();
    }

    public interface ChoiceListener {

        void onCamera();

        void onAlbum();

        void onCancel();

    }

    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }
}
