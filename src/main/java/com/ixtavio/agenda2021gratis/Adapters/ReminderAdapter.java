/*
 * Shows stored reminders as cards in a RecyclerView and handles their edit and delete actions. The
 * adapter shares one list, data, with its view holders. Binding reads a ReminderModel and fills
 * the date, title and time text. A card tap sends the row's fields to AddReminderActivity. The
 * delete icon or a long press opens a confirm dialog, and on yes the adapter drops the row from
 * the list and deletes it from AppDataBase by its id.
 */
package com.ixtavio.agenda2021gratis.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavio.agenda2021gratis.DataBase.AppDataBase;
import com.ixtavio.agenda2021gratis.DataBase.ReminderModel;
import com.ixtavio.agenda2021gratis.activities.AddReminderActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.secuso.privacyfriendlytodolist.R;

/**
 * Each row inflates item_reminder and is held by a reminderHolder, whose click listeners reach
 * back into this adapter's data and context.
 */
public class ReminderAdapter extends  RecyclerView.Adapter<ReminderAdapter.reminderHolder> {
    /**
     * Holds only the most recently created holder; binding uses the holder it is passed instead.
     */
    reminderHolder holder;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the model of the last bound row and is overwritten on every bind, so it says nothing
     * about any one row outside onBindViewHolder.
     */
    private ReminderModel current;
    /**
     * Public and shared by reference with the caller, so changes to it made outside the adapter
     * show up only after a notify call.
     */
    public List<ReminderModel> data;

    public ReminderAdapter(Context context, List<ReminderModel> data){
        inflater=LayoutInflater.from(context);
        this.context=context;
        this.data=data;
    }


    /**
     * Removes from the list before notifying, so the positions the RecyclerView reads afterwards
     * already match the shorter list.
     */
    public void removeItem(int pos){
        data.remove(pos);
        notifyItemRemoved(pos);
        notifyDataSetChanged();
    }

    @Override
    public reminderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only for layout params.
        View view = inflater.inflate(R.layout.item_reminder, parent, false);
        holder = new reminderHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(reminderHolder holder, int position) {
        current =data.get(position);
        String reminder_title = current.getTitle();
        holder.reminder_text.setText(reminder_title);
        // Joins the raw fields without padding, for example hour 9 and minute 5 give "9:5", which
        // is then parsed as an HH:mm time.
        String hour_time = current.getReminder_hour() +":"+ current.getReminder_minute();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date time ;
        try {
            time = sdf.parse(hour_time);
        }catch (ParseException e) {
            e.printStackTrace();
            time = null;
        }
        sdf = new SimpleDateFormat("hh:mm aa");
        hour_time = sdf.format(time);
        // The displayed time is built from the stored fields, zero-padded, plus the stored am/pm marker
        hour_time =( current.getReminder_hour()<10 ?"0"+current.getReminder_hour():current.getReminder_hour()) + ":" + (current.getReminder_minute() <10 ?"0"+current.getReminder_minute() : current.getReminder_minute()) + " " + current.getReminder_ampm();
        // For hour 9, minute 5 and marker PM the label reads "09:05 PM"; values of 10 or more are
        // shown as stored.
        holder.reminder_time.setText(hour_time);
        String reminder_date = current.getReminder_date();
        holder.reminder_date.setText(reminder_date);


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * pos is the adapter position taken at click time, and the yes handler uses it to find the row
     * to delete.
     */
    private void confirmDialog(final int pos){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(R.layout.confirm_dialog);
        // The buttons are looked up only after show(), because the dialog builds its content view
        // when it is shown.
        final AlertDialog delete_dialog = builder.show();
        Button yes = delete_dialog.findViewById(R.id.dialog_yes);
        Button no = delete_dialog.findViewById(R.id.dialog_no);


        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read before removeItem, since afterwards pos points at the next row or
                // past the end of the list.
                String delete_id = data.get(pos).getReminder_id();
                removeItem(pos);
                // Opens a database connection for this one delete and closes it right after.
                AppDataBase ad = new AppDataBase(context);
                ad.open();
                ad.deleteReminder(delete_id);
                ad.close();
                if(delete_dialog.isShowing()){
                   delete_dialog.dismiss();
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete_dialog.dismiss();
            }
        });



    }


    /**
     * Listeners are set once per holder in the constructor; each handler reads
     * getAdapterPosition() when it fires, so it acts on the row's current place even after earlier
     * removals.
     */
    class reminderHolder extends RecyclerView.ViewHolder{
         TextView reminder_date ,reminder_time,reminder_text;
         CardView card_view_list;
         ImageView delete_icon;

        public reminderHolder(View itemView) {
            super(itemView);
            reminder_date = itemView.findViewById(R.id.date_text);
            reminder_text  = itemView.findViewById(R.id.reminder_text);
            reminder_time = itemView.findViewById(R.id.time_text);
            card_view_list = itemView.findViewById(R.id.card_view_list);
            delete_icon = itemView.findViewById(R.id.delete_icon);

            card_view_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    String name = data.get(position).getTitle();
                    String body = data.get(position).getReminder_remarks();
                    String date = data.get(position).getReminder_date();
                    int hour = data.get(position).getReminder_hour();
                    int min = data.get(position).getReminder_minute();
                    String id = data.get(position).getReminder_id();
                    String status = data.get(position).getReminder_status();
                    String ampm = data.get(position).getReminder_ampm();
                    Intent intent = new Intent(context, AddReminderActivity.class);
                    intent.putExtra("title", name);
                    intent.putExtra("remarks", body);
                    intent.putExtra("date", date);
                    intent.putExtra("status", status);
                    intent.putExtra("id", id);
                    intent.putExtra("hour", hour);
                    intent.putExtra("minute", min);
                    intent.putExtra("ampm", ampm);
                    // The "from" extra tells AddReminderActivity that it was opened from this list
                    // with an existing reminder's fields.
                    intent.putExtra("from", "adapter");
                    context.startActivity(intent);
                }
            });

            delete_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog(getAdapterPosition());
                }
            });

            // A long press on the card offers the same delete confirmation as the delete icon.
            card_view_list.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    confirmDialog(getAdapterPosition());
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });

        }
    }
}
