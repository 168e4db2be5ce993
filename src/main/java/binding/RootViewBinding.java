package binding;

import androidx.viewbinding.ViewBinding;

/** The view-binding contract under the name some generated bindings use: getRoot() is the root. */
public interface RootViewBinding extends ViewBinding {
}
