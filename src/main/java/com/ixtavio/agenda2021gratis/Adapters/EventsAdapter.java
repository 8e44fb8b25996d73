/*
 * Feeds a RecyclerView from a list of event records, showing each event's title and type on a
 * card. A date header appears above the first event in each run of events with the same date
 * string, so events with equal dates must sit next to each other in the list. Tapping a card opens
 * AddEventActivity with the event's fields. Tapping the delete icon removes the row from the list
 * and then deletes the stored event by id through AppDataBase. The adapter keeps the caller's list
 * reference, so both sides see every removal.
 */
package com.ixtavio.agenda2021gratis.Adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavio.agenda2021gratis.DataBase.AppDataBase;
import com.ixtavio.agenda2021gratis.DataBase.EventModel;
import com.ixtavio.agenda2021gratis.activities.AddEventActivity;
import com.ixtavio.agenda2021gratis.utils.DateAndTimeUtil;

import java.util.Calendar;
import java.util.List;

import org.secuso.privacyfriendlytodolist.R;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.eventHolder>{
    private LayoutInflater inflater;
    private Context context;
    /**
     * This field is overwritten on every bind, so it only holds whichever event was bound last.
     */
    private EventModel current;

    /**
     * This list is public and shared with the caller, so any outside change to it must be followed
     * by a notify call.
     */
    public List<EventModel> data;
    eventHolder holder;




    public EventsAdapter(Context context, List<EventModel> data){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }

    /**
     * The full rebind after notifyItemRemoved lets the remaining rows recompute their headers. For
     * example, removing the first of two events with the same date leaves the second without a
     * matching predecessor, so its header must now be shown.
     */
    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }



    @Override
    public eventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot set to false because RecyclerView attaches it
        // itself.
        View view = inflater.inflate(R.layout.item_notification_list, parent, false);
        holder = new eventHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(eventHolder holder, int position) {
        Log.e("EventsAdapter", "onBindViewHolder: "+data.get(position).getEvent_date() );
        Calendar c= DateAndTimeUtil.parseDateAndTime(data.get(position).getEvent_date());
        // only show the date header on the first event of each date
        if (position > 0 && data.get(position).getEvent_date().equals(data.get(position-1).getEvent_date())){
            // For example, dates A, A, B show headers at positions 0 and 2 and hide the one at 1.
            // The match is exact string equality, not a comparison of calendar days.
            holder.header_separator.setVisibility(View.GONE);
        }else {
            String header = DateAndTimeUtil.getAppropriateDateFormat(context,c);
            holder.header_separator.setText(header);
            // The header is set back to VISIBLE explicitly because a recycled holder may still be
            // GONE from an earlier row.
            holder.header_separator.setVisibility(View.VISIBLE);
        }

        current = data.get(position);
        String title = current.getEvent_title();
        holder.title.setText(title);
        String type = current.getEvent_type();
        holder.type.setText(type);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class eventHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView type;
        ImageView delete_icon;
        TextView header_separator;
        CardView card_view_list;


        public eventHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.event_title);
            header_separator = (TextView) itemView.findViewById(R.id.header_separator);
            type = (TextView) itemView.findViewById(R.id.event_type);
            delete_icon = (ImageView) itemView.findViewById(R.id.delete_icon);
            card_view_list = (CardView) itemView.findViewById(R.id.card_view_list);
            card_view_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it accounts for any removals made since
                    // the row was bound.
                    int position = getAdapterPosition();
                    String title = data.get(position).getEvent_title();
                    String type = data.get(position).getEvent_type();
                    String remarks = data.get(position).getEvent_remarks();
                    String date = data.get(position).getEvent_date();
                    String hour = data.get(position).getEvent_hour();
                    String minute = data.get(position).getEvent_minute();
                    String ampm = data.get(position).getEvent_ampm();
                    String id = data.get(position).getEvent_id();
                    // Every field is sent as a string extra under a fixed key, so the receiving
                    // activity must read them by these same names.
                    Intent intent = new Intent(context, AddEventActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("type", type);
                    intent.putExtra("remarks", remarks);
                    intent.putExtra("date", date);
                    intent.putExtra("hour", hour);
                    intent.putExtra("minute", minute);
                    intent.putExtra("ampm", ampm);
                    intent.putExtra("id", id);
                    intent.putExtra("from", "adapter");
                    context.startActivity(intent);
                }
            });

            delete_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A second tap before the list is laid out again finds the row already gone.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The id is read before removeItem, because after the removal this position
                    // holds the next event.
                    String id = data.get(position).getEvent_id();
                    removeItem(position);
                    // A fresh database handle is opened for each delete and closed right after. By
                    // this point the row is already gone from the list.
                    AppDataBase base = new AppDataBase(context);
                    base.open();
                    base.deleteEvent(id);
                    base.close();
                }
            });
        }

    }
}
