/*
 * Shows the shop's feedback address, lets the user copy it to the clipboard, and sends a typed
 * message to that address. onCreate looks up every view, wires the copy and send buttons through
 * small listener classes that hold the activity, and then requests the about info, whose callback
 * receives this activity. sendContent and copyText are the entry points those listeners call.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

/**
 * About the shop: slogan and copyright from the server, the feedback address (which can be
 * copied), and a feedback form sent to that address.
 */
public class AboutActivity extends BaseActivity {
    /**
     * Read from a string resource in onCreate; it is both the displayed text and the feedback
     * recipient.
     */
    String emailAddress;
    EditText contentInput;
    ClipboardManager clipboard;
    TextView infoText;
    TextView sloganView;
    TextView copyrightView;
    String serviceText;
    String lawText;
    String sloganText;
    String copyrightText;

    /**
     * Text holding only whitespace is rejected before any request is made, because it is trimmed
     * before the emptiness check; AboutFeedbackCallback clears the field on success.
     */
    final void sendContent(String to, String content) {
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtils.show(this, R.string.activity_about_feedback_empty);
            return;
        }
        AccountApi.getInstance().sendFeedback(to, content, new AboutFeedbackCallback(this));
    }

    /**
     * The copied text is also the clip's label.
     */
    final void copyText(ClipboardManager clipboard, String text) {
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        ToastUtils.show(this, R.string.activity_about_copied);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_about);

        initToolbar(R.string.activity_about_title, new AboutFinishListener(this));
        emailAddress = getString(R.string.activity_about_email);
        // The clipboard service is fetched once and held, so copyText gets it as an argument.
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        infoText = (TextView) findViewById(R.id.about_info);
        infoText.setText(emailAddress);
        sloganView = (TextView) findViewById(R.id.about_slogan);
        copyrightView = (TextView) findViewById(R.id.about_copyright);
        contentInput = (EditText) findViewById(R.id.about_content);
        findViewById(R.id.about_copy).setOnClickListener(new AboutCopyListener(this));
        findViewById(R.id.about_send).setOnClickListener(new FeedbackSendListener(this));
        // Started after every view field is set, because its callback works through this activity.
        AccountApi.getInstance().getAboutInfo(new AboutInfoCallback(this));
    }
}
