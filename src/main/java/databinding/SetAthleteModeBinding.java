/*
 * Binds R.layout.activity_set_athlete_mode, a LinearLayout root with an XSwitchButton and seven
 * TextViews. bind looks up the eight children by id and throws a NullPointerException naming the
 * first missing id, and inflate always ends in bind. The constructor then exposes each looked-up
 * view under a second public name, so there are two fields per child and both point at the same
 * view object.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.switchbutton.XSwitchButton;

public final class SetAthleteModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XSwitchButton athleteSb;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView desc3;

  @NonNull
  public final TextView learnMoreTv;

  @NonNull
  public final TextView matchingDesc1;

  @NonNull
  public final TextView matchingDesc2;

  @NonNull
  public final TextView matchingDesc3;

  /** The switch and texts under the activity's names, in the layout's order. */
  @NonNull
  public final XSwitchButton athleteSwitch;

  @NonNull
  public final TextView headerText, ageText, exerciseText, heartRateText, recalibrateText,
      bodyFatText, learnMoreText;

  private SetAthleteModeBinding(@NonNull LinearLayout rootView, @NonNull XSwitchButton athleteSb,
      @NonNull TextView desc1, @NonNull TextView desc2, @NonNull TextView desc3,
      @NonNull TextView learnMoreTv, @NonNull TextView matchingDesc1,
      @NonNull TextView matchingDesc2, @NonNull TextView matchingDesc3) {
    this.rootView = rootView;
    this.athleteSb = athleteSb;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.learnMoreTv = learnMoreTv;
    this.matchingDesc1 = matchingDesc1;
    this.matchingDesc2 = matchingDesc2;
    this.matchingDesc3 = matchingDesc3;
    // Aliases are assigned from the constructor parameters, so athleteSwitch == athleteSb, and a
    // listener set through either name applies to the one switch.
    this.athleteSwitch = athleteSb;
    this.headerText = desc1;
    // The mapping is not positional: headerText takes desc1, the three matching_desc views become
    // ageText, exerciseText and heartRateText, and desc2 and desc3 become recalibrateText and
    // bodyFatText.
    this.ageText = matchingDesc1;
    this.exerciseText = matchingDesc2;
    this.heartRateText = matchingDesc3;
    this.recalibrateText = desc2;
    this.bodyFatText = desc3;
    this.learnMoreText = learnMoreTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetAthleteModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetAthleteModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes attachToRoot false so that bind sees the layout's own LinearLayout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_set_athlete_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetAthleteModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.athleteSb;
      XSwitchButton athleteSb = ViewBindings.findChildViewById(rootView, id);
      if (athleteSb == null) {
        break missingId;
      }

      id = R.id.desc1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.desc3;
      TextView desc3 = ViewBindings.findChildViewById(rootView, id);
      if (desc3 == null) {
        break missingId;
      }

      id = R.id.learnMoreTv;
      TextView learnMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreTv == null) {
        break missingId;
      }

      // Layout ids use underscores, matching_desc1 to matching_desc3, while the fields are
      // camel-cased. A miss reports the underscored id name, for example one ending
      // id/matching_desc1.
      id = R.id.matching_desc1;
      TextView matchingDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (matchingDesc1 == null) {
        break missingId;
      }

      id = R.id.matching_desc2;
      TextView matchingDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (matchingDesc2 == null) {
        break missingId;
      }

      id = R.id.matching_desc3;
      TextView matchingDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (matchingDesc3 == null) {
        break missingId;
      }

      return new SetAthleteModeBinding((LinearLayout) rootView, athleteSb, desc1, desc2, desc3,
          learnMoreTv, matchingDesc1, matchingDesc2, matchingDesc3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
