// Stands in for the kotlin-android-extensions synthetic properties of layout fragment_conver
// (the compiler plugin is gone): the views ConverFragment uses, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_conver

import android.view.SurfaceView
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tf.likepicturesai.R

val Fragment.conver_recyclerView: RecyclerView get() = requireView().findViewById(R.id.conver_recyclerView)
val Fragment.conver_refreshLayout: SmartRefreshLayout get() = requireView().findViewById(R.id.conver_refreshLayout)
val Fragment.user_setting: View get() = requireView().findViewById(R.id.user_setting)
val Fragment.face_next_intro_surface: SurfaceView get() = requireView().findViewById(R.id.face_next_intro_surface)
