/*
 * Inflates bottom_tip without a parent and looks up its background and two buttons once, in the
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import com.tormenix.app.R;

/**
 * View binding of layout bottom_tip: the bottom tip's background and its two buttons.
 */
public final class BottomTipBinding implements ViewBinding {
  private final View rootView;

  public final View contentBg;

  public final Button negativeButton;

  public final Button positiveButton;

  private BottomTipBinding(View rootView) {
    this.rootView = rootView;
    // findViewById returns null for an id the inflated layout lacks, and that null is stored as
    // is; a view of the wrong type throws ClassCastException here.
    this.contentBg = rootView.findViewById(R.id.contentBg);
    this.negativeButton = rootView.findViewById(R.id.negativeButton);
    this.positiveButton = rootView.findViewById(R.id.positiveButton);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static BottomTipBinding inflate(LayoutInflater inflater) {
    return new BottomTipBinding(inflater.inflate(R.layout.bottom_tip, null, false));
  }
}
