/*
 * Inflates dialog_find_tip without a parent and keeps its root and the know text.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.tormenix.app.R;

/**
 * View binding of layout dialog_find_tip: the find tip with its "know" button.
 */
public final class DialogFindTipBinding implements ViewBinding {
  private final View rootView;

  public final TextView tvKnow;

  private DialogFindTipBinding(View rootView, TextView tvKnow) {
    this.rootView = rootView;
    this.tvKnow = tvKnow;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DialogFindTipBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_find_tip, null, false));
  }

  public static DialogFindTipBinding bind(View rootView) {
    // findViewById returns null if the layout lacks tvKnow, and that null is kept. A view of
    // another type fails the TextView cast here instead of being reported by id.
    return new DialogFindTipBinding(rootView, rootView.findViewById(R.id.tvKnow));
  }
}
