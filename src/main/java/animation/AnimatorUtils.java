/*
 * Makes an AnimatorSet span its longest child by adding a do-nothing animator whose duration is
 * the largest start delay plus duration among the children.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.List;

/** Utility class for animations. */
public class AnimatorUtils {

  public static void playTogetherWithDuration(
      AnimatorSet animatorSet, List<Animator> animators) {
    long maxDuration = 0L;
    for (int i = 0, count = animators.size(); i < count; i++) {
      Animator animator = animators.get(i);
      maxDuration = Math.max(maxDuration, animator.getStartDelay() + animator.getDuration());
    }
    // A 0-to-0 animator changes nothing; for children of 100+200 and 250 ms, it gets 300 ms.
    Animator dummy = ValueAnimator.ofInt(0, 0);
    dummy.setDuration(maxDuration);
    // Inserts into the caller's list, so that list must be mutable and ends up changed.
    animators.add(0, dummy);
    animatorSet.playTogether(animators);
  }
}
