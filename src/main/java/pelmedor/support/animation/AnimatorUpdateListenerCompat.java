package pelmedor.support.animation;

/**
 * Receives a callback on every frame of a {@link ValueAnimatorCompat}.
 */
public interface AnimatorUpdateListenerCompat {

  /**
   * <p>Notifies the occurrence of another frame of the animation.</p>
   *
   * @param animation The animation being updated.
   */
  void onAnimationUpdate(ValueAnimatorCompat animation);
}
