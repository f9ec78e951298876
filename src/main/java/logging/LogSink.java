/*
 * Declares a named logging destination that can flush, handle interruption, and write messages
 * with a throwable or at info and debug level.
 */
package logging;

public interface LogSink {
    void flush();

    String getName();

    void onInterrupted(InterruptedException interruptedException);

    void write(String message, Throwable throwable);

    void info(String message);

    void debug(String message);
}
