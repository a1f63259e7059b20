/*
 * An empty subclass, so it behaves exactly like ApiPresenter.
 */
package app.media;

import com.tf.likepicturesai.presenter.ApiPresenter;

public class AppApiPresenter extends ApiPresenter {

}
