/*
 * Renders the points history: each PointDetail becomes a row with an event title, a timestamp and
 * a signed points amount. The two-character code from getIntegralType picks the title string and
 * whether the amount gets a plus or a minus. It also picks the amount's color: highlight for gains
 * and the normal font color for deductions. Rows are recycled through PointDetailViewHolder, and a
 * reused TextView keeps the color of its previous row, so each matched branch sets the color
 * itself.
 */
package com.ixdelin.mobile.module.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.models.PointDetail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PointDetailAdapter extends BaseAdapter {

    private Context context;
    private List<PointDetail> details;

    public PointDetailAdapter(Context context, List<PointDetail> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        PointDetailViewHolder holder;
        // Views are inflated and looked up only for new rows; a recycled row fetches its holder
        // from the tag.
        if (convertView == null) {
            holder = new PointDetailViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.maccount_item_points_detail, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_point_detail_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.item_point_detail_time);
            holder.priceView = (TextView) convertView.findViewById(R.id.item_point_detail_event);
            convertView.setTag(holder);
        } else {
            holder = (PointDetailViewHolder) convertView.getTag();
        }

        // A code that matches no branch leaves these defaults: an empty title and a plus sign.
        String eventTitle = "";
        String sign="+";
        // Codes are compared as exact strings, so "00" matches but "0" does not; getIntegralType
        // must be non-null, or equals throws.
        if ((details.get(position).getIntegralType()).equals("00")) { //Sign up Award
            sign = "+";
            // Gains use text_color_high_light; every branch with a plus sign pairs it with this
            // color.
            holder.priceView.setTextColor(context.getResources().getColor(R.color.text_color_high_light));
            eventTitle = context.getString(R.string.activity_points_detail_register_bonus);
        } else if ((details.get(position).getIntegralType()).equals("01")) { //Sign in Award
            holder.priceView.setTextColor(context.getResources().getColor(R.color.text_color_high_light));
            // getCurrentNum picks the wording: for 3 the plural sign_dailies template receives 3,
            // while 1 or less gives the plain sign_daily text.
            int num = details.get(position).getCurrentNum();
            if (num > 1) {
                eventTitle = String.format(context.getString(R.string.activity_points_detail_sign_dailies),num);
            } else {
                eventTitle = context.getString(R.string.activity_points_detail_sign_daily);
            }
            // Here the sign is set after the title, but the order does not matter, because both
            // are read only after the whole chain.
            sign = "+";
        } else if ((details.get(position).getIntegralType()).equals("02")) { //Integral Exchange
            // Deductions pair a minus sign with normal_font_color; for example, 50 points spent on
            // an exchange show as -50.
            sign = "-";
            holder.priceView.setTextColor(context.getResources().getColor(R.color.normal_font_color));
            eventTitle = context.getString(R.string.activity_points_detail_point_exchange);
        } else if (details.get(position).getIntegralType().equals("03")) { //encourage
            sign = "+";
            holder.priceView.setTextColor(context.getResources().getColor(R.color.text_color_high_light));
            eventTitle = context.getString(R.string.activity_points_detail_encourage);
        } else if ((details.get(position).getIntegralType()).equals("04")) { //Order Settlement
            // Order settlement also deducts, so it takes the minus sign and the normal color.
            sign = "-";
            holder.priceView.setTextColor(context.getResources().getColor(R.color.normal_font_color));
            eventTitle = context.getString(R.string.activity_points_detail_purchase);
        } else if ((details.get(position).getIntegralType()).equals("05")) { //Balance Exchange
            // Balance exchange counts as a gain here, unlike 02, so it shows a plus and the
            // highlight color.
            sign = "+";
            holder.priceView.setTextColor(context.getResources().getColor(R.color.text_color_high_light));
            eventTitle = context.getString(R.string.activity_points_detail_balance_exchange);
        } else if ((details.get(position).getIntegralType()).equals("06")) { //reward given
            // Giving a reward deducts points, while code 07 below adds them for the receiver.
            sign = "-";
            holder.priceView.setTextColor(context.getResources().getColor(R.color.normal_font_color));
            eventTitle = context.getString(R.string.activity_points_detail_shang);
        } else if ((details.get(position).getIntegralType()).equals("07")) { //reward received
            sign = "+";
            holder.priceView.setTextColor(context.getResources().getColor(R.color.text_color_high_light));
            eventTitle = context.getString(R.string.activity_points_detail_be_shang);
        } else if ((details.get(position).getIntegralType()).equals("08")) { //Comment to give points
            // Codes 08 through 12 are all gains with the highlight color and differ only in their
            // title resource.
            sign = "+";
            holder.priceView.setTextColor(context.getResources().getColor(R.color.text_color_high_light));
            eventTitle = context.getString(R.string.activity_points_detail_comment);
        } else if ((details.get(position).getIntegralType()).equals("09")) { //distribution
            sign = "+";
            holder.priceView.setTextColor(context.getResources().getColor(R.color.text_color_high_light));
            eventTitle = context.getString(R.string.activity_points_detail_distribution);
        } else if ((details.get(position).getIntegralType()).equals("10")) { // invite bonus
            sign = "+";
            holder.priceView.setTextColor(context.getResources().getColor(R.color.text_color_high_light));
            eventTitle = context.getString(R.string.activity_points_detail_recommend_bonus);
        } else if ((details.get(position).getIntegralType()).equals("11")) { //be invited bonus
            sign = "+";
            holder.priceView.setTextColor(context.getResources().getColor(R.color.text_color_high_light));
            eventTitle = context.getString(R.string.activity_points_detail_be_recommended_bonus);
        } else if ((details.get(position).getIntegralType()).equals("12")) { // recharge bonus
            sign = "+";
            holder.priceView.setTextColor(context.getResources().getColor(R.color.text_color_high_light));
            eventTitle = context.getString(R.string.activity_points_detail_recharge_bonus);
        } else if ((details.get(position).getIntegralType()).equals("13")) { // cms read purchase
            // Code 13 is the only deduction among codes 08 to 16, so it switches to minus and the
            // normal color.
            sign = "-";
            holder.priceView.setTextColor(context.getResources().getColor(R.color.normal_font_color));
            eventTitle = context.getString(R.string.activity_points_detail_cms_read_purchase);
        } else if ((details.get(position).getIntegralType()).equals("14")) { // order cancel return
            // Codes 14 and 15 give points back, so both show a plus.
            sign = "+";
            holder.priceView.setTextColor(context.getResources().getColor(R.color.text_color_high_light));
            eventTitle = context.getString(R.string.activity_points_detail_order_cancel_return);
        } else if ((details.get(position).getIntegralType()).equals("15")) { // goods return
            sign = "+";
            holder.priceView.setTextColor(context.getResources().getColor(R.color.text_color_high_light));
            eventTitle = context.getString(R.string.activity_points_detail_goods_return);
        } else if ((details.get(position).getIntegralType()).equals("16")) {//other add
            // Codes 16 to 22 come mostly in add and minus pairs (16/17, 19/20, 21/22), and 18 is a
            // lone deduction; each add uses plus with highlight, and each minus uses minus with
            // the normal color.
            sign = "+";
            holder.priceView.setTextColor(context.getResources().getColor(R.color.text_color_high_light));
            eventTitle = context.getString(R.string.activity_points_detail_other_add);
        } else if ((details.get(position).getIntegralType()).equals("17")) {//other minus
            sign = "-";
            holder.priceView.setTextColor(context.getResources().getColor(R.color.normal_font_color));
            eventTitle = context.getString(R.string.activity_points_detail_other_minus);
        } else if ((details.get(position).getIntegralType()).equals("18")) {//return minus
            sign = "-";
            holder.priceView.setTextColor(context.getResources().getColor(R.color.normal_font_color));
            eventTitle = context.getString(R.string.activity_points_detail_return_minus);
        } else if ((details.get(position).getIntegralType()).equals("19")) {//exchange add
            sign = "+";
            holder.priceView.setTextColor(context.getResources().getColor(R.color.text_color_high_light));
            eventTitle = context.getString(R.string.activity_points_detail_change_adds);
        } else if ((details.get(position).getIntegralType()).equals("20")) {//exchange minus
            sign = "-";
            holder.priceView.setTextColor(context.getResources().getColor(R.color.normal_font_color));
            eventTitle = context.getString(R.string.activity_points_detail_change_minus);
        } else if ((details.get(position).getIntegralType()).equals("21")) {//repair add
            sign = "+";
            holder.priceView.setTextColor(context.getResources().getColor(R.color.text_color_high_light));
            eventTitle = context.getString(R.string.activity_points_detail_repair_add);
        } else if ((details.get(position).getIntegralType()).equals("22")) {//repair minus
            sign = "-";
            holder.priceView.setTextColor(context.getResources().getColor(R.color.normal_font_color));
            eventTitle = context.getString(R.string.activity_points_detail_repair_minus);
        }

        // A code outside 00 to 22 arrives here with an empty title, so its row shows no event
        // name.
        holder.titleView.setText(eventTitle);
        // Formats the creation time in the device's default time zone with a 24-hour clock, so
        // 2:05 pm prints as 14:05:00 after the date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.subtitleView.setText(format.format(new Date(details.get(position).getCreatedAt())));
        // The sign comes only from the code, and getIntegral is appended unchanged after it; for
        // example, code 04 with integral 120 gives -120.
        holder.priceView.setText(sign + details.get(position).getIntegral());

        return convertView;
    }

}
