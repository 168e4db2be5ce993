package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.tormenix.app.R;

/**
 * The views of dialog_melve_dor (the measure-tip dialog): the card (clLy) holding the tip pager,
 * the text under it, the row of page dots and the skip / got-it text.
 */
public final class DialogMelveDorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clLy;

  @NonNull
  public final ViewPager tipVp;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final LinearLayout llTabTips;

  @NonNull
  public final TextView tvTitle;

  private DialogMelveDorBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clLy,
      @NonNull ViewPager tipVp, @NonNull TextView tvDes, @NonNull LinearLayout llTabTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clLy = clLy;
    this.tipVp = tipVp;
    this.tvDes = tvDes;
    this.llTabTips = llTabTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMelveDorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMelveDorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_melve_dor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMelveDorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_ly;
      ConstraintLayout clLy = ViewBindings.findChildViewById(rootView, id);
      if (clLy == null) {
        break missingId;
      }

      id = R.id.tipVp;
      ViewPager tipVp = ViewBindings.findChildViewById(rootView, id);
      if (tipVp == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.ll_tab_tips;
      LinearLayout llTabTips = ViewBindings.findChildViewById(rootView, id);
      if (llTabTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogMelveDorBinding((FrameLayout) rootView, clLy, tipVp, tvDes, llTabTips,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
