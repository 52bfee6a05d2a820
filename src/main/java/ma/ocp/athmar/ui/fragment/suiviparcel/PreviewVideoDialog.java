/*
 * A full-width dialog with no title that hosts a YouTube player view and a close button.
 * setVideoId loads a video once the player is ready.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel;

import app.click.FragmentClickListener;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ma.ocp.athmar.R;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;

public class PreviewVideoDialog extends Dialog {
    private final YouTubePlayerView youTubePlayerView;

    public PreviewVideoDialog(Context context) {
        super(context, R.style.Theme_Dialog_Full_Width);
        // Window features must be requested before setContentView adds content, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_layout);

        youTubePlayerView = findViewById(R.id.youtube_player_view);

        findViewById(R.id.closeBtn).setOnClickListener(new FragmentClickListener(this, 27));
    }

    public YouTubePlayerView getYouTubePlayerView() {
        return youTubePlayerView;
    }

    public void setVideoId(String videoId) {
        // The callback runs once the player has been initialised, so this can be called right
        // after construction. The video starts at second 0.
        youTubePlayerView.getYouTubePlayerWhenReady(new YouTubePlayerCallback() {
            @Override
            public void onYouTubePlayer(YouTubePlayer youTubePlayer) {
                youTubePlayer.loadVideo(videoId, 0);
            }
        });
    }
}
