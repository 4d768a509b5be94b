/*
 * Shows a single-choice list of string options with radio buttons. getView checks the row whose
 * text equals the selected string, and a RadioOptionClickListener on both the row and its button
 * reports the pick and redraws. When the receipt title matches the receipt dialog's content title,
 * the selected last option becomes an edit field. That field's ReceiptTextWatcher writes the typed
 * text back into the options array and the selected value. updateOptions replaces all of this
 * state at once and redraws.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.ProductResourceIds;

public class RadioOptionAdapter extends BaseAdapter {

    Context context;
    String[] options;

    /**
     * Selection is matched by string equality, so two options with the same text would both show
     * as checked.
     */
    String selected;
    OnOptionSelectedListener listener;
    /**
     * Stays null until updateOptions is called, so an adapter built only by the constructor never
     * makes the last option editable.
     */
    private String receiptTitle;

    public RadioOptionAdapter(Context context, String[] options, OnOptionSelectedListener listener, String selected) {
        this.context = context;
        this.options = options;
        this.listener = listener;
        this.selected = selected;
    }

    public void updateOptions(String[] options, OnOptionSelectedListener listener, String selected, String receiptTitle) {
        this.options = options;
        this.listener = listener;
        this.selected = selected;
        this.receiptTitle = receiptTitle;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.length;
    }

    @Override
    public Object getItem(int position) {
        return options[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RadioOptionHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(ProductLayouts.mproduct_item_radio, parent, false);
            holder = new RadioOptionHolder();
            holder.editText = (EditText) convertView.findViewById(ProductIds.radio_title_edit);
            holder.textView = (TextView) convertView.findViewById(ProductIds.radio_title);
            holder.radioButton = (RadioButton) convertView.findViewById(ProductIds.radio);
            convertView.setTag(holder);
        } else {
            holder = (RadioOptionHolder) convertView.getTag();
        }

        // A recycled row may still carry the watcher from an earlier editable binding. It is
        // removed first so that typing into a reused field cannot write into another position.
        Object oldWatcher = holder.editText.getTag();
        if (oldWatcher instanceof TextWatcher) {
            holder.editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Each bind resets the row to plain text; only the editable case below switches it back to
        // the edit field.
        holder.editText.setVisibility(View.GONE);
        holder.textView.setVisibility(View.VISIBLE);
        holder.textView.setText(options[position]);
        holder.radioButton.setChecked(options[position].equals(selected));
        RadioOptionClickListener listener = new RadioOptionClickListener(this, position);
        holder.radioButton.setOnClickListener(listener);
        convertView.setOnClickListener(listener);

        // in the receipt dialog the last option, once selected, becomes editable
        if ((receiptTitle != null && receiptTitle.equals(context.getString(ProductResourceIds.receipt_dialog_content_title)))) {
            if ((position == (options.length - 1))) {
                if ((options[position].equals(selected))) {
                    // The default placeholder text appears as an empty field, so the user types
                    // from blank; any other text is prefilled.
                    String text = options[position].equals(context.getString(ProductResourceIds.receipt_dialog_content_default)) ? "" : options[position];
                    holder.editText.setText(text);
                    holder.editText.setVisibility(View.VISIBLE);
                    holder.editText.requestFocus();
                    int eLenght = holder.editText.length();
                    // Places the cursor at the end of the prefilled text, or at 0 when the field
                    // is empty.
                    holder.editText.setSelection(eLenght > 0 ? holder.editText.length() : 0);
                    holder.textView.setVisibility(View.GONE);

                    ReceiptTextWatcher watcher = new ReceiptTextWatcher(this, position);
                    holder.editText.setTag(watcher);
                    holder.editText.addTextChangedListener(watcher);
                    holder.editText.setOnEditorActionListener(new ReceiptEditorActionListener(this));
                }
            }
        }
        return convertView;
    }
}
