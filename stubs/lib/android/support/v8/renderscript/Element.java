/*
 * Stand-in for the RenderScript support library's Element (see RenderScript.java).
 */
package android.support.v8.renderscript;

public class Element {

    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return new Element();
    }
}
