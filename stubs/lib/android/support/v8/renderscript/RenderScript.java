/*
 * Stand-in for the RenderScript support library (android.support.v8.renderscript), which comes
 * from the Android build tools and runs its scripts natively; it is not served as a Maven
 * artifact. With this stand-in the scripts copy their input to their output unchanged.
 */
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {

    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    public void destroy() {
    }
}
