/*
 * Tests PdfViewerActivity, which takes a "source_key" extra, fetches the PDF from the backend into
 * Constants.pdfDir unless it is already cached, and shows its pages in two pagers. tap sends a
 * touch to the middle pager's current page at a width fraction, so the tests can check left-edge,
 * right-edge and centre taps. Page turns must keep the middle and bottom pagers on the same item
 * in both directions. The last test feeds a truncated download straight to PdfViewerPresenterImpl
 * to check that a partial file is not treated as cached.
 */
package com.lantavik.bsszjc_android.viewers;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.lantavik.bsszjc_android.BackendTest;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.main.presenter.PdfViewerPresenterImpl;
import com.lantavik.bsszjc_android.main.view.PdfViewer;
import com.lantavik.bsszjc_android.main.view.PdfViewerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Okio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PdfViewerTest extends BackendTest {

    private PdfViewerActivity open(String key) {
        return host.launch(new Intent(RuntimeEnvironment.getApplication(), PdfViewerActivity.class).putExtra("source_key", key));
    }

    /** Taps the middle pager's current page at the fraction x of its width. */
    static void tap(ViewPager pager, float x) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The current page is the child whose left edge matches the pager's scroll offset; the
            // pager also keeps neighbour pages as children.
            if (page.getLeft() == pager.getScrollX()) {
                View image = page.findViewById(R.id.iv);
                long now = SystemClock.uptimeMillis();
                // The touch point comes from the page image's size: with an image 400 px wide, x
                // 0.9 gives 360 and x 0.1 gives 40, always at half the height.
                float px = image.getWidth() * x;
                float py = image.getHeight() / 2f;
                image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
                // The UP comes 50 ms after a DOWN at the same point, so the pair reads as a single
                // tap.
                image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
                // Idling one second lets the page change and any bar animation finish before the
                // caller checks.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return;
            }
        }
        throw new AssertionError("no current page");
    }

    @Test
    public void downloadsThePdfAndTurnsBothPagersInStep() {
        PdfViewerActivity activity = open("sample.pdf");
        ViewPager middle = activity.findViewById(R.id.middle_viewpager);
        ViewPager bottom = activity.findViewById(R.id.bottom_viewpager);
        // The stub sample.pdf yields three pages, so a count of 3 means the download and render
        // finished.
        await(() -> middle.getAdapter() != null && middle.getAdapter().getCount() == 3);
        assertTrue(new File(Constants.pdfDir, "sample.pdf").isFile());

        // Tapping the left tenth on the first page has nowhere to go and shows a toast instead.
        tap(middle, 0.1f);
        await(() -> "没有前一页了".equals(ShadowToast.getTextOfLatestToast()));
        tap(middle, 0.9f);
        await(() -> middle.getCurrentItem() == 1 && bottom.getCurrentItem() == 1);
        tap(middle, 0.1f);
        await(() -> middle.getCurrentItem() == 0 && bottom.getCurrentItem() == 0);
        // Moving the bottom pager must also move the middle one, so the sync works in both
        // directions.
        bottom.setCurrentItem(2);
        await(() -> middle.getCurrentItem() == 2);
        tap(middle, 0.9f);
        await(() -> "没有后一页了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, middle.getCurrentItem());

        View title = activity.findViewById(R.id.layout_title);
        // Both bars hide on their own about a second after loading, which shows as a negative
        // translationY.
        assertTrue("the bars hid a second after loading", title.getTranslationY() < 0);
        // A tap in the centre shows the bars again.
        tap(middle, 0.5f);
        assertEquals(0f, title.getTranslationY(), 0f);
    }

    @Test
    public void cachedPdfOpensWithoutTheServerAndAnUnknownKeyShowsTheServersMessage() throws Exception {
        File cached = new File(Constants.pdfDir, "cached.pdf");
        cached.getParentFile().mkdirs();
        // Seeding the cache before opening means an empty request log proves the viewer read the
        // local copy.
        Files.copy(new File("stubs/server/data/files/sample.pdf").toPath(), cached.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ViewPager middle = open("cached.pdf").findViewById(R.id.middle_viewpager);
        await(() -> middle.getAdapter() != null && middle.getAdapter().getCount() == 3);
        assertTrue(backend.served.isEmpty());

        // An unknown key shows the server's message and leaves no file behind.
        open("missing.pdf");
        await(() -> "资源不存在: missing.pdf".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(Constants.pdfDir, "missing.pdf").exists());
    }

    @Test
    public void aDownloadCutOffMidwayIsNotKeptSoTheNextOpenFetchesTheWholeFile() throws Exception {
        PdfViewerActivity activity = open("sample.pdf");
        ViewPager middle = activity.findViewById(R.id.middle_viewpager);
        await(() -> middle.getAdapter() != null && middle.getAdapter().getCount() == 3);
        File whole = new File("stubs/server/data/files/sample.pdf");
        // The stream yields the first 1000 bytes and then throws on the next read, like a
        // connection reset midway through the body.
        byte[] head = Arrays.copyOf(Files.readAllBytes(whole.toPath()), 1000);
        InputStream cut = new SequenceInputStream(new ByteArrayInputStream(head), new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("connection reset");
            }
        });
        PdfViewer view = (PdfViewer) activity.getSupportFragmentManager().findFragmentById(R.id.activity_pdf_viewer_content);
        // The length -1 marks the content length as unknown; the presenter is built around the
        // activity's existing fragment so the save runs against a live view.
        new PdfViewerPresenterImpl(view).saveDownloadedPdf(ResponseBody.create(MediaType.parse("application/pdf"), -1, Okio.buffer(Okio.source(cut))));

        ViewPager again = open("sample.pdf").findViewById(R.id.middle_viewpager);
        await(() -> again.getAdapter() != null && again.getAdapter().getCount() == 3);
        // Reopening must fetch the whole file again, so its length matches the stub file exactly.
        assertEquals(whole.length(), new File(Constants.pdfDir, "sample.pdf").length());
    }
}
