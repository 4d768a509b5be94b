/*
 * Static setters fix the dismiss button's side and image for every fragment built after the call.
 * setMessage must run on each instance before it is shown, because onCreateView reads the message.
 * onCreateView puts a WebView sized from the message into a FrameLayout and lays the dismiss
 * button over it. onStart then places the dialog window.
 */
package com.dalvomex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.dalvomex.internal.marketing.MarketingMessage;

/**
 * Shows an in-app message: its creative as a web page, with a dismiss button. Following a link of
 * the creative counts as a click on the message.
 */
public class MarketingDialogFragment extends DialogFragment {

    /**
     * Shared by all instances. Any value other than LEFT puts the button at the top right.
     */
    private static MLMarketing.InAppMessageDismissButtonLocation dismissButtonLocation =
            MLMarketing.InAppMessageDismissButtonLocation.RIGHT;
    /**
     * When null, the platform's close icon is used instead.
     */
    private static Bitmap dismissButtonImage;

    /**
     * Held only in this field, not in arguments or saved state, so it is set only through
     * setMessage.
     */
    private MarketingMessage message;

    static void setDismissButtonLocation(MLMarketing.InAppMessageDismissButtonLocation location) {
        dismissButtonLocation = location;
    }

    static void setDismissButtonImage(Bitmap image) {
        dismissButtonImage = image;
    }

    public void setMessage(MarketingMessage message) {
        this.message = message;
    }

    /**
     * A fragment recreated by the system has lost its message and closes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (message == null) {
            dismissAllowingStateLoss();
            return null;
        }
        FrameLayout root = new FrameLayout(getActivity());
        WebView content = new WebView(getActivity());
        // Link taps inside the creative never load in this WebView; each one leaves the dialog.
        content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The click is sent before the browser activity starts and before the dialog
                // closes.
                MLMarketing.sendMessage(message, MLMarketing.EVENT_TYPE_CLICK);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                dismissAllowingStateLoss();
                // Returning true stops the WebView from loading the URL itself.
                return true;
            }
        });
        content.loadUrl(message.getHtmlPath() != null ? "file://" + message.getHtmlPath() : message.getUrl());
        // Width and height are taken as dp and scaled to pixels; for example, width 300 at density
        // 2.0 gives 600 px, and the int cast drops any fraction.
        float density = getResources().getDisplayMetrics().density;
        boolean full = MarketingMessage.LOCATION_FULL.equals(message.getLocation());
        root.addView(content, new FrameLayout.LayoutParams(
                full ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (message.getWidth() * density),
                full ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (message.getHeight() * density)));
        // Added after the WebView, so the button is drawn on top of the content.
        ImageButton dismiss = new ImageButton(getActivity());
        if (dismissButtonImage != null) {
            dismiss.setImageBitmap(dismissButtonImage);
        } else {
            dismiss.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        }
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        root.addView(dismiss, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP
                | (dismissButtonLocation == MLMarketing.InAppMessageDismissButtonLocation.LEFT ? Gravity.LEFT : Gravity.RIGHT)));
        return root;
    }

    /**
     * The dialog sits at the top, the bottom or the center of the screen, as the message's
     * location says.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && message != null) {
            // Any other location, including full or null, centers the window.
            int gravity = MarketingMessage.LOCATION_TOP.equals(message.getLocation()) ? Gravity.TOP
                    : MarketingMessage.LOCATION_BOTTOM.equals(message.getLocation()) ? Gravity.BOTTOM : Gravity.CENTER;
            getDialog().getWindow().setGravity(gravity);
        }
    }
}
