/*
 * Binds a list of note records to RecyclerView cards showing the note's text, title and date, with
 * a background tinted from the note's stored colour string. The edit icon opens AddNoteActivity
 * with the note's fields as extras. The delete icon removes the row and then deletes the stored
 * note by id through AppDataBase. updateData swaps the contents by refilling the same list object
 * the constructor received.
 */
package com.ixtavio.agenda2021gratis.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtavio.agenda2021gratis.DataBase.AppDataBase;
import com.ixtavio.agenda2021gratis.DataBase.NoteModel;
import com.ixtavio.agenda2021gratis.activities.AddNoteActivity;

import java.util.List;

import org.secuso.privacyfriendlytodolist.R;

public class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.NoteHolder>{
    private LayoutInflater inflater;
    private Context context;
    private NoteModel current;
    public List<NoteModel> data;
    NoteHolder holder;



    public NoteAdapter(Context context, List<NoteModel> data){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }

    /**
     * The list entry is removed first. notifyItemRemoved then animates the row away, and
     * notifyDataSetChanged rebinds all remaining rows.
     */
    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
    /**
     * Clearing and refilling in place keeps the shared public list reference valid. Passing this
     * adapter's own data list leaves it empty, because clear runs before addAll.
     */
    public void updateData(List<NoteModel> models) {
        data.clear();
        data.addAll(models);
        notifyDataSetChanged();
    }
    @Override
    public NoteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_note, parent, false);
        holder = new NoteHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NoteHolder holder, int position) {
        // This field is overwritten on every bind, so it only holds the last note bound.
        current = data.get(position);
        String note = current.getText();
        holder.note.setText(note);
        String title_note = current.getTitle();
        holder.note_title.setText(title_note);
        String color = current.getColor();
        String date = current.getDate();
        holder.date.setText(date);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException otherwise, so every stored colour must be in a parseable form.
        holder.note_back.setBackgroundColor(Color.parseColor(color));


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class NoteHolder extends RecyclerView.ViewHolder {
        TextView note;
        TextView note_title;
        TextView date;
        ImageView delete_icon;
        ImageView edit_icon;
        LinearLayout note_back;


        public NoteHolder(View itemView) {
            super(itemView);
            note = (TextView) itemView.findViewById(R.id.note);
            note_back = (LinearLayout) itemView.findViewById(R.id.note_back);
            note_title = (TextView) itemView.findViewById(R.id.note_title);
            date = (TextView) itemView.findViewById(R.id.timestamp);
            delete_icon = (ImageView) itemView.findViewById(R.id.delete_icon);
            edit_icon = (ImageView) itemView.findViewById(R.id.edit_icon);
            edit_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so the edit screen opens the note
                    // currently at this row.
                    int position = getAdapterPosition();
                    String title = data.get(position).getTitle();
                    String remarks = data.get(position).getText();
                    String color = data.get(position).getColor();
                    String date = data.get(position).getDate();
                    String id = data.get(position).getId();
                    // The receiving activity must read these extras under the same keys. The
                    // "from" extra is always "adapter" when the screen is opened from here.
                    Intent intent = new Intent(context, AddNoteActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("color", color);
                    intent.putExtra("remarks", remarks);
                    intent.putExtra("date", date);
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
                    // The id is captured before removeItem moves later notes into this position.
                    String id = data.get(position).getId();
                    removeItem(position);
                    // A new database handle is opened before deleteNote and closed after it, once
                    // per delete.
                    AppDataBase base = new AppDataBase(context);
                    base.open();
                    base.deleteNote(id);
                    base.close();
                }
            });
        }

    }
}
