package com.cynovia.crm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the device's PDF writer behind android.graphics.pdf.PdfDocument, whose native part
 * the host lacks (a new document counts as closed there). Each page draws on the canvas of a bitmap
 * of its size, and the document is written as a PDF of pages of those sizes. Part of the host, not
 * of the app; named in robolectric.properties.
 */
@Implements(PdfDocument.class)
public class DevicePdfDocument {

    /** The bitmap canvases whose native part the pages' canvases own (freed once, by those). */
    private static final List<Canvas> PAGE_CANVASES = new ArrayList<>();
    /** The page sizes of each document, by its handle. */
    private static final Map<Long, List<int[]>> DOCUMENTS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    @Implementation
    protected long nativeCreateDocument() {
        long handle = NEXT.getAndIncrement();
        DOCUMENTS.put(handle, new ArrayList<>());
        return handle;
    }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
        DOCUMENTS.get(document).add(new int[] {width, height});
        Canvas canvas = new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        synchronized (PAGE_CANVASES) {
            PAGE_CANVASES.add(canvas);
        }
        return ReflectionHelpers.callInstanceMethod(canvas, "getNativeCanvasWrapper");
    }

    @Implementation
    protected void nativeFinishPage(long document) {
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        List<int[]> pages = DOCUMENTS.get(document);
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) kids.append(3 + i).append(" 0 R ");
        offsets.add(pdf.length());
        pdf.append("1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n");
        offsets.add(pdf.length());
        pdf.append("2 0 obj << /Type /Pages /Kids [ ").append(kids).append("] /Count ").append(pages.size()).append(" >> endobj\n");
        for (int i = 0; i < pages.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(3 + i).append(" 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 ")
                    .append(pages.get(i)[0]).append(' ').append(pages.get(i)[1]).append("] >> endobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(offsets.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer << /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.write(pdf.toString().getBytes(StandardCharsets.US_ASCII));
    }

    @Implementation
    protected void nativeClose(long document) {
        DOCUMENTS.remove(document);
    }
}
