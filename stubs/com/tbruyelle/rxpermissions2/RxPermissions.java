// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): emits true at once when every
// permission is already granted. Otherwise it asks the framework through a headless androidx
// Fragment and emits whether all were granted, then completes.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    static final String TAG = "com.tbruyelle.rxpermissions2.RxPermissions";

    private final FragmentActivity activity;

    /**
     * Only an activity host is accepted here; the real library also has a constructor that takes a
     * Fragment.
     */
    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ask(permissions, emitter);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> ask(permissions, emitter));
            }
        });
    }

    private void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
        if (emitter.isDisposed()) return;
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            emitter.onNext(true);
            emitter.onComplete();
            return;
        }
        try {
            fragment().ask(missing.toArray(new String[0]), emitter);
        } catch (IllegalStateException e) {
            // The activity is finishing or destroyed: nothing can be asked.
            emitter.onNext(false);
            emitter.onComplete();
        }
    }

    private RequestFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment found = fm.findFragmentByTag(TAG);
        if (found instanceof RequestFragment) return (RequestFragment) found;
        RequestFragment created = new RequestFragment();
        fm.beginTransaction().add(created, TAG).commitNowAllowingStateLoss();
        return created;
    }

    /** Headless fragment that owns the framework permission requests. */
    @SuppressWarnings("deprecation")
    public static class RequestFragment extends Fragment {
        private final SparseArray<ObservableEmitter<Boolean>> pending = new SparseArray<>();
        private int nextCode = 1;

        public RequestFragment() {
        }

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            int code = nextCode;
            // Each request gets its own code here, cycling from 1 to 255, while the real fragment
            // uses one fixed code and matches results by permission name.
            nextCode = (nextCode % 0xff) + 1;
            pending.put(code, emitter);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                               int[] grantResults) {
            ObservableEmitter<Boolean> emitter = pending.get(requestCode);
            if (emitter == null) return;
            pending.remove(requestCode);
            boolean all = grantResults.length > 0 && grantResults.length == permissions.length;
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) all = false;
            }
            emitter.onNext(all);
            emitter.onComplete();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Requests still open when the host goes away count as not granted.
            for (int i = 0; i < pending.size(); i++) {
                pending.valueAt(i).onNext(false);
                pending.valueAt(i).onComplete();
            }
            pending.clear();
        }
    }
}
