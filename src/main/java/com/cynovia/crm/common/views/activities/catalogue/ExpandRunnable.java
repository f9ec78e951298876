package com.cynovia.crm.common.views.activities.catalogue;

import app.ui.binding.ProductDetailBinding;

import android.text.TextUtils;

import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

/**
 * Runs one of three steps for NewCatalogueDetailActivity, chosen by the type code. Type 0
 * smooth-scrolls the page's nested scroll view down to the bottom edge of productNameWV. Type 1
 * downloads the reward's terms and conditions URL line by line into the activity's builder, so it
 * must run off the UI thread. It then posts type 2 to the UI thread, which loads that text into
 * productNameWV and puts a tag-stripped version into purchasedTitle. The builder, mimeType and
 * encoding fields on the activity are the only state shared between the steps.
 */
public final class ExpandRunnable implements Runnable {
    public final int type;
    public final NewCatalogueDetailActivity activity;

    public ExpandRunnable(NewCatalogueDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        NewCatalogueDetailActivity activity = this.activity;
        switch (this.type) {
            case 0:
                {
                    ProductDetailBinding binding = activity.getBinding();
                    // getBottom is measured in the parent's coordinates and is 0 until layout has
                    // run.
                    int bottom = activity.getBinding().productNameWV.getBottom();
                    binding.nestedScrollView.smoothScrollTo(0, bottom);
                    return;
                }
            case 1:
                {
                    BufferedReader reader = null;
                    try {
                        RewardList reward;
                        reader = new BufferedReader(new InputStreamReader(new URL((reward = activity.getReward())
                                != null ? reward.getTermAndConditionsUrl() : null).openStream()));
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            StringBuilder content = activity.builder;
                            // builder is checked on every line, so a null builder simply
                            // collects nothing.
                            if (content != null) {
                                content.append(line);
                            }
                            // A separator follows every line, including the last, to replace the
                            // line break that readLine drops.
                            StringBuilder contentForSeparator = activity.builder;
                            if (contentForSeparator != null) {
                                contentForSeparator.append(System.lineSeparator());
                            }
                        }
                        reader.close();
                    } catch (IOException ignored) {
                        // Show whatever was read so far
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                    // Posted whether or not the download succeeded, so the WebView still gets a
                    // load call.
                    activity.runOnUiThread(new ExpandRunnable(activity, 2));
                    return;
                }
            default:
                {
                    // A null builder becomes the text "null", not an empty string, so the
                    // non-empty branch below still runs.
                    String content = String.valueOf(activity.builder);
                    ProductDetailBinding binding = activity.getBinding();
                    String mimeType = activity.mimeType;
                    binding.productNameWV.loadDataWithBaseURL(null, content, mimeType, activity.encoding, null);
                    activity.getBinding().productNameWV.setContentDescription(content);
                    if (!TextUtils.isEmpty(content)) {
                        if (content.contains("</head>")) {
                            // Kotlin's Regex.split with limit 0 keeps trailing empty parts, which
                            // is why the loop below trims them.
                            List<String> list = new Regex("</head>").split(content, 0);
                            List parts;
                            // Drop trailing empty parts before taking the text after </head>
                            trimTrailing: {
                                if (!list.isEmpty()) {
                                    ListIterator iterator = list.listIterator(list.size());
                                    while (iterator.hasPrevious()) {
                                        if (((String) iterator.previous()).length() != 0) {
                                            // Keeps the parts up to the last non-empty one. For
                                            // "a</head>b</head>" the split gives [a, b, ""]; the
                                            // iterator stops on b, nextIndex is 1, and take(2)
                                            // gives [a, b].
                                            parts = CollectionsKt.take(list, iterator.nextIndex() + 1);
                                            break trimTrailing;
                                        }
                                    }
                                }
                                parts = Collections.emptyList();
                            }
                            // Index 1 is the text right after the first </head>, which is b in the
                            // example above.
                            content = ((String[]) ((Collection) parts).toArray(new String[0]))[1];
                        }
                        // Tags become spaces rather than being removed, so words on either side
                        // stay apart.
                        String stripped = content.replaceAll("<(.*?)\\>", " ").replaceAll("<(.*?)\\\n", " ");
                        String text = stripped.replaceFirst("(.*?)\\>", " ").replaceAll("&nbsp;", " ").replaceAll("&amp;", "&");
                        BaseActivity.hideView(activity.getBinding().productNameWV, false);
                        activity.getBinding().purchasedTitle.setText(text);
                    }
                    // Also runs when content is empty, so the loader is hidden whether or not any
                    // text was set.
                    activity.hideLoader();
                    return;
                }
        }
    }
}
