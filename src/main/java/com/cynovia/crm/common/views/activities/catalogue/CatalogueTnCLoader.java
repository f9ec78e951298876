/*
 * Loads the terms and conditions page at the activity's selectedUrl and then shows it, in two
 * steps keyed by the type code. The second step runs for any non-zero code. It loads the collected
 * text as HTML into the activity's webView and puts a plain-text version into labelView. The two
 * steps share state only through the activity's textBuilder, mimeType and encoding fields.
 */
package com.cynovia.crm.common.views.activities.catalogue;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * type 0 downloads selectedUrl and must run off the UI thread, since Android rejects network I/O on
 * the main thread. It then posts type 1 to the UI thread to render the result.
 */
public final class CatalogueTnCLoader implements Runnable {
    public final int type;
    public final CatalogueTnCActivity activity;

    public CatalogueTnCLoader(CatalogueTnCActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        CatalogueTnCActivity activity = this.activity;
        switch (this.type) {
            case 0:
                {
                    // try-with-resources closes the stream even when a read fails. A line
                    // separator is added after each line because readLine drops line endings.
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(activity.selectedUrl).openStream()))) {
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            activity.textBuilder.append(line);
                            activity.textBuilder.append(System.lineSeparator());
                        }
                        reader.close();
                    } catch (IOException ignored) {
                        // Show whatever was read so far
                    }
                    // Posted even after a failed read, so partial or empty text still reaches the
                    // UI step.
                    activity.runOnUiThread(new CatalogueTnCLoader(activity, 1));
                    return;
                }
            default:
                {
                    // Empty content is still loaded into the WebView, but labelView keeps its old
                    // text.
                    String content = activity.textBuilder.toString();
                    activity.hideLoader();
                    // A null base URL makes the page load with about:blank as its origin.
                    activity.webView.loadDataWithBaseURL(null, content, activity.mimeType, activity.encoding, null);
                    activity.webView.setContentDescription(content);
                    // Stripping keeps only the piece after the first </head> and turns tags into
                    // spaces. For example, "<p>A&amp;B</p>" becomes " A&B ".
                    if (!TextUtils.isEmpty(content)) {
                        // Strip the head section and markup to get plain text
                        String text = (content.contains("</head>") ? content.split("</head>", -1)[1] : content).replaceAll("<(.*?)\\>", " ")
                                .replaceAll("<(.*?)\\\n", " ").replaceFirst("(.*?)\\>", " ").replaceAll("&nbsp;", " ")
                                .replaceAll("&amp;", "&");
                        activity.labelView.setText(text);
                    }
                    activity.hideLoader();
                    return;
                }
        }
    }
}
