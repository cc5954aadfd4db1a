/*
 * Stand-in for android-gif-drawable (pl.droidsonroids.gif), whose decoder is native code that
 * can't load on the JVM host (see GifDrawable): told when a loop of the animation ends.
 */
package pl.droidsonroids.gif;

public interface AnimationListener {
    void onAnimationCompleted(int loopNumber);
}
