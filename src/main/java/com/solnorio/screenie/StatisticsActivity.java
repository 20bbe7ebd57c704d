/*
 * Shows statistics about the stored screen on and off items: the total in the toolbar title, a
 * count for each action, and the action, date and time of the first and last item. onResume loads
 * every item each time; if there are none it shows an animated placeholder and skips the rest, and
 * otherwise it hides the placeholder and fills each section through setUpAll. Colors come from the
 * user's screen-on and screen-off themes, and date and time text from the formats chosen in
 * settings.
 */
package com.solnorio.screenie;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnorio.screenie.analyticsHelpers.AnalyticsEventHelper;
import com.solnorio.screenie.deviceHelpers.AnimationHelper;
import com.solnorio.screenie.resources.SettingsConstants;
import com.solnorio.screenie.resources.ThemeResources;
import com.solnorio.screenie.sqlite.Item;
import com.solnorio.screenie.sqlite.ItemAdapter;
import com.solnorio.screenie.sqlite.SQLController;

import java.util.List;

import static android.content.Intent.ACTION_SCREEN_OFF;
import static android.content.Intent.ACTION_SCREEN_ON;

public class StatisticsActivity extends AppCompatActivity {

    /**
     * Created once in onCreate; every setUp method queries through it again instead of sharing one
     * loaded list.
     */
    private SQLController sqlController;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView so the layout is inflated with the user's
        // theme.
        setTheme(SettingsConstants.getAppTheme(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);

        // SQL Controller
        sqlController = new SQLController(this);

        // Defining the toolbar
        final Toolbar toolbar = (Toolbar) findViewById(R.id.statistics_toolbar);
        final ImageView toolbarDrawable = (ImageView) findViewById(R.id.statistics_toolbar_drawable);

        // Setting up click listener for toolbar drawable
        toolbarDrawable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(StatisticsActivity.class.getSimpleName(), "toolbarDrawable");
                final Handler handler = new Handler();
                // Waits for the fab animation duration, then calls super.onBackPressed directly,
                // so this path sends no back analytics event.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        StatisticsActivity.super.onBackPressed();
                    }
                }, getApplicationContext().getResources().getInteger(R.integer.fab_animation_duration));
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only a system back press reaches this line; the toolbar button skips this override.
        AnalyticsEventHelper.sendAnalyticsUXClickEvent(StatisticsActivity.class.getSimpleName(), "onBackPressed");
    }

    @Override
    protected void onResume() {
        final View dudeContainer = findViewById(R.id.statistics_dude);
        // The placeholder is made visible again on every resume and hidden only when items exist,
        // so it comes back if the items were deleted while the user was away from this screen.
        dudeContainer.setVisibility(View.VISIBLE);
        final ImageView dude = (ImageView) findViewById(R.id.dude);

        final List<Item> values = sqlController.getAllDatabaseItems(this);
        // The adapter is built only to read its item count.
        final ItemAdapter itemAdapter = new ItemAdapter(values);

        if (itemAdapter.getItemCount() > 0) {
            dudeContainer.setVisibility(View.GONE);
            // The section setters run only when at least one item is stored, because the first and
            // last item sections read fields from a stored item.
            setUpAll();
        } else {
            AnimationHelper.setUpTheDude(getApplicationContext(), dudeContainer, dude);
        }

        super.onResume();
    }

    private void setUpAll() {
        setUpToolbarCount();
        setUpScreenOffCount();
        setUpScreenOnCount();
        setUpFirstItem();
        setupLastItem();
    }

    private void setUpToolbarCount() {
        final TextView toolbarTitle = (TextView) findViewById(R.id.statistics_toolbar_title);
        // The total comes from a new query, separate from the list loaded in onResume.
        toolbarTitle.setText(Integer.toString(sqlController.getAllDatabaseItems(this).size()));
    }

    private void setUpScreenOnCount() {
        final ImageView screenOnDrawable = (ImageView) findViewById(R.id.statistics_screen_on_drawable);
        screenOnDrawable.setBackgroundColor(ThemeResources.getColor(this, SettingsConstants.getScreenOnTheme(this)));

        final TextView screenOnCount = (TextView) findViewById(R.id.statistics_screeen_on_count);
        // The count shown is the size of what getItemCount returns for the screen-on action;
        // screen-off below works the same way.
        screenOnCount.setText(Integer.toString(sqlController.getItemCount(ACTION_SCREEN_ON).size()));
    }

    private void setUpScreenOffCount() {
        final ImageView screenOffDrawable = (ImageView) findViewById(R.id.statistics_screen_off_drawable);
        screenOffDrawable.setBackgroundColor(ThemeResources.getColor(this, SettingsConstants.getScreenOffTheme(this)));

        final TextView screenOffCount = (TextView) findViewById(R.id.statistics_screeen_off_count);
        screenOffCount.setText(Integer.toString(sqlController.getItemCount(ACTION_SCREEN_OFF).size()));
    }

    private void setupLastItem() {
        final Item lastItem = sqlController.getLastItem(this);
        final int screenOnColor = SettingsConstants.getScreenOnTheme(this);
        final int screenOffColor = SettingsConstants.getScreenOffTheme(this);

        final View lastItemRuler = findViewById(R.id.statistics_last_ruler);
        final TextView lastItemAction = (TextView) findViewById(R.id.statistics_last_action);
        final TextView lastItemDate = (TextView) findViewById(R.id.statistics_last_date);
        final TextView lastItemTime = (TextView) findViewById(R.id.statistics_last_time);

        final ImageView lastItemActionDrawable = (ImageView) findViewById(R.id.statistics_last_action_drawable);
        final ImageView lastItemDateDrawable = (ImageView) findViewById(R.id.statistics_last_date_drawable);
        final ImageView lastItemTimeDrawable = (ImageView) findViewById(R.id.statistics_last_time_drawable);

        // If the action is null or matches neither constant, the raw action is shown and the ruler
        // and icons keep their layout colors.
        String lastItemActionString = lastItem.getAction();

        if (lastItemActionString != null) {
            // For example, a screen-off item shows the screen_off string, and its ruler and all
            // three icons take the screen-off theme color.
            if (lastItem.getAction().equals(ACTION_SCREEN_OFF)) {
                lastItemActionString = getResources().getString(R.string.screen_off);
                lastItemRuler.setBackgroundColor(ThemeResources.getColor(this, screenOffColor));
                lastItemActionDrawable.setColorFilter(ThemeResources.getColor(this, screenOffColor));
                lastItemDateDrawable.setColorFilter(ThemeResources.getColor(this, screenOffColor));
                lastItemTimeDrawable.setColorFilter(ThemeResources.getColor(this, screenOffColor));
            } else if (lastItem.getAction().equals(ACTION_SCREEN_ON)) {
                lastItemActionString = getResources().getString(R.string.screen_on);
                lastItemRuler.setBackgroundColor(ThemeResources.getColor(this, screenOnColor));
                lastItemActionDrawable.setColorFilter(ThemeResources.getColor(this, screenOnColor));
                lastItemDateDrawable.setColorFilter(ThemeResources.getColor(this, screenOnColor));
                lastItemTimeDrawable.setColorFilter(ThemeResources.getColor(this, screenOnColor));
            }
        }

        lastItemAction.setText(lastItemActionString);
        // The same timestamp is formatted twice, once with the date format and once with the time
        // format chosen in settings.
        lastItemDate.setText(SettingsConstants.getDateFormat(this).format(lastItem.getDate()));
        lastItemTime.setText(SettingsConstants.getTimeFormat(this).format(lastItem.getDate()));
    }

    private void setUpFirstItem() {
        final Item firstItem = sqlController.getFirstItem(this);
        final int screenOnColor = SettingsConstants.getScreenOnTheme(this);
        final int screenOffColor = SettingsConstants.getScreenOffTheme(this);

        final View firstItemRuler = findViewById(R.id.statistics_first_ruler);
        final TextView firstItemAction = (TextView) findViewById(R.id.statistics_first_action);
        final TextView firstItemDate = (TextView) findViewById(R.id.statistics_first_date);
        final TextView firstItemTime = (TextView) findViewById(R.id.statistics_first_time);

        final ImageView firstItemActionDrawable = (ImageView) findViewById(R.id.statistics_first_action_drawable);
        final ImageView firstItemDateDrawable = (ImageView) findViewById(R.id.statistics_first_date_drawable);
        final ImageView firstItemTimeDrawable = (ImageView) findViewById(R.id.statistics_first_time_drawable);

        // Same handling as the last item: a known action is replaced by its label and sets the
        // color, and any other value is shown as it is.
        String firstItemActionString = firstItem.getAction();

        if (firstItemActionString != null) {
            if (firstItem.getAction().equals(ACTION_SCREEN_OFF)) {
                firstItemActionString = getResources().getString(R.string.screen_off);
                firstItemRuler.setBackgroundColor(ThemeResources.getColor(this, screenOffColor));
                firstItemActionDrawable.setColorFilter(ThemeResources.getColor(this, screenOffColor));
                firstItemDateDrawable.setColorFilter(ThemeResources.getColor(this, screenOffColor));
                firstItemTimeDrawable.setColorFilter(ThemeResources.getColor(this, screenOffColor));
            } else if (firstItem.getAction().equals(ACTION_SCREEN_ON)) {
                firstItemActionString = getResources().getString(R.string.screen_on);
                firstItemRuler.setBackgroundColor(ThemeResources.getColor(this, screenOnColor));
                firstItemActionDrawable.setColorFilter(ThemeResources.getColor(this, screenOnColor));
                firstItemDateDrawable.setColorFilter(ThemeResources.getColor(this, screenOnColor));
                firstItemTimeDrawable.setColorFilter(ThemeResources.getColor(this, screenOnColor));
            }
        }

        firstItemAction.setText(firstItemActionString);
        // As for the last item, the date and time rows come from one timestamp formatted with the
        // formats chosen in settings.
        firstItemDate.setText(SettingsConstants.getDateFormat(this).format(firstItem.getDate()));
        firstItemTime.setText(SettingsConstants.getTimeFormat(this).format(firstItem.getDate()));
    }
}
