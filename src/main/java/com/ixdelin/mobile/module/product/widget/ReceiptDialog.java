/*
 * Runs a three-step receipt dialog inside one content view: the user chooses a receipt type, then
 * a content option, then types a heading. The current step is not stored in a field; instead,
 * onClick reads the title text and compares it to string resources to decide what cancel and
 * confirm do. The list adapter is reloaded with the type or content options for each step. Two
 * small callback classes write the selected option names into this object's package-visible
 * fields, and each completed step is reported to the ReceiptListener.
 */
package com.ixdelin.mobile.module.product.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.utils.PreferenceUtils;
import com.ixdelin.mobile.module.common.widget.CustomizeDialog;
import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.ProductStyles;
import com.ixdelin.mobile.module.product.adapter.OnOptionSelectedListener;
import com.ixdelin.mobile.module.product.adapter.RadioOptionAdapter;

public class ReceiptDialog implements View.OnClickListener{

    private Dialog dialog;

    private ListView receiptList;
    private RadioOptionAdapter adapter;
    private TextView titleView;
    private TextView cancelView;
    private TextView confirmView;
    private EditText headingEdit;

    private Context context;
    private ReceiptListener listener;

    /**
     * This is package-visible so ReceiptTypeCallback can write selectedType, and the list row
     * position indexes directly into this array.
     */
    String[] typeNames;
    String selectedType;

    OnOptionSelectedListener typeListener = new ReceiptTypeCallback(this);

    String[] contentNames;
    String selectedContent;

    OnOptionSelectedListener contentListener = new ReceiptContentCallback(this);

    /**
     * This is set only after a heading is confirmed. While it is empty, show() clears the earlier
     * selections so the flow starts fresh.
     */
    private String savedHeading;

    public ReceiptDialog(Context context, ReceiptListener listener){
        this.context = context;
        this.listener = listener;
        initViews();
    }

    private void initViews(){
        dialog = new CustomizeDialog(context, ProductStyles.CustomizeDialog);
        dialog.setContentView(ProductLayouts.mproduct_dialog_receipt);

        receiptList =(ListView)dialog. findViewById(ProductIds.receipt_list);
        titleView = (TextView) dialog.findViewById(ProductIds.receipt_title);
        cancelView = (TextView) dialog.findViewById(ProductIds.receipt_cancel);
        cancelView.setOnClickListener(this);
        confirmView = (TextView) dialog.findViewById(ProductIds.receipt_confirm);
        confirmView.setOnClickListener(this);
        headingEdit = (EditText) dialog.findViewById(ProductIds.receipt_heading);

        // The two type names and four content names come from string resources, and their order
        // matches the list positions the callbacks receive.
        typeNames = new String[2];
        typeNames[0] = context.getString(ProductResourceIds.receipt_dialog_type1);
        typeNames[1] = context.getString(ProductResourceIds.receipt_dialog_type2);

        contentNames = new String[4];
        contentNames[0] = context.getString(ProductResourceIds.receipt_dialog_content1);
        contentNames[1] = context.getString(ProductResourceIds.receipt_dialog_content2);
        contentNames[2] = context.getString(ProductResourceIds.receipt_dialog_content3);
        contentNames[3] = context.getString(ProductResourceIds.receipt_dialog_content_default);

    }

    public void show(){
        titleView.setText(ProductResourceIds.receipt_dialog_type_title);
        cancelView.setText(ProductResourceIds.receipt_dialog_cancel);
        confirmView.setText(ProductResourceIds.receipt_dialog_next);

        // Once a heading has been confirmed, reopening the dialog keeps the previous type and
        // content selections checked.
        if (TextUtils.isEmpty(savedHeading)){
            selectedType = null;
            selectedContent = null;
        }

        // The adapter is created once; later calls refill it with the type options and the current
        // selection.
        if (adapter == null) {
            adapter = new RadioOptionAdapter(context, typeNames, typeListener, selectedType);
            receiptList.setAdapter(adapter);
        }else{
            adapter.updateOptions(typeNames, typeListener, selectedType,titleView.getText().toString());
        }

        receiptList.setVisibility(View.VISIBLE);
        headingEdit.setVisibility(View.GONE);
        dialog.show();
    }

