/*
 * Lists the user's bank cards, one row per BankCardInfo, showing the bank name, the cardholder
 * name and only the last four digits of the card number. Rows are recycled through
 * BankCardViewHolder, so the three TextViews are looked up once for each inflated view.
 */
package com.ixdelin.mobile.module.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.models.BankCardInfo;

import java.util.List;

public class BankCardAdapter extends BaseAdapter {

    private Context context;
    private List<BankCardInfo> bankCards;

    public BankCardAdapter(Context context, List<BankCardInfo> bankCards) {
        this.bankCards = bankCards;
        this.context = context;
    }

    @Override
    public int getCount() {
        return bankCards.size();
    }

    @Override
    public Object getItem(int position) {
        return bankCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankCardViewHolder holder;
        // findViewById runs only when a new row is inflated; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.maccount_item_my_card, parent, false);
            holder = new BankCardViewHolder();
            holder.bankNameText = (TextView) convertView.findViewById(R.id.item_my_card_bank_name);
            holder.cardNoText = (TextView) convertView.findViewById(R.id.item_my_card_no);
            holder.cardNameText = (TextView) convertView.findViewById(R.id.item_my_card_name);
            convertView.setTag(holder);
        } else {
            holder = (BankCardViewHolder) convertView.getTag();
        }
        BankCardInfo currentCard = bankCards.get(position);
        holder.bankNameText.setText(currentCard.getBankName());
        String bankNo = currentCard.getBankcard();
        // substring(length - 4) keeps the final four characters, so a number ending in 6789 passes
        // 6789 to the activity_my_card_last_no template; getBankcard must be non-null and at least
        // four characters long, or this throws.
        holder.cardNoText.setText(String.format(context.getString(R.string.activity_my_card_last_no), bankNo.substring(bankNo.length() - 4)));
        holder.cardNameText.setText(currentCard.getName());
        return convertView;
    }
}
