/*
 * Binds a list of saved addresses to list rows showing name, phone and a street line, which gets a
 * zone name from the local database in front of it when the zone code has six digits. The default
 * address id is read from UserManager when the adapter is built and again on every
 * notifyDataSetChanged, and the row with that id gets a coloured label before its street text.
 * Each row's edit icon gets an AddressEditClickListener, which reads this adapter's context and
 * address list to open the edit screen.
 */
package com.ixdelin.mobile.module.common.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.R;
import com.ixdelin.mobile.module.common.models.Address;
import com.ixdelin.mobile.module.common.utils.LocalDatabaseHelper;
import com.ixdelin.mobile.module.common.utils.UserManager;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    Context context;
    List<Address> addresses;
    private LocalDatabaseHelper dbHelper;
    private SQLiteDatabase database;
    /**
     * Cached default address id, compared with each row's id in getView and refreshed only in the
     * constructor and notifyDataSetChanged.
     */
    private String defaultAddressId;

    public AddressAdapter(Context context, List<Address> addresses) {
        this.context = context;
        this.addresses = addresses;

        // The helper and its database are fetched once here and reused by every getView call for
        // zone lookups.
        dbHelper = LocalDatabaseHelper.getInstance(context);
        database = dbHelper.getDatabase();

        defaultAddressId = UserManager.getInstance().getDefaultAddressId(context);
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        // Only new rows inflate the layout and look up their views; a recycled row reuses the
        // holder stored as its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mcommon_item_address, parent, false);
            holder = new AddressViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.address_name);
            holder.telView = (TextView) convertView.findViewById(R.id.address_tel);
            holder.streetView = (TextView) convertView.findViewById(R.id.address_street);
            holder.editView = (ImageView) convertView.findViewById(R.id.address_edit);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }

        Address address = addresses.get(position);
        holder.nameView.setText(address.getName());
        holder.telView.setText(address.getTel());


        // a six-digit zone code is resolved to its area name
        String zoneCode = String.valueOf(address.getZoneCode());
        // Example: a zone code of 123456 becomes "123456", length 6, so the line reads the
        // looked-up zone name, a dash, then the street; a code of 0 gives "0" and only the street
        // is shown.
        if (zoneCode.length() == 6) {
            holder.streetView.setText(dbHelper.getZoneName(database, zoneCode) + "-" + address.getStreet());
        } else {
            holder.streetView.setText(address.getStreet());
        }

        // Runs after the street text is set, so the label goes in front of whatever text the zone
        // branch produced.
        if (address.getId().equals(defaultAddressId)) {
            String prefix = " ";
            String suffix = " ";
            String text = prefix.concat(context.getString(R.string.activity_address_default)).concat(suffix).concat(holder.streetView.getText().toString());

            SpannableString spannableString = new SpannableString(text);
            // Both colour spans cover indices 0 to 4, end excluded: the leading space and the
            // first three characters of the default label.
            spannableString.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.color_primary)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.streetView.setText(spannableString);
        }

        // A new listener is set on every bind, so a recycled row's edit icon carries the position
        // the row shows now.
        holder.editView.setOnClickListener(new AddressEditClickListener(this, position));

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Re-reads the default id before rows are rebound, so after the default changes elsewhere
        // a call to this moves the label to the new row.
        defaultAddressId = UserManager.getInstance().getDefaultAddressId(context);
        super.notifyDataSetChanged();
    }
}