    @Override
    public void onClick(View v){
        // The title is the only record of which step is showing, so every branch below is chosen
        // by comparing it to a string resource.
        String title = titleView.getText().toString();
        if (v.getId() == ProductIds.receipt_cancel){
            // On the type step, cancel closes the dialog; on later steps, it goes back one step
            // and restores that step's options and selection.
            if (title.equals(context.getString(ProductResourceIds.receipt_dialog_type_title))){
                dialog.dismiss();
            }else if (title.equals(context.getString(ProductResourceIds.receipt_dialog_content_title))){
                adapter.updateOptions(typeNames, typeListener, selectedType,
                        context.getString(ProductResourceIds.receipt_dialog_type_title));
                titleView.setText(ProductResourceIds.receipt_dialog_type_title);
                cancelView.setText(ProductResourceIds.receipt_dialog_cancel);
            }else if (title.equals(context.getString(ProductResourceIds.receipt_dialog_heading_title))){
                adapter.updateOptions(contentNames, contentListener, selectedContent,
                        context.getString(ProductResourceIds.receipt_dialog_content_title));
                titleView.setText(ProductResourceIds.receipt_dialog_content_title);
                confirmView.setText(ProductResourceIds.receipt_dialog_next);
                receiptList.setVisibility(View.VISIBLE);
                headingEdit.setVisibility(View.GONE);
            }
        }else if (v.getId() == ProductIds.receipt_confirm){
            if (title.equals(context.getString(ProductResourceIds.receipt_dialog_type_title))){
                // Advancing requires a listener and a non-empty type. Otherwise onEmptySelection
                // is reported and the step stays put; with no listener, the click does nothing.
                if (listener != null && !TextUtils.isEmpty(selectedType)){
                    listener.onTypeChosen(selectedType);
                    adapter.updateOptions(contentNames, contentListener, selectedContent,
                            context.getString(ProductResourceIds.receipt_dialog_content_title));
                    titleView.setText(ProductResourceIds.receipt_dialog_content_title);
                    // From here on, cancel goes back a step rather than closing the dialog, so its
                    // label is changed.
                    cancelView.setText(ProductResourceIds.receipt_dialog_forward);
                }else if (listener != null){
                    listener.onEmptySelection();
                }
            }else if (title.equals(context.getString(ProductResourceIds.receipt_dialog_content_title))){
                if (listener != null && selectedContent != null){
                    listener.onContentChosen(selectedContent);
                    receiptList.setVisibility(View.GONE);
                    headingEdit.setVisibility(View.VISIBLE);
                    headingEdit.setFocusable(true);
                    headingEdit.setFocusableInTouchMode(true);
                    headingEdit.requestFocus();
                    // The heading field is prefilled from the last confirmed heading; failing
                    // that, an empty field is filled from the stored receipt_heading preference,
                    // and any text already typed is kept.
                    if (!TextUtils.isEmpty(savedHeading)){
                        headingEdit.setText(savedHeading);
                    }else if (TextUtils.isEmpty(headingEdit.getText())){
                        headingEdit.setText(
                                PreferenceUtils.getString(context, "", "receipt_heading", ""));
                    }
                    titleView.setText(ProductResourceIds.receipt_dialog_heading_title);
                    confirmView.setText(ProductResourceIds.receipt_dialog_confirm);
                }else if (listener != null){
                    listener.onEmptySelection();
                }
            }else if (title.equals(context.getString(ProductResourceIds.receipt_dialog_heading_title))){
                // A non-empty heading is reported, remembered in savedHeading for the next show(),
                // and then the dialog closes.
                if (listener != null && !TextUtils.isEmpty(headingEdit.getText())){
                    listener.onHeadingEntered(headingEdit.getText().toString());
                    savedHeading = headingEdit.getText().toString();
                    dialog.dismiss();
                }else if (listener != null){
                    listener.onEmptySelection();
                }
            }
        }
    }
}
