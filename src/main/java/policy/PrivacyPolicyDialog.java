/*
 * Builds and shows a non-cancelable terms dialog from public fields that must be set before show:
 * the title and its color, the policy lines, the terms text, the link color and the listener. show
 * turns termsText into clickable text with linked, which swaps each tag pair for a URLSpan
 * pointing to termsUrl or privacyUrl. Either button dismisses the dialog, then calls the matching
 * listener method.
 */
package policy;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draretia.secure.vpnproxy.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The terms dialog: a title, the policy lines and the terms text, with Accept and Cancel. In
 * termsText, {accept} stands for the accept button's word, {terms}..{/terms} links to the terms
 * and {privacy}..{privacy} (or {/privacy}) to the privacy policy.
 */
public class PrivacyPolicyDialog {
    public interface OnClickListener {
        void onAccept();

        void onCancel();
    }

    /**
     * Group 1 is the tag name, group 2 the link text, matched lazily so two links on one line stay
     * apart. The closing \1 with an optional slash accepts both {terms}..{/terms} and
     * {terms}..{terms}.
     */
    public static final Pattern LINK = Pattern.compile("\\{(terms|privacy)\\}(.*?)\\{/?\\1\\}");

    public final Context context;
    public final String termsUrl;
    public final String privacyUrl;
    /**
     * Read when a button is tapped, so it can be set after show.
     */
    public OnClickListener listener;
    public ArrayList<String> policyLines = new ArrayList<>();
    public int titleTextColor;
    public int accentColor;
    public String title = "";
    public String termsText = "";
    public Dialog dialog;

    public PrivacyPolicyDialog(Context context, String termsUrl, String privacyUrl) {
        this.context = context;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
    }

    /**
     * Each call builds a new Dialog and replaces the field. setCancelable(false) leaves the two
     * buttons as the only way to close it.
     */
    public void show() {
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        // Inflated with no parent, since the dialog's window becomes the parent once
        // setContentView runs.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_policy, null);
        TextView titleView = view.findViewById(R.id.tv_policy_title);
        titleView.setText(title);
        titleView.setTextColor(titleTextColor);
        LinearLayout lines = view.findViewById(R.id.ll_policy_lines);
        for (String line : policyLines) {
            TextView lineView = new TextView(context);
            lineView.setText(line);
            lines.addView(lineView);
        }
        TextView accept = view.findViewById(R.id.btn_policy_accept);
        TextView cancel = view.findViewById(R.id.btn_policy_cancel);
        TextView terms = view.findViewById(R.id.tv_policy_terms);
        // {accept} is replaced before linking, with the accept button's text from the layout.
        terms.setText(linked(termsText.replace("{accept}", accept.getText())));
        terms.setLinkTextColor(accentColor);
        // Without LinkMovementMethod, the URLSpans would show as styled text but not respond to
        // taps.
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onAccept();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onCancel();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Copies the text between matches and appends each match's inner text with a URLSpan over it.
     * Example: for "A {terms}T{/terms} B", the match spans 2..18, so "A " is copied, "T" is
     * spanned at 2..3 with termsUrl, and " B" is added, giving "A T B". Tags that don't match stay
     * as literal text.
     */
    public CharSequence linked(String text) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        Matcher matcher = LINK.matcher(text);
        int last = 0;
        while (matcher.find()) {
            out.append(text, last, matcher.start());
            int start = out.length();
            out.append(matcher.group(2));
            out.setSpan(new URLSpan(matcher.group(1).equals("terms") ? termsUrl : privacyUrl), start, out.length(), 0);
            last = matcher.end();
        }
        return out.append(text.substring(last));
    }
}
