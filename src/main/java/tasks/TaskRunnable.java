/*
 * Runnable that passes its stored payload to the target callback's handle method once per run.
 */
package tasks;

import callback.TargetCallback;

import model.Payload;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final TargetCallback target;
    public final Payload argument;

    public TaskRunnable(TargetCallback target, Payload argument, int i) {
        this.kind = i;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Both branches make the same call, so the kind has no effect on what run does.
        if (this.kind != 0) {
            this.target.handle(this.argument);
        } else {
            this.target.handle(this.argument);
        }
    }
}
