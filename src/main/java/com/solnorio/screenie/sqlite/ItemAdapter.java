package com.solnorio.screenie.sqlite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnorio.screenie.R;
import com.solnorio.screenie.deviceHelpers.AnimationHelper;
import com.solnorio.screenie.resources.SettingsConstants;
import com.solnorio.screenie.resources.ThemeResources;

import java.util.List;

/**
 * Custom implementation of adapter instance of {@link RecyclerView}
 *
 * <ul>
 * <li>onCreateViewHolder: use a layout item_card_view
 * <li>onBindViewHolder: use the 'set on click listener' of the holder view
 * <li>getItemCount: get the number of items
 * </ul>
 * <p>
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    private final String TAG = ItemAdapter.class.getSimpleName();
    private List<Item> itemList;
    private Context context;
    private ItemOpenClickListener itemOpenClickListener;

    /**
     * Interface for callback after clicks on RecyclerView items
     */
    public interface ItemOpenClickListener {
        /**
         * Interface that holds method for callback methods after clicks on RecyclerView items
         *
         * @param view         The {@link View} that was clicked
         * @param itemViewHolder The {@link ItemViewHolder} that was created
         * @param item         The {@link Item} that was clicked
         */
        void handleItemOpenClick(View view, ItemViewHolder itemViewHolder, Item item);
    }

    /**
     * Default constructor for {@link ItemAdapter}
     *
     * @param itemList {@link List} of {@link Item}
     */
    public ItemAdapter(List<Item> itemList) {
        // The caller's list is stored as-is, so addItem and the remove methods also change that
        // list.
        this.itemList = itemList;
    }

    /**
     * Constructor for {@link ItemAdapter}, this also sets the itemOpenClickListener using
     * an instance of the interface {@link ItemOpenClickListener}
     *
     * @param itemList {@link List} of {@link Item}
     * @param listener The clickListener {@link ItemOpenClickListener} to use after clicks on RecyclerView items
     */
    public ItemAdapter(List<Item> itemList, ItemOpenClickListener listener) {
        this.itemList = itemList;

        itemOpenClickListener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Log.d(TAG, "onCreateViewHolder");

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_view, parent, false);

        // The holder constructor reads this field for its visibility preferences, so it must be
        // assigned before the holder is built on the next line. Every later bind, dialog and
        // animation uses this same context.
        context = parent.getContext();

        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, int position) {

        Log.d(TAG, "onBindViewHolder" + "\nPosition: " + position);

        final Item item = itemList.get(position);

        // Both themes are read on every bind, so a theme change appears on rows as they are
        // rebound.
        final int screenOnTheme = SettingsConstants.getScreenOnTheme(context);
        final int screenOffTheme = SettingsConstants.getScreenOffTheme(context);

        itemViewHolder.itemIdTV.setText(Long.toString(item.getId()));

        // parseBoolean is true only for "true" in any letter case. A null or any other string
        // counts as not charging.
        boolean batteryCharging = Boolean.parseBoolean(item.getBatteryCharging());
        int batteryPercentage = item.getBatteryPercentage();
        String batteryChargingMode = item.getBatteryChargingMode();
        //Checking the item battery percentage
        if (batteryCharging) {
            //20
            if (batteryPercentage > 0 && batteryPercentage <= 20) {
                // Each bucket includes its upper bound, so for example 25% while charging shows
                // the 30 icon. A percentage of 0 or below, or above 100, matches no branch and
                // leaves the image set by the previous bind.
                itemViewHolder.itemBatteryDrawable.setImageResource(R.drawable.ic_battery_charging_20_white_24dp);
            }
            //30
            else if (batteryPercentage > 20 && batteryPercentage <= 30) {
                itemViewHolder.itemBatteryDrawable.setImageResource(R.drawable.ic_battery_charging_30_white_24dp);
            }
            //50
            else if (batteryPercentage > 30 && batteryPercentage <= 50) {
                itemViewHolder.itemBatteryDrawable.setImageResource(R.drawable.ic_battery_charging_50_white_24dp);
            }
            //60
            else if (batteryPercentage > 50 && batteryPercentage <= 60) {
                itemViewHolder.itemBatteryDrawable.setImageResource(R.drawable.ic_battery_charging_60_white_24dp);
            }
            //80
            else if (batteryPercentage > 60 && batteryPercentage <= 80) {
                itemViewHolder.itemBatteryDrawable.setImageResource(R.drawable.ic_battery_charging_80_white_24dp);
            }
            //90
            else if (batteryPercentage > 80 && batteryPercentage <= 99) {
                // This bucket stops at 99, so only exactly 100 gets the full icon.
                itemViewHolder.itemBatteryDrawable.setImageResource(R.drawable.ic_battery_charging_90_white_24dp);
            }
            //100
            else if (batteryPercentage == 100) {
                itemViewHolder.itemBatteryDrawable.setImageResource(R.drawable.ic_battery_charging_full_white_24dp);
            }
        } else {
            //20
            if (batteryPercentage > 0 && batteryPercentage <= 20) {
                itemViewHolder.itemBatteryDrawable.setImageResource(R.drawable.ic_battery_20_white_24dp);
            }
            //30
            else if (batteryPercentage > 20 && batteryPercentage <= 30) {
                itemViewHolder.itemBatteryDrawable.setImageResource(R.drawable.ic_battery_30_white_24dp);
            }
            //50
            else if (batteryPercentage > 30 && batteryPercentage <= 50) {
                itemViewHolder.itemBatteryDrawable.setImageResource(R.drawable.ic_battery_50_white_24dp);
            }
            //60
            else if (batteryPercentage > 50 && batteryPercentage <= 60) {
                itemViewHolder.itemBatteryDrawable.setImageResource(R.drawable.ic_battery_60_white_24dp);
            }
            //80
            else if (batteryPercentage > 60 && batteryPercentage <= 80) {
                itemViewHolder.itemBatteryDrawable.setImageResource(R.drawable.ic_battery_80_white_24dp);
            }
            //90
            else if (batteryPercentage > 80 && batteryPercentage <= 99) {
                itemViewHolder.itemBatteryDrawable.setImageResource(R.drawable.ic_battery_90_white_24dp);
            }
            //100
            else if (batteryPercentage == 100) {
                // The not-charging buckets use the same bounds as the charging ones above.
                itemViewHolder.itemBatteryDrawable.setImageResource(R.drawable.ic_battery_full_white_24dp);
            }
        }

        // An action that is neither screen on nor screen off matches no branch. The text, icon and
        // colors then keep whatever the holder last showed.
        if (item.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            itemViewHolder.itemActionTV.setText(R.string.screen_on);
            itemViewHolder.itemDrawable.setImageResource(R.drawable.ic_screen_on_white_48dp);

            // The theme preference values are turned into colors through ThemeResources. The same
            // color tints the header background and every row icon.
            itemViewHolder.itemDrawableContainer.setBackgroundColor(ThemeResources.getColor(context, screenOnTheme));

            itemViewHolder.itemActionDrawable.setColorFilter(ThemeResources.getColor(context, screenOnTheme));
            itemViewHolder.itemDateDrawable.setColorFilter(ThemeResources.getColor(context, screenOnTheme));
            itemViewHolder.itemTimeDrawable.setColorFilter(ThemeResources.getColor(context, screenOnTheme));
            itemViewHolder.itemBatteryDrawable.setColorFilter(ThemeResources.getColor(context, screenOnTheme));
            itemViewHolder.itemUpTimeMillisDrawable.setColorFilter(ThemeResources.getColor(context, screenOnTheme));
            itemViewHolder.itemElapsedRealTimeDrawable.setColorFilter(ThemeResources.getColor(context, screenOnTheme));
        } else if (item.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            itemViewHolder.itemActionTV.setText(R.string.screen_off);
            itemViewHolder.itemDrawable.setImageResource(R.drawable.ic_screen_off_white_48dp);

            itemViewHolder.itemDrawableContainer.setBackgroundColor(ThemeResources.getColor(context, screenOffTheme));

            itemViewHolder.itemActionDrawable.setColorFilter(ThemeResources.getColor(context, screenOffTheme));
            itemViewHolder.itemDateDrawable.setColorFilter(ThemeResources.getColor(context, screenOffTheme));
            itemViewHolder.itemTimeDrawable.setColorFilter(ThemeResources.getColor(context, screenOffTheme));
            itemViewHolder.itemBatteryDrawable.setColorFilter(ThemeResources.getColor(context, screenOffTheme));
            itemViewHolder.itemUpTimeMillisDrawable.setColorFilter(ThemeResources.getColor(context, screenOffTheme));
            itemViewHolder.itemElapsedRealTimeDrawable.setColorFilter(ThemeResources.getColor(context, screenOffTheme));
        }

        // For example, 45 becomes "45% " followed by the charging mode string. Only the icon above
        // depends on the charging flag.
        itemViewHolder.itemBatteryTv.setText(Integer.toString(batteryPercentage) + "% " + batteryChargingMode);

        // Date and time come from the same stored date, formatted with the date and time formats
        // from the settings.
        itemViewHolder.itemDateTv.setText(SettingsConstants.getDateFormat(context).format(item.getDate()));
        itemViewHolder.itemTimeTv.setText(SettingsConstants.getTimeFormat(context).format(item.getDate()));

        itemViewHolder.itemUpTimeMillisTv.setText(item.getUpTimeMillis());
        itemViewHolder.itemElapsedRealTimeTv.setText(item.getElapsedRealTime());

        // Hiding the mask here keeps a recycled holder from showing the open/delete buttons left
        // over from another item.
        itemViewHolder.itemMaskContainer.setVisibility(View.GONE);
        itemViewHolder.itemMaskOpen.setVisibility(View.GONE);
        itemViewHolder.itemMaskDelete.setVisibility(View.GONE);

        //Set the on click listener

        itemViewHolder.setOnClickListener(new View.OnClickListener() {
            // The expanded/collapsed state lives in this listener, and a new listener is attached
            // on every bind. It therefore always starts false, which matches the mask hidden just
            // above.
            boolean itemClicked = false;

            @Override
            public void onClick(View v) {
                itemClicked = !itemClicked;
                handleItemClick(item, itemViewHolder, itemClicked);
            }
        });

        itemViewHolder.itemMaskDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDeleteClick(v, item);
            }
        });

        itemViewHolder.itemMaskOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifying a change makes the row rebind, which hides the mask and resets the
                // toggle before the open callback runs.
                refreshItem(item, itemViewHolder.getPosition());
                // Only the two-argument constructor sets this listener. With the one-argument
                // constructor it stays null here.
                itemOpenClickListener.handleItemOpenClick(v, itemViewHolder, item);
            }
        });
    }

    /**
     * Handle the item click
     *
     * @param item            The {@link Item} that was clicked
     * @param itemViewHolder The {@link ItemViewHolder} that was clicked
     * @param itemClicked     {@code TRUE} or {@code FALSE} for the current clicked item
     */
    private void handleItemClick(Item item, ItemViewHolder itemViewHolder, boolean itemClicked) {
        Log.d(TAG, "handleItemClick" + "\nItem id: " + item.getId());

        if (itemClicked) {
            hightLightItem(itemViewHolder, item);
        } else {
            resetItem(itemViewHolder, item);
        }
    }

    /**
     * Reset the item mask views
     *
     * @param itemViewHolder The {@link ItemViewHolder} that was clicked
     * @param item            The {@link Item} that was clicked
     */
    private void resetItem(final ItemViewHolder itemViewHolder, Item item) {

        Log.d(TAG, "resetItem" + "\nItem id: " + item.getId() + "\nitemViewHolder position: " + itemViewHolder.getPosition());

        AnimationHelper.exitFabAnimation(context, itemViewHolder.itemMaskDelete, context.getResources().getInteger(R.integer.fab_animation_duration_long));
        AnimationHelper.exitFabAnimation(context, itemViewHolder.itemMaskOpen, context.getResources().getInteger(R.integer.fab_animation_duration_long));

        // The Handler is tied to the looper of the thread making the call. Click callbacks arrive
        // on the UI thread, so the visibility change runs there too.
        Handler delayHandler = new Handler();
        // Hiding the container waits the same duration as the exit animations, so the buttons
        // finish animating out before their parent disappears.
        delayHandler.postDelayed(new Runnable() {
            public void run() {
                itemViewHolder.itemMaskContainer.setVisibility(View.GONE);
            }
        }, context.getResources().getInteger(R.integer.fab_animation_duration_long));
    }

    /**
     * Highlight the item mask views
     *
     * @param itemViewHolder The {@link ItemViewHolder} that was clicked
     * @param item            The {@link Item} that was clicked
     */
    private void hightLightItem(final ItemViewHolder itemViewHolder, Item item) {

        Log.d(TAG, "hightLightItem" + "\nItem id: " + item.getId() + "\nitemViewHolder position: " + itemViewHolder.getPosition());

        // The container must be visible before the buttons animate in, otherwise the enter
        // animation plays inside a hidden parent.
        itemViewHolder.itemMaskContainer.setVisibility(View.VISIBLE);

        //Animate the delete/open buttons in
        AnimationHelper.enterFabAnimation(context, itemViewHolder.itemMaskDelete, context.getResources().getInteger(R.integer.fab_animation_duration_long));
        AnimationHelper.enterFabAnimation(context, itemViewHolder.itemMaskOpen, context.getResources().getInteger(R.integer.fab_animation_duration_long));
    }

    /**
     * Handle the delete click, showing a {@link android.app.Dialog} to confirm the deletion
     * when delete confirmation is enabled
     *
     * @param view The {@link View} that was clicked
     * @param item The {@link Item} that was clicked
     */
    private void handleDeleteClick(View view, final Item item) {
        Log.d(TAG, "handleDeleteClick");

        // Confirmation is optional. When it is off, the item is removed at once with no dialog.
        if (SettingsConstants.getDeleteConfirmation(context)) {
            // This stays empty for an action that is neither screen on nor screen off, so the
            // first message line is blank.
            String screenOnOffMode = "";
            //Check the item status
            if (item.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                screenOnOffMode = context.getResources().getString(R.string.screen_off);
            } else if (item.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                screenOnOffMode = context.getResources().getString(R.string.screen_on);
            }

            String messageItem = context.getResources().getString(R.string.unique_id);
            long idItem = item.getId();
            String dateItem = SettingsConstants.getDateFormat(context).format(item.getDate());
            String timeItem = SettingsConstants.getTimeFormat(context).format(item.getDate());

            //Prepare the dialog
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

            alertDialogBuilder.setTitle(context.getResources().getString(R.string.delete_item));

            // The dialog has only a positive button. Since it is cancelable, back or an outside
            // tap closes it without deleting.
            alertDialogBuilder.setMessage(screenOnOffMode + "\n" + messageItem + " : " + idItem + "\n" + dateItem + "\n" + timeItem)
                    .setCancelable(true)
                    .setPositiveButton(context.getResources().getString(R.string.proceed), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Removal removes the database row as well as the list entry, and
                            // happens only after the user confirms.
                            removeItem(item);
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } else if (!SettingsConstants.getDeleteConfirmation(context)) {
            removeItem(item);
        }


    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Insert an item in a position of the {@link List} of recycler list
     *
     * @param item     The {@link Item} to add
     * @param position The position in the {@link List} of recycler view
     */
    public void addItem(Item item, int position) {
        Log.d(TAG, "addItem" + "\nItem id: " + item.getId() + "\nPosition: " + position);
        itemList.add(position, item);
        // The list is changed first so that getItemCount reflects the insertion when RecyclerView
        // handles the notification.
        notifyItemInserted(position);
    }

    /**
     * Refresh the item passed
     *
     * @param item     The {@link Item} to refresh
     * @param position The position in the {@link List} of recycler view
     */
    public void refreshItem(Item item, int position) {
        Log.d(TAG, "refreshItem" + "\nItem id: " + item.getId() + "\nPosition: " + position);
        notifyItemChanged(position);
    }

    /**
     * Remove the item passed
     *
     * @param item The {@link Item} to remove
     */
    public void removeItem(Item item) {
        Log.d(TAG, "removeItem" + "\nItem id: " + item.getId());
        // The position is looked up before anything is removed, because the list removal and the
        // notification both need the index. An item already removed, as when two confirmations
        // for it are both accepted, is not in the list and has nothing left to remove.
        int position = itemList.indexOf(item);
        if (position == -1) {
            return;
        }

        SQLController database = new SQLController(context);
        // The row is deleted from the database first, then from the in-memory list.
        database.deleteDatabaseItem(item.getId());

        itemList.remove(position);
        // The list is changed before the notification, so the item count the RecyclerView reads
        // already matches.
        notifyItemRemoved(position);
    }

    /**
     * Remove the item passed in the arguments position
     *
     * @param position The position in the {@link List} of recycler view
     */
    public void removeItemPosition(int position) {
        Log.d(TAG, "removeItemPosition" + "\nPosition: " + position);
        // Only the in-memory list changes here. The database row is left in place, unlike in
        // removeItem.
        itemList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Class for handling the view holder of {@link ItemAdapter}
     *
     * <ul>
     * <li>setOnClickListener: set a new OnClickListener on a view
     * </ul>
     * <p>
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemMainContainer;
        RelativeLayout itemDrawableContainer;

        public TextView itemIdTV;
        public TextView itemActionTV;
        public ImageView itemDrawable;

        public ImageView itemIdDrawable;
        public ImageView itemActionDrawable;
        public ImageView itemDateDrawable;
        public ImageView itemTimeDrawable;
        public ImageView itemBatteryDrawable;

        public TextView itemDateTv;
        public TextView itemUpTimeMillisTv;
        public ImageView itemUpTimeMillisDrawable;
        public TextView itemElapsedRealTimeTv;
        public ImageView itemElapsedRealTimeDrawable;
        public TextView itemTimeTv;
        public TextView itemBatteryTv;

        //Containers
        LinearLayout itemMaskContainer;

        //Buttons
        ImageButton itemMaskOpen;
        ImageButton itemMaskDelete;


        /**
         * Constructor for {@link ItemViewHolder}
         *
         * @param itemView The {@link View} that is passed to initialize the {@link ItemViewHolder}
         */
        public ItemViewHolder(View itemView) {
            super(itemView);

            //Containers
            itemMainContainer = (RelativeLayout) itemView.findViewById(R.id.item_card_view_main_container);
            itemDrawableContainer = (RelativeLayout) itemView.findViewById(R.id.item_card_view_drawable_container);
            //TextView
            itemIdTV = (TextView) itemView.findViewById(R.id.item_card_view_id);
            itemActionTV = (TextView) itemView.findViewById(R.id.item_card_view_action);
            //ImageView
            itemDrawable = (ImageView) itemView.findViewById(R.id.item_card_view_drawable);

            //ImageView
            itemIdDrawable = (ImageView) itemView.findViewById(R.id.item_card_view_id_drawable);
            itemActionDrawable = (ImageView) itemView.findViewById(R.id.item_card_view_action_drawable);
            itemDateDrawable = (ImageView) itemView.findViewById(R.id.item_card_view_date_drawable);
            itemTimeDrawable = (ImageView) itemView.findViewById(R.id.item_card_view_time_drawable);
            itemBatteryDrawable = (ImageView) itemView.findViewById(R.id.item_card_view_battery_drawable);

            //TextView
            itemDateTv = (TextView) itemView.findViewById(R.id.item_card_view_date);
            itemUpTimeMillisTv = (TextView) itemView.findViewById(R.id.item_card_view_up_time_millis);
            //ImageView
            itemUpTimeMillisDrawable = (ImageView) itemView.findViewById(R.id.item_card_view_up_time_millis_drawable);
            //TextView
            itemElapsedRealTimeTv = (TextView) itemView.findViewById(R.id.item_card_view_elapsed_real_time);
            //ImageView
            itemElapsedRealTimeDrawable = (ImageView) itemView.findViewById(R.id.item_card_view_elapsed_real_time_drawable);
            //TextView
            itemTimeTv = (TextView) itemView.findViewById(R.id.item_card_view_time);
            itemBatteryTv = (TextView) itemView.findViewById(R.id.item_card_view_battery);

            //LinearLayout
            itemMaskContainer = (LinearLayout) itemView.findViewById(R.id.item_card_view_mask_container);

            //ImageButton
            itemMaskOpen = (ImageButton) itemView.findViewById(R.id.item_card_view_mask_open);
            // Visibility preferences are applied only here, when a holder is created. A holder
            // that is recycled keeps the settings it was created with until new holders are
            // inflated.
            itemMaskDelete = (ImageButton) itemView.findViewById(R.id.item_card_view_mask_delete);

            //Get preferences to show/hide elements
            itemUpTimeMillisDrawable.setVisibility(SettingsConstants.getCardViewShowUptime(context) ? View.VISIBLE : View.GONE);
            itemUpTimeMillisTv.setVisibility(SettingsConstants.getCardViewShowUptime(context) ? View.VISIBLE : View.GONE);

            itemElapsedRealTimeDrawable.setVisibility(SettingsConstants.getCardViewShowElapsedRealTime(context) ? View.VISIBLE : View.GONE);
            itemElapsedRealTimeTv.setVisibility(SettingsConstants.getCardViewShowElapsedRealTime(context) ? View.VISIBLE : View.GONE);

            itemBatteryDrawable.setVisibility(SettingsConstants.getCardViewShowBattery(context) ? View.VISIBLE : View.GONE);
            itemBatteryTv.setVisibility(SettingsConstants.getCardViewShowBattery(context) ? View.VISIBLE : View.GONE);

        }

        /**
         * Passes the {@link View.OnClickListener} to the {@link ItemViewHolder#itemMainContainer}
         *
         * @param listener The {@link View.OnClickListener} to pass
         */
        public void setOnClickListener(View.OnClickListener listener) {
            // Clicks are taken on the main container, not on the whole item view, so the mask
            // buttons receive their own clicks.
            itemMainContainer.setOnClickListener(listener);
        }
    }
}
