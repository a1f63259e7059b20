/*
 * Sends APK installs through a headless InstallApkFragment attached to a FragmentActivity under
 * the fixed tag "InstallApkFragment". The constructor finds or adds that fragment once. installApk
 * hands the file to the fragment's install-permission request.
 */
package app.install;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tf.likepicturesai.install.InstallApkFragment;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class InstallApkHelper {


    public InstallApkFragment fragment;

    public InstallApkHelper(FragmentActivity activity) {
        fragment = findOrCreateFragment(activity);
    }


    /**
     * An existing fragment under the tag is reused, so creating several helpers for one activity
     * never adds a second one. A new fragment is committed, and executePendingTransactions
     * attaches it before it is returned, so it is already added when requestInstallPermission is
     * called.
     */
    public final InstallApkFragment findOrCreateFragment(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        InstallApkFragment installFragment = (InstallApkFragment)fragmentManager.findFragmentByTag("InstallApkFragment");
        if (installFragment != null) {
            return installFragment;
        } else {
            installFragment = new InstallApkFragment();
            fragmentManager.beginTransaction().add(installFragment, "InstallApkFragment").commit();
            fragmentManager.executePendingTransactions();
            return installFragment;
        }
    }

    public final void installApk(File file) {
        // A null file fails here, before it reaches the fragment.
        Intrinsics.checkNotNullParameter(file, "file");

        fragment.requestInstallPermission(file);
    }
}
