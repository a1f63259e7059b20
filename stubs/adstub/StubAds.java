// Shared helper of the ad SDK stand-ins (GroMore, GDT, Kuaishou, Baidu; no SDK class): whether a code is listed as failing in the
// system property ads.stub.fail (comma-separated), or in one of the properties that pick another
// answer (ads.stub.closeEarly, ads.stub.unverified, ads.stub.noFill, ads.stub.playError), posting on
// the main looper, and the plain labelled view a show puts in a container or over the activity.
package adstub;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

public final class StubAds {
    public static final String NO_AD = "no ad (listed in ads.stub.fail)";
    // How long a reward video plays before it completes and closes (the app checks the play time).
    public static final long VIDEO_MS = 30000L;
    // When the user closes a reward video early (ads.stub.closeEarly) or its failed page (ads.stub.playError).
    public static final long EARLY_MS = 5000L;

    private StubAds() { }

    public static boolean failing(String id) {
        return listed("ads.stub.fail", id);
    }

    public static boolean listed(String property, String id) {
        String ids = System.getProperty(property, "").trim();
        return id != null && !id.isEmpty() && Arrays.asList(ids.split("\\s*,\\s*")).contains(id);
    }

    public static void post(Runnable r) {
        postDelayed(r, 0L);
    }

    // Posts what a reward video does once it has played (completion, reward, close).
    public static void postVideo(Runnable r) {
        postDelayed(r, VIDEO_MS);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    public static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }

    // Fills the container with the label; returns it (null without a container).
    public static View fill(ViewGroup container, String text) {
        if (container == null) return null;
        View view = label(container.getContext(), text);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    // Covers the activity's content with the label until uncover.
    public static View cover(Activity activity, String text) {
        return fill(activity == null ? null : activity.findViewById(android.R.id.content), text);
    }

    public static void uncover(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
