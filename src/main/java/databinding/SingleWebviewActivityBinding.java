/*
 * Wraps the single_webview_activity layout, a LinearLayout root with one WebView child. inflate
 * builds the tree and passes it to bind, which returns a binding holding that WebView or throws if
 * it is absent.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.tormenix.app.R;

public final class SingleWebviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webview;

  private SingleWebviewActivityBinding(@NonNull LinearLayout rootView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is not attached during inflation, so root is this layout's own root. With
    // attachToParent true, it is added to a parent that must be non-null.
    View root = inflater.inflate(R.layout.single_webview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleWebviewActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when the WebView was found; a root that is not a LinearLayout fails the cast
      // with a ClassCastException.
      return new SingleWebviewActivityBinding((LinearLayout) rootView, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
