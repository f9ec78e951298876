/*
 * Stores crash events as UTF-8 files in a directory per session and reads report files back.
 * persistEvent serializes an event, writes it under a zero-padded running index and then trims
 * that session's events to a limit read from settings. listAllFiles returns the priority and
 * secondary-priority reports sorted together, followed by the regular reports sorted on their own.
 * The running index lives in one AtomicInteger, so concurrent writers on the same instance get
 * distinct names.
 */
package crash.report;

import crash.common.SessionFileFilter;
import crash.common.SessionStore;

import androidx.compose.ui.node.d_2;

import crash.model.Event2;

import crash.serialization.EventSerializer;

import unnamed.CommonHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class CrashReportStore {
    /**
     * One charset serves both readFile and writeFile, so written text reads back unchanged.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final int MAX_EVENTS_KEPT;
    public static final EventSerializer EVENT_SERIALIZER;
    public static final d_2 FILE_COMPARATOR;
    public static final SessionFileFilter FILE_FILTER;
    /**
     * Starts at 0 for each store instance; getAndIncrement gives every persisted event a distinct
     * index within it.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final SessionFileStore fileStore;
    public final com.google.firebase.crashlytics.internal.settings.a_2 settings;
    public final SessionStore sessionStore;

    static {
        MAX_EVENTS_KEPT = 15;
        EVENT_SERIALIZER = new EventSerializer();
        FILE_COMPARATOR = new d_2(4);
        FILE_FILTER = new SessionFileFilter(2);
    }

    public CrashReportStore(SessionFileStore sessionFileStore, com.google.firebase.crashlytics.internal.settings.a_2 settings, SessionStore sessionStore) {
        this.fileStore = sessionFileStore;
        this.settings = settings;
        this.sessionStore = sessionStore;
    }

    public static void deleteFiles(List list) {
        for (File file : (List<File>) list) {
            file.delete();
        }
    }

    public static String readFile(File file) throws IOException {
        // read returns -1 at end of file, which ends the loop and decodes all bytes collected so
        // far.
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read <= 0) {
                    return new String(byteArrayOutputStream.toByteArray(), UTF_8);
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        }
    }

    public static void writeFile(File file, String string) throws IOException {
        // FileOutputStream truncates an existing file, so each write replaces the file's previous
        // content.
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF_8)) {
            outputStreamWriter.write(string);
        }
    }

    public final ArrayList listAllFiles() {
        ArrayList arrayList = new ArrayList<>();
        SessionFileStore sessionFileStore = this.fileStore;
        // The two priority directories are merged before sorting. Regular reports are sorted
        // separately and appended, so they always follow every priority file.
        arrayList.addAll(SessionFileStore.asFileList(((File) sessionFileStore.priorityReportsDir).listFiles()));
        arrayList.addAll(SessionFileStore.asFileList(((File) sessionFileStore.secondaryPriorityReportsDir).listFiles()));
        d_2 sortComparator = FILE_COMPARATOR;
        Collections.sort(arrayList, sortComparator);
        List reportFiles = SessionFileStore.asFileList(((File) sessionFileStore.reportsDir).listFiles());
        Collections.sort(reportFiles, sortComparator);
        arrayList.addAll(reportFiles);
        return arrayList;
    }

    public final void persistEvent(Event2 event2, String string, boolean appendSuffix) {
        SessionFileStore sessionFileStore = this.fileStore;
        // The per-session limit is read from settings on every call, so a settings change applies
        // to the next persisted event.
        int maxEvents = this.settings.b().a.a;
        EVENT_SERIALIZER.getClass();
        String serializedEvent = EventSerializer.ENCODER.encode(event2);
        int eventIndex = this.eventCounter.getAndIncrement();
        // %010d pads the index to ten digits: index 42 gives "event0000000042", plus "_" when
        // appendSuffix is set. The padding keeps the names in numeric order.
        String fileName = CommonHelpers.concatThree("event", String.format(Locale.US, "%010d", Integer.valueOf(eventIndex)),
                appendSuffix ? "_" : "");
        try {
            writeFile(sessionFileStore.sessionFile(string, fileName), serializedEvent);
        } catch (IOException ignored) {
            // a failed write is ignored
        }
        SessionFileFilter sessionFileFilter = new SessionFileFilter(3);
        sessionFileStore.getClass();
        File file = new File((File) sessionFileStore.sessionsDir, string);
        // The directory is created if absent before listing, so the listing below runs against an
        // existing directory.
        file.mkdirs();
        List eventFiles = SessionFileStore.asFileList(file.listFiles(sessionFileFilter));
        // The deletion loop removes files from the front of this list, so this order decides which
        // events are dropped.
        Collections.sort(eventFiles, new d_2(5));
        // Delete the oldest files beyond the configured limit
        int size = eventFiles.size();
        for (File eventFile : (List<File>) eventFiles) {
            // Example: with a limit of 8 and 11 files, the first 3 are deleted. A limit of 0 or
            // less deletes every file, including the one just written.
            if (size <= maxEvents) {
                break;
            }
            SessionFileStore.deleteFile(eventFile);
            size--;
        }
    }
}
