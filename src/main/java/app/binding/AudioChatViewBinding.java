/*
 * Binds the audio_chat_view layout: an AudioWaveView, a TextViewCF named duration and a play
 * ImageView under a RelativeLayout root. Callers get an instance from inflate, which builds the
 * tree and passes it to bind, or call bind on a tree that already exists. bind either returns an
 * instance with all three views set or throws for the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.TextViewCF;

import rm.com.audiowave.AudioWaveView;

import androidx.viewbinding.ViewBindings;

public final class AudioChatViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AudioWaveView audioWave;

  @NonNull
  public final TextViewCF duration;

  @NonNull
  public final ImageView playButton;

  private AudioChatViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AudioWaveView audioWave, @NonNull TextViewCF duration,
      @NonNull ImageView playButton) {
    this.rootView = rootView;
    this.audioWave = audioWave;
    this.duration = duration;
    this.playButton = playButton;
  }

  @NonNull
  public static AudioChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from parent while staying
    // detached; with attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.audio_chat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioChatViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in the order audio_wave, duration, play_button, and id is set before each one,
    // so the exception below names exactly the view that caused the break.
    missingId: {
      id = R.id.audio_wave;
      AudioWaveView audioWave = ViewBindings.findChildViewById(rootView, R.id.audio_wave);
      if (audioWave == null) {
        break missingId;
      }

      id = R.id.duration;
      TextViewCF duration = ViewBindings.findChildViewById(rootView, R.id.duration);
      if (duration == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, R.id.play_button);
      if (playButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree is not a RelativeLayout.
      return new AudioChatViewBinding((RelativeLayout) rootView, audioWave, duration, playButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
