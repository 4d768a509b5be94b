/*
 * Looks up the timeline, time and status views of one tracking row and sets up the timeline's line
 * from the view type the holder was created for. The line shape then stays fixed for the holder's
 * lifetime, while text and marker change on each bind.
 */
package com.ixdelin.mobile.module.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.mobile.module.order.OrderIdRes;
import com.ixdelin.mobile.module.order.widgets.TimelineView;

public class ExpressViewHolder extends RecyclerView.ViewHolder {
    TimelineView timeline;
    TextView time;
    TextView status;

    public ExpressViewHolder(View itemView, int viewType) {
        super(itemView);
        timeline = (TimelineView) itemView.findViewById(OrderIdRes.express_icon);
        timeline.initLine(viewType);
        time = (TextView) itemView.findViewById(OrderIdRes.express_time);
        status = (TextView) itemView.findViewById(OrderIdRes.express_status);
    }
}
