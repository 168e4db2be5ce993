/*
 * Wraps the activity_measure_sound layout in an object that exposes its RecyclerView as a final
 * field. inflate creates the layout and hands the root to bind, which throws NullPointerException
 * naming the missing id if that list is absent. The root must be a LinearLayout.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;

public final class MeasureSoundBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView soundRv;

  private MeasureSoundBinding(LinearLayout rootView, RecyclerView soundRv) {
    this.rootView = rootView;
    this.soundRv = soundRv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MeasureSoundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MeasureSoundBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only provides layout params here; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_measure_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MeasureSoundBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.sound_rv;
      RecyclerView soundRv = ViewBindings.findChildViewById(rootView, id);
      if (soundRv == null) {
        break missingId;
      }

      return new MeasureSoundBinding((LinearLayout) rootView, soundRv);
    }
    // The message carries the resource name of the id rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
