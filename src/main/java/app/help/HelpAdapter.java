/*
 * Shows a list of help entries and picks each row's layout and click behaviour from the entry's
 * type string. getItemViewType turns the type into a number from 0 to 6. onCreateViewHolder
 * inflates one of three layouts and wraps it in the holder for that number, and onBindViewHolder
 * casts the holder back by the same number before filling it. The context captured when a holder
 * is created is shared by later binds, which use it to build extra TextViews for contact rows. Tap
 * listeners are given this adapter along with the entry data.
 */
package app.help;

import android.content.Context;
import android.content.res.Configuration;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.crmModel.responseModel.WebViewData;
import com.cynovia.crm.common.views.activities.WebViewListActivity;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.StyleIds;

import java.util.Collection;
import java.util.List;

public final class HelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set from the parent ViewGroup on every onCreateViewHolder call and read during binding to
     * create and color contact TextViews. It is null until the first holder is created, and bind
     * code checks it for null before reading resources.
     */
    public Context context;

    /**
     * Overwritten with the split numbers of whichever call-us row was bound last, so it holds only
     * one row's values at a time. It is null when that row had no value.
     */
    public List<String> itemValues;

    /**
     * May be null, in which case the adapter reports zero rows and no binding happens.
     */
    public final List<WebViewData> items;

    /**
     * The list activity, held through the WebViewListContract type it implements.
     */
    public final WebViewListContract listener;

    public HelpAdapter(List<WebViewData> list, WebViewListActivity webViewListActivity) {
        this.items = list;
        this.listener = webViewListActivity;
    }

    @Override
    public int getItemCount() {
        List<WebViewData> list = this.items;
        return list != null ? list.size() : 0;
    }

    /**
     * The type string must match exactly, including case. For example "Faq" gives 1, but "faq" or
     * "FAQ" fall through to 0, as do null entries and unknown types, and 0 is drawn as a plain
     * feature row.
     */
    @Override
    public int getItemViewType(int i) {
        WebViewData webViewData;
        String type;
        List<WebViewData> list = this.items;
        if (list != null) {
            webViewData = list.get(i);
        } else {
            webViewData = null;
        }
        if (webViewData != null) {
            type = webViewData.getType();
        } else {
            type = null;
        }
        if (type != null) {
            switch (type) {
                case "chat with us":
                    return 6;
                case "Faq":
                    return 1;
                case "call us":
                    return 3;
                case "email us":
                    return 2;
                case "website":
                    return 4;
                case "submit a query":
                    return 5;
                default:
                    break;
            }
        }
        return 0;
    }

    /**
     * Branches on holder.getItemViewType() rather than re-reading the entry, so each cast matches
     * the holder onCreateViewHolder made for that type. Type 5 has no case and lands in the
     * default branch, which fits because it was given a FeatureViewHolder too.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        List<WebViewData> list = this.items;
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case 1: {
                FeatureViewHolder2 featureViewHolder2 = (FeatureViewHolder2) holder;
                if (list != null) {
                    WebViewData webViewData = list.get(i);
                    if (webViewData != null) {
                        if (!TextUtils.isEmpty(webViewData.getTitle())) {
                            featureViewHolder2.title.setText(webViewData.getTitle());
                        }
                        // FAQ rows register a HelpClickListener with flag 0, where
                        // FeatureViewHolder.bind uses 1 for the other feature rows.
                        featureViewHolder2.featureView.setOnClickListener(new HelpClickListener(featureViewHolder2.helpAdapter, 0));
                        featureViewHolder2.forwardImage.setContentDescription(S4_2.p("sh_next", null, 6));
                    }
                }
                break;
            }
            case 2: {
                WebLinkLayoutHolder webLinkLayoutHolder = (WebLinkLayoutHolder) holder;
                if (list != null) {
                    WebViewData webViewData = list.get(i);
                    if (webViewData != null) {
                        if (!TextUtils.isEmpty(webViewData.getTitle())) {
                            webLinkLayoutHolder.title.setText(webViewData.getTitle());
                        }
                        String[] values = null;
                        String value = webViewData.getValue();
                        if (value != null) {
                            values = value.split("\\s*,\\s*");
                        }
                        // Clearing first stops a recycled holder from showing the previous row's
                        // entries next to the new ones.
                        webLinkLayoutHolder.valueLayout.removeAllViews();
                        if (values != null) {
                            for (String entry : values) {
                                HelpAdapter owner = webLinkLayoutHolder.helpAdapter;
                                TextView textView = new TextView(owner.context);
                                textView.setTextAppearance(StyleIds.sfPro14Space3C40);
                                Context layoutContext = owner.context;
                                if (layoutContext != null) {
                                    Configuration configuration = layoutContext.getResources().getConfiguration();
                                    // Configuration reports 1 for a right-to-left layout. In that
                                    // case each entry is forced to left-to-right layout and
                                    // aligned to its text end.
                                    if (configuration.getLayoutDirection() == 1) {
                                        textView.setTextDirection(0);
                                        textView.setLayoutDirection(0);
                                        textView.setTextAlignment(3);
                                    }
                                }
                                Context colorContext = owner.context;
                                if (colorContext != null) {
                                    textView.setTextColor(colorContext.getColor(ColorIds.steps_done));
                                }
                                textView.setText(entry);
                                webLinkLayoutHolder.valueLayout.addView(textView);
                                // Each entry gets its own listener carrying that entry's text,
                                // with mode 0 for email rows against 1 for call rows.
                                textView.setOnClickListener(new ContactClickListener(owner, entry, 0));
                            }
                        }
                    }
                }
                break;
            }
            case 3: {
                WebLinkViewHolder webLinkViewHolder = (WebLinkViewHolder) holder;
                if (list != null) {
                    WebViewData webViewData = list.get(i);
                    if (webViewData != null) {
                        if (!TextUtils.isEmpty(webViewData.getTitle())) {
                            webLinkViewHolder.title.setText(webViewData.getTitle());
                        }
                        List<String> values = null;
                        String value = webViewData.getValue();
                        // With a comma, Kotlin's split treats "," as a plain delimiter, so spaces
                        // stay on the pieces: "123, 456" yields "123" and " 456". Without a comma,
                        // the else branch's delimiter is also matched literally rather than as a
                        // regex, so the whole value comes back as a single entry.
                        if (value != null && kotlin.text.StringsKt.contains(value, ",", false)) {
                            values = kotlin.text.StringsKt.split(webViewData.getValue(), new String[]{","}, false, 0);
                        } else {
                            String value2 = webViewData.getValue();
                            if (value2 != null) {
                                values = kotlin.text.StringsKt.split(value2, new String[]{"\\s*,\\s*"}, false, 0);
                            }
                        }
                        HelpAdapter owner = webLinkViewHolder.helpAdapter;
                        owner.itemValues = values;
                        webLinkViewHolder.valueLayout.removeAllViews();
                        if (values != null) {
                            for (String entry : values) {
                                TextView textView = new TextView(owner.context);
                                textView.setTextAppearance(StyleIds.sfPro16Space5C40);
                                Context colorContext = owner.context;
                                if (colorContext != null) {
                                    textView.setTextColor(colorContext.getColor(ColorIds.steps_done));
                                }
                                textView.setText(entry);
                                Context layoutContext = owner.context;
                                if (layoutContext != null) {
                                    Configuration configuration = layoutContext.getResources().getConfiguration();
                                    // Same right-to-left handling as the email rows, applied here
                                    // after the text is set.
                                    if (configuration.getLayoutDirection() == 1) {
                                        textView.setTextDirection(0);
                                        textView.setLayoutDirection(0);
                                        textView.setTextAlignment(3);
                                    }
                                }
                                webLinkViewHolder.valueLayout.addView(textView);
                                textView.setOnClickListener(new ContactClickListener(owner, entry, 1));
                            }
                        }
                    }
                }
                break;
            }
            case 4: {
                WebViewHolder webViewHolder = (WebViewHolder) holder;
                if (list != null) {
                    WebViewData webViewData = list.get(i);
                    if (webViewData != null) {
                        if (!TextUtils.isEmpty(webViewData.getTitle())) {
                            webViewHolder.title.setText(webViewData.getTitle());
                        }
                        if (!TextUtils.isEmpty(webViewData.getValue())) {
                            webViewHolder.value.setText(webViewData.getValue());
                        }
                        // Website rows show the value as plain text and pass the whole entry to a
                        // WebLinkClickListener with mode 1. Chat rows below use mode 0.
                        webViewHolder.value.setOnClickListener(new WebLinkClickListener(webViewHolder.helpAdapter, webViewData, 1));
                    }
                }
                break;
            }
            case 6: {
                WebLinkTextHolder webLinkTextHolder = (WebLinkTextHolder) holder;
                if (list != null) {
                    WebViewData webViewData = list.get(i);
                    if (webViewData != null) {
                        // A null value becomes an empty string so the span can still be built. The
                        // underline covers the full text with flag 33,
                        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                        SpannableString spannableString = new SpannableString(webViewData.getValue() != null ? webViewData.getValue() : "");
                        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 33);
                        if (!TextUtils.isEmpty(webViewData.getTitle())) {
                            webLinkTextHolder.title.setText(webViewData.getTitle());
                        }
                        // The underlined text is applied only when the value is non-empty, so an
                        // empty value leaves the TextView's existing text unchanged.
                        if (!TextUtils.isEmpty(webViewData.getValue())) {
                            webLinkTextHolder.value.setText(spannableString);
                        }
                        webLinkTextHolder.value.setOnClickListener(new WebLinkClickListener(webLinkTextHolder.helpAdapter, webViewData, 0));
                    }
                }
                break;
            }
            // Covers type 0 (unknown or missing type) and type 5 (submit a query), both created as
            // FeatureViewHolder.
            default: {
                FeatureViewHolder featureViewHolder = (FeatureViewHolder) holder;
                if (list != null) {
                    WebViewData webViewData = list.get(i);
                    if (webViewData != null) {
                        featureViewHolder.bind(webViewData);
                    }
                }
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Recorded here because onBindViewHolder builds child TextViews with this context and has
        // no ViewGroup of its own.
        this.context = viewGroup.getContext();
        // Layout by type: 1, 5 and any other value use the feature cell. Types 2 and 3 share the
        // linear cell but get different holders, and 4 and 6 share the web cell.
        if (i != 1) {
            if (i == 2) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.indonesia_help_linear_cell, viewGroup, false);
                return new WebLinkLayoutHolder(this, view);
            } else if (i == 3) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.indonesia_help_linear_cell, viewGroup, false);
                return new WebLinkViewHolder(this, view);
            } else if (i == 4) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.indonesia_help_web_cell, viewGroup, false);
                return new WebViewHolder(this, view);
            } else if (i == 5) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.indonesia_help_feat_cell, viewGroup, false);
                return new FeatureViewHolder(this, view);
            } else if (i != 6) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.indonesia_help_feat_cell, viewGroup, false);
                return new FeatureViewHolder(this, view);
            } else {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.indonesia_help_web_cell, viewGroup, false);
                return new WebLinkTextHolder(this, view);
            }
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.indonesia_help_feat_cell, viewGroup, false);
            return new FeatureViewHolder2(this, view);
        }
    }
}
