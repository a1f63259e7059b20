/*
 * Receives the loaded list of clothing items together with the request's integer result code.
 */
package app.net.callback;

import com.tf.likepicturesai.entity.common.AttiredItem;

import java.util.ArrayList;

import app.ui.base.ResultCallback;

public interface ClothesListCallback extends ResultCallback {
    void onClothesLoaded(int resultCode, ArrayList<AttiredItem> resultData);
}
