// Stands in for the kotlin-android-extensions synthetic properties of layout activity_main
// (the compiler plugin is gone): the views MainActivity uses, looked up in the activity.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.view.View
import com.tf.likepicturesai.R
import com.tf.likepicturesai.widget.BottomTabLayout

val Activity.main_tabLayout: BottomTabLayout get() = findViewById(R.id.main_tabLayout)
val Activity.main_statusBar: View get() = findViewById(R.id.main_statusBar)
val Activity.notification_qx_layout: View get() = findViewById(R.id.notification_qx_layout)
val Activity.home_user_unlogin_layout: View get() = findViewById(R.id.home_user_unlogin_layout)
