/*
 * Wraps the activity_measure_sound_choice layout in an object that exposes its RecyclerView as a
 * final field. inflate creates the layout without attaching, optionally adds it to parent, then
 * calls bind, which throws NullPointerException naming the id if the list is missing.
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

public final class MeasureSoundChoiceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView soundChoiceRv;

  /**
   * Private, so the only way to get an instance is through bind, after soundChoiceRv has been
   * checked for null.
   */
  private MeasureSoundChoiceBinding(LinearLayout rootView, RecyclerView soundChoiceRv) {
    this.rootView = rootView;
    this.soundChoiceRv = soundChoiceRv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MeasureSoundChoiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MeasureSoundChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_measure_sound_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MeasureSoundChoiceBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.sound_choice_rv;
      RecyclerView soundChoiceRv = ViewBindings.findChildViewById(rootView, id);
      if (soundChoiceRv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new MeasureSoundChoiceBinding((LinearLayout) rootView, soundChoiceRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
