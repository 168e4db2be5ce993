package binding;

/**
 * The name some generated bindings implement; it is the served view-binding interface (getRoot
 * returns the inflated layout's root).
 */
public interface LayoutBinding extends androidx.viewbinding.ViewBinding {
}
