/*
 * The second step of writing a web page to PDF: the finished layout starts a write of every page
 * into a descriptor opened on the target file, and the write's outcome goes to callback as the
 * file or an error. Opening the file comes before the write, so a failure there reports and stops
 * without writing.
 */
package pdf;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import api.ApiCallback;

import com.cynovia.crm.common.model.ApiResponse;

import java.io.File;

/**
 * Once the adapter has laid out the document, writes all its pages to fileName in directory and
 * hands the file to callback.onSuccess as the response body; a failed layout or write goes to
 * callback.onFailure.
 */
public final class PdfLayoutCallback extends PrintDocumentAdapter.LayoutResultCallback {
    public final PrintDocumentAdapter adapter;
    public final AttributesHolder attributes;
    public final File directory;
    public final String fileName;
    public final ApiCallback callback;

    public PdfLayoutCallback(PrintDocumentAdapter adapter, AttributesHolder attributes, File directory, String fileName, ApiCallback callback) {
        this.adapter = adapter;
        this.attributes = attributes;
        this.directory = directory;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
        // The File is made before the try so the write callbacks can hand it back later.
        File file = new File(directory, fileName);
        ParcelFileDescriptor descriptor;
        try {
            // Neither return value is checked; a directory or file that could not be made surfaces
            // as the exception from open below.
            directory.mkdirs();
            file.createNewFile();
            // MODE_TRUNCATE empties an existing file, so an older PDF of the same name is
            // overwritten rather than extended.
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_TRUNCATE);
        } catch (Exception e) {
            // Status 0 marks a local failure; the exception and its message travel in the
            // response.
            callback.onFailure(new ApiResponse(0, null, e, e.getMessage()));
            return;
        }
        // The fresh CancellationSignal is held by nothing else, so nothing here can cancel the
        // write.
        adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
            @Override
            public void onWriteFinished(PageRange[] pages) {
                // The descriptor is closed before callback in both outcomes, so the file is closed
                // when the caller gets it.
                closeQuietly(descriptor);
                // Status 200 with the File as body marks success.
                callback.onSuccess(new ApiResponse(200, file));
            }

            @Override
            public void onWriteFailed(CharSequence error) {
                closeQuietly(descriptor);
                // A null error gives a null message.
                callback.onFailure(new ApiResponse(0, null, null, error != null ? error.toString() : null));
            }
        });
    }

    @Override
    public void onLayoutFailed(CharSequence error) {
        callback.onFailure(new ApiResponse(0, null, null, error != null ? error.toString() : null));
    }

    /**
     * Close errors are swallowed because the outcome has already been decided when this runs.
     */
    private static void closeQuietly(ParcelFileDescriptor descriptor) {
        try {
            descriptor.close();
        } catch (Exception ignored) {
        }
    }
}
