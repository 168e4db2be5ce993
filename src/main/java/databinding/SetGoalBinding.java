/*
 * Binds the views of the system_set_goal_activity layout to typed fields so callers reach them
 * without repeated lookups. inflate builds the view tree and hands its root to bind, which looks
 * up fourteen child views by id in a fixed order. bind either builds the binding or throws naming
 * the first id it could not find. Most views can be reached twice: through a field named after its
 * layout id, and through an alias the constructor sets to the very same object. All fields are
 * final and set once, so a binding reflects the tree it was built from.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormenix.app.R;
import com.tormenix.app.system.view.widget.RulerView;
import com.tormenix.app.system.view.widget.SetGoalBarView;

public final class SetGoalBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to RelativeLayout, so getRoot returns exactly the root of
   * the bound tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bodyFatLl;

  @NonNull
  public final TextView bodyFatTv;

  @NonNull
  public final View bodyFatV;

  @NonNull
  public final TextView bodyfatDescTv;

  @NonNull
  public final RulerView bodyfatRulerView;

  @NonNull
  public final SetGoalBarView reportBarBfView;

  @NonNull
  public final SetGoalBarView reportBarView;

  @NonNull
  public final RulerView rulerView;

  @NonNull
  public final Button sureBtn;

  /**
   * This is the one looked-up view with no alias below, so only this name reaches it.
   */
  @NonNull
  public final LinearLayout tab;

  @NonNull
  public final LinearLayout weightGoalLl;

  @NonNull
  public final TextView weightGoalTv;

  @NonNull
  public final View weightGoalV;

  @NonNull
  public final TextView weightTv;

  // The same views under the names SetGoalActivity uses.
  public final SetGoalBarView weightItems;
  public final SetGoalBarView bodyFatItems;
  public final Button saveButton;
  public final TextView weightTab;
  public final View weightTabIndicator;
  public final TextView bodyFatTab;
  public final View bodyFatTabIndicator;
  public final TextView weightRulerPanel;
  public final RulerView weightRuler;
  public final TextView bodyFatRulerPanel;
  public final RulerView bodyFatRuler;
  public final LinearLayout weightTabButton;
  public final LinearLayout bodyFatTabButton;

  private SetGoalBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bodyFatLl,
      @NonNull TextView bodyFatTv, @NonNull View bodyFatV, @NonNull TextView bodyfatDescTv,
      @NonNull RulerView bodyfatRulerView, @NonNull SetGoalBarView reportBarBfView,
      @NonNull SetGoalBarView reportBarView, @NonNull RulerView rulerView, @NonNull Button sureBtn,
      @NonNull LinearLayout tab, @NonNull LinearLayout weightGoalLl, @NonNull TextView weightGoalTv,
      @NonNull View weightGoalV, @NonNull TextView weightTv) {
    this.rootView = rootView;
    this.bodyFatLl = bodyFatLl;
    this.bodyFatTv = bodyFatTv;
    this.bodyFatV = bodyFatV;
    this.bodyfatDescTv = bodyfatDescTv;
    this.bodyfatRulerView = bodyfatRulerView;
    this.reportBarBfView = reportBarBfView;
    this.reportBarView = reportBarView;
    this.rulerView = rulerView;
    this.sureBtn = sureBtn;
    this.tab = tab;
    this.weightGoalLl = weightGoalLl;
    this.weightGoalTv = weightGoalTv;
    this.weightGoalV = weightGoalV;
    this.weightTv = weightTv;
    // Each alias copies a reference from an argument above, so text, visibility or listeners set
    // through either name act on one view. The aliases carry no @NonNull, but they are never null,
    // since the arguments never are.
    this.weightItems = reportBarView;
    this.bodyFatItems = reportBarBfView;
    this.saveButton = sureBtn;
    this.weightTab = weightGoalTv;
    this.weightTabIndicator = weightGoalV;
    this.bodyFatTab = bodyFatTv;
    this.bodyFatTabIndicator = bodyFatV;
    this.weightRulerPanel = weightTv;
    this.weightRuler = rulerView;
    this.bodyFatRulerPanel = bodyfatDescTv;
    this.bodyFatRuler = bodyfatRulerView;
    this.weightTabButton = weightGoalLl;
    this.bodyFatTabButton = bodyFatLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes take effect only once the view is given a parent.
   */
  @NonNull
  public static SetGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetGoalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed even when attaching: the parent then only supplies layout params, and
    // inflate returns the layout's own root rather than the parent, which is the view bind must
    // receive.
    View root = inflater.inflate(R.layout.system_set_goal_activity, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView, so a parent
    // is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout with every id below somewhere beneath it. Views are checked
   * in a fixed order, and the first one that is absent stops the lookup.
   */
  @NonNull
  public static SetGoalBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bodyFatLl;
      // findChildViewById searches beneath rootView and returns null, rather than throwing, when
      // no view has the id.
      LinearLayout bodyFatLl = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatLl == null) {
        break missingId;
      }

      id = R.id.bodyFatTv;
      TextView bodyFatTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatTv == null) {
        break missingId;
      }

      id = R.id.bodyFatV;
      View bodyFatV = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatV == null) {
        break missingId;
      }

      id = R.id.bodyfatDescTv;
      TextView bodyfatDescTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyfatDescTv == null) {
        break missingId;
      }

      id = R.id.bodyfatRulerView;
      RulerView bodyfatRulerView = ViewBindings.findChildViewById(rootView, id);
      if (bodyfatRulerView == null) {
        break missingId;
      }

      id = R.id.reportBarBfView;
      SetGoalBarView reportBarBfView = ViewBindings.findChildViewById(rootView, id);
      if (reportBarBfView == null) {
        break missingId;
      }

      id = R.id.reportBarView;
      SetGoalBarView reportBarView = ViewBindings.findChildViewById(rootView, id);
      if (reportBarView == null) {
        break missingId;
      }

      id = R.id.rulerView;
      RulerView rulerView = ViewBindings.findChildViewById(rootView, id);
      if (rulerView == null) {
        break missingId;
      }

      id = R.id.sureBtn;
      Button sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.tab;
      LinearLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.weightGoalLl;
      LinearLayout weightGoalLl = ViewBindings.findChildViewById(rootView, id);
      if (weightGoalLl == null) {
        break missingId;
      }

      id = R.id.weightGoalTv;
      TextView weightGoalTv = ViewBindings.findChildViewById(rootView, id);
      if (weightGoalTv == null) {
        break missingId;
      }

      id = R.id.weightGoalV;
      View weightGoalV = ViewBindings.findChildViewById(rootView, id);
      if (weightGoalV == null) {
        break missingId;
      }

      id = R.id.weightTv;
      TextView weightTv = ViewBindings.findChildViewById(rootView, id);
      if (weightTv == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups succeeded. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new SetGoalBinding((RelativeLayout) rootView, bodyFatLl, bodyFatTv, bodyFatV,
          bodyfatDescTv, bodyfatRulerView, reportBarBfView, reportBarView, rulerView, sureBtn, tab,
          weightGoalLl, weightGoalTv, weightGoalV, weightTv);
    }
    // id is the last value assigned before the break, so it names the first absent view in check
    // order. For example, with bodyFatLl and bodyFatTv present but bodyFatV absent, the message
    // names bodyFatV and later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case; the exception text carries the resource name found
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
