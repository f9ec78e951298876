package pdf;

import android.print.PrintAttributes;

/**
 * Print attributes for writing a web page to a PDF file: A4, 600 dpi, no margins.
 */
public final class AttributesHolder {
    public final PrintAttributes printAttributes = new PrintAttributes.Builder()
            .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
            .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
            .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
            .build();
}
