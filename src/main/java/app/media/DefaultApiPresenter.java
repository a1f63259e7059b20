package app.media;

import com.tf.likepicturesai.presenter.ApiPresenter;

/**
 * The home fragment's presenter; loadUserInfo loads the user info.
 */
public class DefaultApiPresenter extends ApiPresenter {

}
