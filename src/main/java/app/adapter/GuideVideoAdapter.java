/*
 * Plays guide clips in a RecyclerView. Each bound row gets a surface video holder from its
 * GuideVideo entry and plays the entry's video URL on the row's SurfaceView. Callers fill the
 * public items list directly. getItemCount reads the list's size, so a caller that changes the
 * list must notify the adapter.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.likepicturesai.R;
import com.tf.likepicturesai.entity.common.GuideVideo;

import java.util.ArrayList;

/**
 * Guide clips of GuideSelectTemplateActivity, one surface per clip.
 */
public final class GuideVideoAdapter extends RecyclerView.Adapter<GuideVideoAdapter.GuideVideoViewHolder> {
    public ArrayList<GuideVideo> items = new ArrayList<>();

    @Override
    public GuideVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide_video, parent, false);
        return new GuideVideoViewHolder(item);
    }

    @Override
    public void onBindViewHolder(GuideVideoViewHolder holder, int position) {
        // The clip's player is kept on the item, whose onRelease stops it.
        GuideVideo item = items.get(position);
        item.surfaceVideoHolder = item.getSurfaceVideoHolder();
        // Playback starts on every bind, including when a recycled row is bound to another
        // position, so the new clip plays on the SurfaceView the previous clip used.
        item.surfaceVideoHolder.playUrl(true, holder.itemView.getContext(), holder.surface, item.videoUrl);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class GuideVideoViewHolder extends RecyclerView.ViewHolder {
        public SurfaceView surface;

        public GuideVideoViewHolder(View itemView) {
            super(itemView);
            surface = itemView.findViewById(R.id.guide_select_surface);
        }
    }
}
