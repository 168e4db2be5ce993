/*
 * Gives typed access to R.layout.delete_account_activity, a LinearLayout root with one required
 * Button. inflate builds the layout and always ends in bind, while bind also accepts an already
 * inflated root, looks the button up by id and throws a NullPointerException naming the id if the
 * button is absent.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tormenix.app.R;

public final class DeleteAccountActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteAccount;

  private DeleteAccountActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteAccount) {
    this.rootView = rootView;
    this.deleteAccount = deleteAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout parameters and bind
    // receives the layout's own root. Attaching is done by hand below, and attachToParent true
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.delete_account_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after the break it still names the view that was not found.
    missingId: {
      id = R.id.delete_account;
      Button deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DeleteAccountActivityBinding((LinearLayout) rootView, deleteAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
