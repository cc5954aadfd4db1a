/*
 * Stand-in for the RenderScript support library's blur script (see RenderScript.java): forEach
 * copies the input's pixels to the output without blurring them.
 */
package android.support.v8.renderscript;

public class ScriptIntrinsicBlur {

    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur();
    }

    public void setRadius(float radius) {
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation output) {
        System.arraycopy(input.pixels, 0, output.pixels, 0,
                Math.min(input.pixels.length, output.pixels.length));
    }
}
