package pelmedor.support.animation;

/** An animator, as AnimatorProvider makes it and AnimatorUpdateListenerCompat hears it. */
public interface ValueAnimatorCompat {
}
