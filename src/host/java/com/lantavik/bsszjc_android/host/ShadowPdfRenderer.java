/*
 * Replaces the device's PdfRenderer under Robolectric. The constructor reads the whole descriptor
 * into one string and splits it at each endobj. For each chunk that declares a page, it records a
 * width and height, falling back to the file's first MediaBox and then to 612 by 792 points.
 * openPage builds a real Page by reflection and hands its shadow the recorded size, so getWidth
 * and getHeight answer from that list. render only paints the bitmap white, and close closes the
 * descriptor kept from construction.
 */
package com.lantavik.bsszjc_android.host;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host's stand-in for the device's PDF renderer (pdfium, native code that the JVM can't load),
 * registered in robolectric.properties. It reads the pages and their sizes from the file's page
 * objects (uncompressed PDFs only; a file with none is refused as a phone refuses a broken PDF),
 * and renders each page as a blank white sheet.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    /**
     * The negative lookahead keeps /Type /Pages, the page tree node, from counting as a page,
     * while /Type/Page followed by a space, slash or > still matches.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    /**
     * Captures the four MediaBox numbers: lower-left x and y, then upper-right x and y. Signs and
     * decimals are allowed, but exponent forms are not.
     */
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    /**
     * The renderer this shadow stands behind; openPage passes it to the Page constructor as its
     * outer instance.
     */
    @RealObject
    private PdfRenderer realRenderer;

    /** Each page's width and height in points. */
    private final List<int[]> pages = new ArrayList<>();

    /** The file, which the renderer owns and closes. */
    private ParcelFileDescriptor input;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // Kept for close(); the FileInputStream below is left open, so the descriptor stays with
        // the renderer until then.
        this.input = input;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        FileInputStream in = new FileInputStream(input.getFileDescriptor());
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        // ISO-8859-1 maps each byte to exactly one char, so binary streams pass through intact and
        // the regexes can scan the whole file.
        String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("not a PDF");
        }
        // The first MediaBox anywhere in the file becomes the size of every page that declares
        // none; a file with no MediaBox at all gives 612 by 792.
        int[] inherited = size(MEDIA_BOX.matcher(text), new int[]{612, 792});
        // Each chunk ends at an endobj, so a page's own MediaBox is searched only inside its
        // object; the text after the last endobj forms a final chunk.
        for (String object : text.split("endobj")) {
            if (PAGE.matcher(object).find()) {
                pages.add(size(MEDIA_BOX.matcher(object), inherited));
            }
        }
        if (pages.isEmpty()) {
            throw new IOException("no pages");
        }
    }

    /**
     * Width and height are upper-right minus lower-left, rounded, so [0 0 595.3 841.9] gives 595
     * by 842.
     */
    private static int[] size(Matcher box, int[] otherwise) {
        if (!box.find()) {
            return otherwise;
        }
        return new int[]{
                Math.round(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))),
                Math.round(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)))};
    }

    @Implementation
    protected int getPageCount() {
        return pages.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (index < 0 || index >= pages.size()) {
            throw new IllegalArgumentException("Invalid page index");
        }
        // Built by reflection with the renderer and the index; ShadowPage's empty constructor runs
        // instead of the device's.
        PdfRenderer.Page page = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
        ShadowPage shadow = Shadow.extract(page);
        // The page gets the very int[] held in the list, not a copy.
        shadow.size = pages.get(index);
        return page;
    }

    @Implementation
    protected void close() throws IOException {
        input.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {

        /**
         * Set by openPage right after construction; getWidth and getHeight read from it.
         */
        int[] size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            return size[0];
        }

        @Implementation
        protected int getHeight() {
            return size[1];
        }

        /**
         * Ignores the clip, transform and mode, and fills the whole destination bitmap with white.
         */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
        }
    }
}
