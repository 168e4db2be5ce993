/*
 * Animatable alpha for a ViewGroup's children: set stores the value in a view tag and applies it
 * to each child, while get reads that tag back.
 */
package animation;

import android.util.Property;
import android.view.ViewGroup;

import com.google.android.material.R;

/** A simple property to set the alpha of all children of a {@link ViewGroup}. */
public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

  public static final Property<ViewGroup, Float> CHILDREN_ALPHA =
      new ChildrenAlphaProperty("childrenAlpha");

  private ChildrenAlphaProperty(String name) {
    super(Float.class, name);
  }

  @Override
  public Float get(ViewGroup viewGroup) {
    Float alphaValue = (Float) viewGroup.getTag(R.id.mtrl_internal_children_alpha_tag);
    // Falls back to fully opaque 1 when no alpha was ever set on this group.
    return alphaValue != null ? alphaValue : 1f;
  }

  @Override
  public void set(ViewGroup viewGroup, Float alpha) {
    viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, alpha);
    // Only children present at this call are updated; children added later keep their own alpha.
    for (int i = 0, count = viewGroup.getChildCount(); i < count; ++i) {
      viewGroup.getChildAt(i).setAlpha(alpha);
    }
  }
}
