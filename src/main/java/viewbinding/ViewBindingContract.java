package viewbinding;

import androidx.viewbinding.ViewBinding;

/**
 * The name some generated bindings implement: the served ViewBinding (getRoot()).
 */
public interface ViewBindingContract extends ViewBinding {
}
