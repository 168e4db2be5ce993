/*
 * Inflates activity_baby_record and resolves fifteen views by id into final fields, giving callers
 * typed access to them. Both inflate overloads end in bind. bind walks a fixed id array, collects
 * the views in that order and hands the array to the private constructor, which unpacks it by
 * position. Construction throws NullPointerException as soon as one id cannot be found, so a built
 * binding has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormenix.app.R;

/**
 * Binds activity_baby_record: the five rows (date, time, weight, height, headline) with their
 * value texts, the photo box with its add/delete buttons, and the save button.
 */
public final class BabyRecordBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull public final View btnAddPhoto;
  @NonNull public final View btnDeletePhoto;
  @NonNull public final View btnSave;
  @NonNull public final View dateLayout;
  @NonNull public final View headlineLayout;
  @NonNull public final View heightLayout;
  @NonNull public final ImageView ivPhoto;
  @NonNull public final View photoContainer;
  @NonNull public final View timeLayout;
  @NonNull public final TextView tvDate;
  @NonNull public final TextView tvHeadline;
  @NonNull public final TextView tvHeight;
  @NonNull public final TextView tvTime;
  @NonNull public final TextView tvWeight;
  @NonNull public final View weightLayout;

  /**
   * Each index must match the position of its id in the array built by bind. Indices 6 and 9 to 13
   * are cast, so moving an id there without changing these lines misassigns fields or throws
   * ClassCastException.
   */
  private BabyRecordBinding(@NonNull View rootView, View[] views) {
    this.rootView = rootView;
    this.btnAddPhoto = views[0];
    this.btnDeletePhoto = views[1];
    this.btnSave = views[2];
    this.dateLayout = views[3];
    this.headlineLayout = views[4];
    this.heightLayout = views[5];
    this.ivPhoto = (ImageView) views[6];
    this.photoContainer = views[7];
    this.timeLayout = views[8];
    this.tvDate = (TextView) views[9];
    this.tvHeadline = (TextView) views[10];
    this.tvHeight = (TextView) views[11];
    this.tvTime = (TextView) views[12];
    this.tvWeight = (TextView) views[13];
    this.weightLayout = views[14];
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately so that bind gets the inflated root rather than the parent. A true
    // attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_baby_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyRecordBinding bind(@NonNull View rootView) {
    int[] ids = {
        R.id.btn_add_photo, R.id.btn_delete_photo, R.id.btn_save, R.id.date_layout,
        R.id.headline_layout, R.id.height_layout, R.id.iv_photo, R.id.photo_container,
        R.id.time_layout, R.id.tv_date, R.id.tv_headline, R.id.tv_height, R.id.tv_time,
        R.id.tv_weight, R.id.weight_layout
    };
    View[] views = new View[ids.length];
    // Stops at the first id not found. For example, if iv_photo is absent, the loop ends at index
    // 6, the message ends with that id's full resource name, and later ids are never looked up.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new BabyRecordBinding(rootView, views);
  }
}
