/*
 * Connects ReminderFragment's @BindView fields to their views by id, and later disconnects them.
 * The constructor looks up each of the seven views in source and casts it to the field's type,
 * failing if a view is missing or of the wrong type. unbind sets the same seven fields to null and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package com.ixtavio.agenda2021gratis.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.secuso.privacyfriendlytodolist.R;

public class ReminderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeated call.
   */
  private ReminderFragment target;

  public ReminderFragment_ViewBinding(ReminderFragment target, View source) {
    this.target = target;

    target.addNewReminder = Utils.findRequiredViewAsType(source, R.id.add_new_reminder, "field 'addNewReminder'", FloatingActionButton.class);
    target.emptyShelterImage = Utils.findRequiredViewAsType(source, R.id.empty_shelter_image, "field 'emptyShelterImage'", ImageView.class);
    target.emptyTitleText = Utils.findRequiredViewAsType(source, R.id.empty_title_text, "field 'emptyTitleText'", TextView.class);
    target.emptySubtitleText = Utils.findRequiredViewAsType(source, R.id.empty_subtitle_text, "field 'emptySubtitleText'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    target.reminderRecycler = Utils.findRequiredViewAsType(source, R.id.reminder_recycler, "field 'reminderRecycler'", RecyclerView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReminderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even a partly finished unbind counts as done.
    this.target = null;

    target.addNewReminder = null;
    target.emptyShelterImage = null;
    target.emptyTitleText = null;
    target.emptySubtitleText = null;
    target.emptyView = null;
    target.reminderRecycler = null;
    target.coordinatorLayout = null;
  }
}
