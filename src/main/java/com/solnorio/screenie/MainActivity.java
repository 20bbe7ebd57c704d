/*
 * Shows the items stored through SQLController in a RecyclerView, switches that list between a
 * two-column grid and a single column, and opens a detail screen for a tapped item with shared
 * element transitions. A plus button reveals three secondary buttons that slide out from behind
 * it, and each of those opens its own activity. The fabPlusExpanded flag and the three offsets,
 * measured once before the first draw, tie toggleFabPlus, expandFab and collapseFab together.
 * Pull-to-refresh and list dragging hide the toolbar and the button container and later bring them
 * back; the refresh also reloads the list from the database. On resume, stop and destroy, the two
 * screen services are started or stopped to match the saved settings, and on resume an empty-list
 * figure is shown when the adapter holds no items.
 */
package com.solnorio.screenie;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.solnorio.screenie.analyticsHelpers.AnalyticsEventHelper;
import com.solnorio.screenie.deviceHelpers.AnimationHelper;
import com.solnorio.screenie.resources.SettingsConstants;
import com.solnorio.screenie.services.ScreenOffService;
import com.solnorio.screenie.services.ScreenOnService;
import com.solnorio.screenie.sqlite.Item;
import com.solnorio.screenie.sqlite.ItemAdapter;
import com.solnorio.screenie.sqlite.SQLController;

import java.util.List;

/**
 * Acts as the adapter's open-click listener: ItemAdapter receives this activity in its
 * constructor, and handleItemOpenClick is the callback it implements. Most view fields are looked
 * up once in onCreate and hold values only from then on.
 */
public class MainActivity extends AppCompatActivity implements ItemAdapter.ItemOpenClickListener {

    /**
     * Property name handed to ObjectAnimator, which animates it through the view's
     * setTranslationY; both the expand and the collapse animators use it.
     */
    private static final String TRANSLATION_Y = "translationY";
    /**
     * Log tag for every Log.d call in this class, the plain class name.
     */
    private String TAG = MainActivity.class.getSimpleName();
    /**
     * Created in onCreate on the main thread, so the delayed runnables it posts (the end of a
     * refresh, the settings launch) run on that thread and may touch views.
     */
    private Handler handler;
    /**
     * True while the three secondary buttons are shown. Only toggleFabPlus flips it, and back
     * press and onResume check it so they can collapse the group first.
     */
    private boolean fabPlusExpanded = false;
    private ImageButton fabPlus;
    /**
     * Covers the screen while the buttons are expanded. expandFab makes it visible with a click
     * listener that collapses the group, and collapseFab hides it.
     */
    View opaqueMask;
    private View fabServices;
    private View fabColors;
    private View fabStatistics;
    /**
     * Vertical distance from each secondary button down to the plus button, measured once in the
     * pre-draw listener. A translationY of this value puts the button on top of the plus button,
     * and 0 puts it at its laid-out place.
     */
    private float offsetFabServices;
    private float offsetFabColors;
    /**
     * Offset for fabStatistics; it is measured and used only with that view.
     */
    private float offsetFabInfo;
    /**
     * Parent of all the buttons. AnimationHelper scales it out and in as one unit during scroll
     * and refresh, with the pivot set near its lower right corner.
     */
    private ViewGroup fabContainer;

    /**
     * Slid up by its own height to hide it, and back to translation 0 to show it.
     */
    Toolbar toolbar;
    ImageView toolbarViewMode;
    ImageView toolbarSettings;

    // Database
    SQLController sqlController;
    /**
     * Rows loaded from the database. updateRecyclerView replaces this list, rather than changing
     * it in place, together with itemAdapter.
     */
    List<Item> values;
    ItemAdapter itemAdapter;

    // UI references.
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * switchViewMode replaces its layout manager; the adapter stays the same across switches.
     */
    RecyclerView recyclerView;
    /**
     * When false the list shows as a two-column grid, and when true as a single column; see
     * switchViewMode for how onCreate ends on the grid.
     */
    private boolean viewModeGrid;

    /**
     * Builds the whole screen in one pass: theme, task description, view lookups, listeners, the
     * initial list and the button offsets. The theme is set before super.onCreate and
     * setContentView so that the inflated layout and the colorPrimary lookup below both use the
     * chosen theme.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set theme based on user selection
        setTheme(SettingsConstants.getAppTheme(this));

        // Call super
        super.onCreate(savedInstanceState);

        // Set content view
        setContentView(R.layout.activity_main);

        // Task Description
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, a color attribute resolves to its final value, so typedValue.data
        // holds the packed color int used for the recents entry.
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int color = typedValue.data;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_phone_android_white_48dp);
        // The recents entry shows the upper-cased app name, the phone icon and the theme's primary
        // color.
        ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(getResources().getString(R.string.app_name).toUpperCase(), bitmap, color);
        setTaskDescription(taskDescription);
        // The bitmap is recycled straight after it is handed to setTaskDescription; nothing else
        // in this class reads it.
        bitmap.recycle();

        // Initialize database controller
        sqlController = new SQLController(this);

        // Initialize handler
        handler = new Handler();

        // Toolbar
        toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        toolbarViewMode = (ImageView) findViewById(R.id.main_toolbar_view_mode);
        toolbarSettings = (ImageView) findViewById(R.id.main_toolbar_settings);

        // SwipeRefreshLayout
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.main_swipe_refresh);

        // Set the opaque mask for FAB dialog
        opaqueMask = findViewById(R.id.main_opaque_mask);

        // RecyclerView
        recyclerView = (RecyclerView) findViewById(R.id.main_recycler_view);

        // Configure SwipeRefreshLayout
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_primary_light), getResources().getColor(R.color.color_primary), getResources().getColor(R.color.color_primary_dark));
        // A pull hides the buttons and the toolbar, keeps the spinner running for a fixed 750 ms,
        // then restores them and reloads the list from the database.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each UX event is tagged with the class name and a label naming what triggered
                // it.
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(MainActivity.class.getSimpleName(), "swipe refresh");
                animateExitFabServicesSettings();
                hideToolbar();
                swipeRefreshLayout.setRefreshing(true);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Order inside the runnable: the spinner goes off, the buttons and toolbar
                        // come back, then the reload runs, which also updates the empty-list
                        // figure.
                        swipeRefreshLayout.setRefreshing(false);
                        animateEnterFabServicesSettings();
                        showToolbar();
                        updateRecyclerView();
                    }
                }, 750);
            }
        });

        // Hide toolbar and FABs while dragging, show them again when idle
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Only delegates to the default; all showing and hiding happens on scroll state
            // changes, not on each scrolled pixel.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Sends an analytics event on every scroll state change, including idle and
                // settling, not only on user clicks.
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(MainActivity.class.getSimpleName(), "onScrollStateChanged");
                // Settling, the fling after a drag is released, matches neither case, so the
                // toolbar and buttons stay hidden until the list comes to rest.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        animateEnterFabServicesSettings();
                        showToolbar();
                        break;

                    // Hides the toolbar and buttons at the start of a finger drag; idle shows them
                    // again.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        animateExitFabServicesSettings();
                        hideToolbar();
                        break;
                }

                Log.d(TAG, "onScrollStateChanged" + "\nState: " + newState);
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Toolbar settings
        toolbarSettings.setOnClickListener(new View.OnClickListener() {
            // Opens SettingsActivity with the settings icon as the shared element, after waiting
            // fab_animation_duration milliseconds, the same duration the button container
            // animations use.
            @Override
            public void onClick(View view) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(MainActivity.class.getSimpleName(), "toolbarSettings");
                // The options are built at click time but used inside the delayed runnable; both
                // locals are final so that the anonymous Runnable may capture them.
                final ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(MainActivity.this, toolbarSettings, getResources().getString(R.string.transition_view_settings));
                final Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(intent, activityOptionsCompat.toBundle());
                    }
                }, getApplicationContext().getResources().getInteger(R.integer.fab_animation_duration));
            }
        });

        // Toolbar view mode
        toolbarViewMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(MainActivity.class.getSimpleName(), "toolbarViewMode");
                // Each tap flips the list between grid and single column.
                switchViewMode();
            }
        });

        // Get all Items from the database
        values = sqlController.getAllDatabaseItems(this);

        // Set adapter
        itemAdapter = new ItemAdapter(values, this);

        // Set item animator
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Set the adapter to the recyclerView
        recyclerView.setAdapter(itemAdapter);

        // Set View Mode Grid
        setViewModeGrid(true);

        // Manually switch view mode
        switchViewMode();

        // Floating Action Button - Main
        fabContainer = (ViewGroup) findViewById(R.id.fab_container);
        // fabPlus toggles the expanded state; the three views below are the secondary buttons it
        // reveals, and each one starts its own activity.
        fabPlus = (ImageButton) findViewById(R.id.main_fab_plus);
        fabServices = findViewById(R.id.fab_services_settings);
        fabColors = findViewById(R.id.fab_services_colors);
        fabStatistics = findViewById(R.id.fab_services_statistics);

        // FAB
        fabPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(MainActivity.class.getSimpleName(), "fabPlus");
                // All toggling goes through toggleFabPlus, so fabPlusExpanded stays in step with
                // what is on screen.
                toggleFabPlus();
            }
        });

        // Get the offset of the fab views
        fabContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            // Runs just before the first draw after layout, when getY holds laid-out positions.
            // Each offset is fabPlus.getY() minus the button's getY(): a plus button at y 900 and
            // a button at y 700 give 200, and a translation of 200 moves that button down onto the
            // plus button.
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first. After this, getY would include the
                // translations set below and skew any later measurement.
                fabContainer.getViewTreeObserver().removeOnPreDrawListener(this);

                // Services
                offsetFabServices = (fabPlus.getY() - fabServices.getY());
                // The buttons start translated onto the plus button, which is their collapsed
                // state; fabPlusExpanded starts false to match.
                fabServices.setTranslationY(offsetFabServices);

                // Colors
                offsetFabColors = (fabPlus.getY() - fabColors.getY());
                fabColors.setTranslationY(offsetFabColors);

                // Info
                offsetFabInfo = (fabPlus.getY() - fabStatistics.getY());
                fabStatistics.setTranslationY(offsetFabInfo);

                // Returning true lets this frame draw, with the buttons already moved.
                return true;
            }

        });

        // Services
        fabServices.setOnClickListener(new View.OnClickListener() {
            // Each secondary button opens its activity with itself as the shared element; the
            // target layout must give its view the same transition name resource for the shared
            // transition to match.
            @Override
            public void onClick(View view) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(MainActivity.class.getSimpleName(), "fabServices");
                Intent intent;
                ActivityOptionsCompat activityOptionsCompat;
                activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(MainActivity.this, fabServices, getResources().getString(R.string.transition_fab_service_settings));
                intent = new Intent(MainActivity.this, ServiceSettingsActivity.class);
                startActivity(intent, activityOptionsCompat.toBundle());
            }
        });

        // Colors
        fabColors.setOnClickListener(new View.OnClickListener() {
            // Same pattern as fabServices, with ServiceColorActivity and its own transition name.
            @Override
            public void onClick(View view) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(MainActivity.class.getSimpleName(), "fabColors");
                Intent intent;
                ActivityOptionsCompat activityOptionsCompat;
                activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(MainActivity.this, fabColors, getResources().getString(R.string.transition_fab_service_colors));
                intent = new Intent(MainActivity.this, ServiceColorActivity.class);
                startActivity(intent, activityOptionsCompat.toBundle());
            }
        });

        // Statistics
        fabStatistics.setOnClickListener(new View.OnClickListener() {
            // Same pattern again, with StatisticsActivity and its own transition name.
            @Override
            public void onClick(View view) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(MainActivity.class.getSimpleName(), "fabStatistics");
                Intent intent;
                ActivityOptionsCompat activityOptionsCompat;
                activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(MainActivity.this, fabStatistics, getResources().getString(R.string.transition_fab_service_statistics));
                intent = new Intent(MainActivity.this, StatisticsActivity.class);
                startActivity(intent, activityOptionsCompat.toBundle());
            }
        });


    }

    /**
     * The two services are reconciled with the saved settings on stop, as well as on resume and
     * destroy, so each of these lifecycle steps starts or stops them to match.
     */
    @Override
    protected void onStop() {
        Log.d(TAG, "onStop");
        checkServices();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        AnalyticsEventHelper.sendAnalyticsUXClickEvent(MainActivity.class.getSimpleName(), "onBackPressed");
        // Back first collapses the expanded buttons. Only a back press made while they are
        // collapsed reaches the default and leaves the screen.
        if (fabPlusExpanded) {
            toggleFabPlus();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy");
        checkServices();
        super.onDestroy();
    }

    /**
     * On return, an expanded button group is collapsed, the empty-list figure is refreshed and the
     * services are reconciled, all before the default onResume.
     */
    @Override
    protected void onResume() {
        // Without this, returning from an activity opened through a secondary button would show
        // the group still open with the mask up.
        if (fabPlusExpanded) {
            toggleFabPlus();
        }
        // Relies on itemAdapter, which is assigned in onCreate, and onCreate runs before any
        // onResume.
        checkForTheDude();
        checkServices();
        super.onResume();
    }

    /**
     * Shows the empty-list figure only when the adapter has no items. The container is made
     * visible first and hidden again when items exist, so it ends in a definite state either way.
     */
    private void checkForTheDude() {
        final View dudeContainer = findViewById(R.id.main_dude);
        dudeContainer.setVisibility(View.VISIBLE);
        final ImageView dude = (ImageView) findViewById(R.id.dude);
        if (itemAdapter.getItemCount() > 0) {
            dudeContainer.setVisibility(View.GONE);
        } else {
            // With zero items, setUpTheDude receives the application context, the container and
            // the image view.
            AnimationHelper.setUpTheDude(getApplicationContext(), dudeContainer, dude);
        }
    }

    /**
     * Toggle the FAB Plus
     */
    private void toggleFabPlus() {
        // The flag flips before the branch, so it already names the new state when expandFab or
        // collapseFab runs.
        fabPlusExpanded = !fabPlusExpanded;

        // If fab plus is expanded
        if (fabPlusExpanded) {
            expandFab();
        } else {
            collapseFab();
        }
    }

    /**
     * Collapse the expanded FAB
     */
    private void collapseFab() {
        // Change the drawable image
        fabPlus.setImageResource(R.drawable.animated_minus);

        // The image is first swapped to animated_minus. Then all three buttons slide together,
        // from their laid-out place (0) back to their offset on top of the plus button, over the
        // platform's short animation time.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                createCollapseAnimator(fabServices, offsetFabServices),
                createCollapseAnimator(fabColors, offsetFabColors),
                createCollapseAnimator(fabStatistics, offsetFabInfo));
        animatorSet.start();

        // Animate staff
        animateFab();
        // The mask is hidden at once, without waiting for the slide to finish.
        opaqueMask.setVisibility(View.GONE);
    }

    /**
     * Expand the collapsed FAB
     */
    private void expandFab() {
        // Change the drawable image
        fabPlus.setImageResource(R.drawable.animated_plus);

        // Mirror of collapseFab: the image becomes animated_plus, and the buttons slide from their
        // offset to 0, their laid-out place.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                createExpandAnimator(fabServices, offsetFabServices),
                createExpandAnimator(fabColors, offsetFabColors),
                createExpandAnimator(fabStatistics, offsetFabInfo));
        animatorSet.start();

        // Animate staff
        animateFab();
        opaqueMask.setVisibility(View.VISIBLE);
        // A tap anywhere on the mask collapses the group through toggleFabPlus, so the flag stays
        // in step. The listener is set again on every expand and replaces the previous one.
        opaqueMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFabPlus();
            }
        });
    }

    /**
     * @param view   The view to apply the animation
     * @param offset the offset to translate
     * @return The created object animator
     */
    private Animator createCollapseAnimator(View view, float offset) {
        // Animates from 0 to offset, that is from the laid-out place to stacked on the plus
        // button. The duration comes from android.R.integer.config_shortAnimTime.
        return ObjectAnimator.ofFloat(view, TRANSLATION_Y, 0f, offset)
                .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
    }

    /**
     * @param view   The view to apply the animation
     * @param offset the offset to translate
     * @return The created object animator
     */
    private Animator createExpandAnimator(View view, float offset) {
        // Animates from offset to 0, the reverse of createCollapseAnimator.
        return ObjectAnimator.ofFloat(view, TRANSLATION_Y, offset, 0f)
                .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
    }

    /**
     * Starts the current image only if it is Animatable, as animated vector drawables are; any
     * other drawable is left static.
     */
    private void animateFab() {
        Drawable drawable = fabPlus.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    /**
     * Scales the whole button container out through AnimationHelper. The pivot is 64 raw pixels in
     * from the right and bottom edges, not density-independent: a 300 by 400 container gets pivot
     * 236, 336.
     */
    private void animateExitFabServicesSettings() {
        Log.d(TAG, "animateExitFabServicesSettings");
        fabContainer.setPivotX(fabContainer.getWidth() - 64);
        fabContainer.setPivotY(fabContainer.getHeight() - 64);
        AnimationHelper.exitFabAnimation(getApplicationContext(), fabContainer, getResources().getInteger(R.integer.fab_animation_duration));
    }

    /**
     * Reverse of animateExitFabServicesSettings, with the same pivot and duration.
     */
    private void animateEnterFabServicesSettings() {
        Log.d(TAG, "animateEnterFabServicesSettings");
        fabContainer.setPivotX(fabContainer.getWidth() - 64);
        fabContainer.setPivotY(fabContainer.getHeight() - 64);
        AnimationHelper.enterFabAnimation(getApplicationContext(), fabContainer, getResources().getInteger(R.integer.fab_animation_duration));
    }

    /**
     * Flips viewModeGrid, then picks a layout manager from the new value: false gives a two-column
     * GridLayoutManager with the stream icon, and true gives a LinearLayoutManager with the module
     * icon. onCreate sets the flag to true and calls this once, so the flag flips to false and the
     * list starts as a grid.
     */
    private void switchViewMode() {

        // Logs the value before the flip.
        Log.d(TAG, "switchViewMode" + "\n" + "viewModeGrid: " + viewModeGrid);

        // Get the new switched state
        setViewModeGrid(!viewModeGrid);

        if (!getViewModeGrid()) {
            // A new layout manager is created on every switch; the adapter and its data are kept.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            toolbarViewMode.setImageResource(R.drawable.ic_view_stream_white_48dp);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            toolbarViewMode.setImageResource(R.drawable.ic_view_module_white_48dp);
        }
    }

    /**
     * Slides the toolbar up by its current height on an accelerating curve. ViewPropertyAnimator
     * starts on its own, and a height of 0 before layout would move nothing.
     */
    private void hideToolbar() {
        Log.d(TAG, "hideToolbar");
        toolbar.animate().translationY(-toolbar.getHeight()).setInterpolator(new AccelerateInterpolator(2));
    }

    /**
     * Returns the toolbar to translation 0 on a decelerating curve.
     */
    private void showToolbar() {
        Log.d(TAG, "showToolbar");
        toolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
    }

    /**
     * Reloads from the database and swaps in a fresh adapter instead of notifying the old one,
     * then refreshes the empty-list figure. The order matters because checkForTheDude reads
     * itemAdapter.
     */
    private void updateRecyclerView() {
        // Update Recycler View
        values = sqlController.getAllDatabaseItems(this);
        itemAdapter = new ItemAdapter(values, this);
        recyclerView.setAdapter(itemAdapter);
        checkForTheDude();
    }

    /**
     * Starts or stops each service to match its setting. The two ifs for each service test
     * opposite values, so exactly one of them runs. Starting a running service delivers another
     * start to the existing instance rather than creating a second one, so repeated calls on
     * resume, stop and destroy are harmless.
     */
    private void checkServices() {
        boolean screenOffEnabled = SettingsConstants.getScreenOffEnabled(this);
        boolean screenOnEnabled = SettingsConstants.getScreenOnEnabled(this);

        // Check ScreenOffService
        if (screenOffEnabled) {
            Log.d(TAG, "checkServices" + "\n" + "ScreenOff: true" + "\n" + "Start service");
            startService(new Intent(getApplicationContext(), ScreenOffService.class));
        } if (!screenOffEnabled) {
            Log.d(TAG, "checkServices" + "\n" + "ScreenOff: false" + "\n" + "Stop service");
            stopService(new Intent(getApplicationContext(), ScreenOffService.class));
        }

        // Check ScreenOnService
        if (screenOnEnabled) {
            Log.d(TAG, "checkServices" + "\n" + "ScreenOn: true" + "\n" + "Start service");
            startService(new Intent(getApplicationContext(), ScreenOnService.class));
        } if (!screenOnEnabled) {
            Log.d(TAG, "checkServices" + "\n" + "ScreenOn: false" + "\n" + "Stop service");
            stopService(new Intent(getApplicationContext(), ScreenOnService.class));
        }
    }

    /**
     * Plain accessors for viewModeGrid, used by onCreate and switchViewMode.
     */
    public boolean getViewModeGrid() {
        return viewModeGrid;
    }

    public void setViewModeGrid(boolean viewModeGrid) {
        this.viewModeGrid = viewModeGrid;
    }

    /**
     * Opens ItemDetailsActivity for the tapped item. It passes every stored field as an extra and
     * animates up to fourteen views of the row into the detail screen.
     */
    @Override
    public void handleItemOpenClick(View view, ItemAdapter.ItemViewHolder viewHolder, Item item) {
        AnalyticsEventHelper.sendAnalyticsUXClickEvent(MainActivity.class.getSimpleName(), "handleItemOpenClick");

        Intent intent = new Intent(this, ItemDetailsActivity.class);
        // Stays 0 when the action is neither screen on nor screen off. getAction must not be null,
        // since equals is called on it.
        int itemDrawable = 0;
        if (item.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            itemDrawable = R.drawable.ic_screen_on_white_48dp;
        } else if (item.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            itemDrawable = R.drawable.ic_screen_off_white_48dp;
        }

        // Other intent staff
        intent.putExtra(getResources().getString(R.string.intent_item_id), item.getId());
        // Every key is a string resource, so the detail activity must read each extra with the
        // same resource string; changing a key on only one side drops that value.
        intent.putExtra(getResources().getString(R.string.intent_item_action), item.getAction());
        intent.putExtra(getResources().getString(R.string.intent_item_drawable), itemDrawable);
        intent.putExtra(getResources().getString(R.string.intent_item_date), item.getDate());
        intent.putExtra(getResources().getString(R.string.intent_item_up_time_millis), item.getUpTimeMillis());
        intent.putExtra(getResources().getString(R.string.intent_item_elapsed_real_time), item.getElapsedRealTime());

        // Battery values, passed as stored in the item.
        intent.putExtra(getResources().getString(R.string.intent_battery_percentage), item.getBatteryPercentage());
        intent.putExtra(getResources().getString(R.string.intent_battery_charging), item.getBatteryCharging());
        intent.putExtra(getResources().getString(R.string.intent_battery_charging_mode), item.getBatteryChargingMode());
        intent.putExtra(getResources().getString(R.string.intent_battery_health), item.getBatteryHealth());
        intent.putExtra(getResources().getString(R.string.intent_battery_temperature), item.getBatteryTemperature());
        intent.putExtra(getResources().getString(R.string.intent_battery_status), item.getBatteryStatus());
        intent.putExtra(getResources().getString(R.string.intent_battery_voltage), item.getBatteryVoltage());

        // Wifi driver state
        intent.putExtra(getResources().getString(R.string.intent_wifi_enabled), item.getWifiEnabled());
        // Radio and connectivity states, each copied directly from its getter.
        intent.putExtra(getResources().getString(R.string.intent_wifi_state), item.getWifiState());
        intent.putExtra(getResources().getString(R.string.intent_wifi_scan_always_enabled), item.getWifiScanAlwaysAvailable());
        intent.putExtra(getResources().getString(R.string.intent_bluetooth_enabled), item.getBluetoothEnabled());
        intent.putExtra(getResources().getString(R.string.intent_bluetooth_discovering), item.getBluetoothDiscovering());
        intent.putExtra(getResources().getString(R.string.intent_bluetooth_state), item.getBluetoothState());

        // Location driver state
        intent.putExtra(getResources().getString(R.string.intent_location_gps_provider), item.getLocationGpsProvider());
        intent.putExtra(getResources().getString(R.string.intent_location_network_provider), item.getLocationNetworkProvider());

        // Connectivity driver states
        intent.putExtra(getResources().getString(R.string.intent_connectivity_connected), item.getConnectivityConnected());
        intent.putExtra(getResources().getString(R.string.intent_connectivity_connected_wifi), item.getConnectivityConnectedWifi());
        intent.putExtra(getResources().getString(R.string.intent_connectivity_connected_bluetooth), item.getConnectivityConnectedBlueTooth());
        intent.putExtra(getResources().getString(R.string.intent_connectivity_connected_mobile), item.getConnectivityConnectedMobile());
        intent.putExtra(getResources().getString(R.string.intent_connectivity_connected_mobile_connection_type), item.getConnectivityMobileConnectionType());

        // Activity manager
        intent.putExtra(getResources().getString(R.string.intent_activity_manager_total_memory), item.getTotalMemory());
        // Memory figures, plus the sizes and contents of the running process and service lists.
        intent.putExtra(getResources().getString(R.string.intent_activity_manager_available_memory), item.getAvailableMemory());
        intent.putExtra(getResources().getString(R.string.intent_activity_manager_low_memory), item.getLowMemory());
        intent.putExtra(getResources().getString(R.string.intent_activity_manager_threshold), item.getThreshold());
        intent.putExtra(getResources().getString(R.string.intent_activity_manager_running_processes), item.getRunningAppProcessesSize());
        intent.putExtra(getResources().getString(R.string.intent_activity_manager_running_processes_list), item.getRunningAppProcessesList());
        intent.putExtra(getResources().getString(R.string.intent_activity_manager_running_services), item.getRunningServicesSize());
        intent.putExtra(getResources().getString(R.string.intent_activity_manager_running_services_list), item.getRunningServicesList());

        // Airplane mode
        intent.putExtra(getResources().getString(R.string.intent_connectivity_airplane_mode_enabled), item.getConnectivityAirplaneModeEnabled());

        // NFC
        intent.putExtra(getResources().getString(R.string.intent_connectivity_nfc_enabled), item.getConnectivityNfcEnabled());

        // Data roaming
        intent.putExtra(getResources().getString(R.string.intent_connectivity_data_roaming_enabled), item.getConnectivityDataRoamingEnabled());

        // Wifi sleep policy
        intent.putExtra(getResources().getString(R.string.intent_wifi_sleep_policy), item.getWifiSleepPolicy());

        // ADB
        intent.putExtra(getResources().getString(R.string.intent_device_adb_enabled), item.getDeviceAdbEnabled());

        // Stay on while plugged in
        intent.putExtra(getResources().getString(R.string.intent_device_stay_on_while_plugged_in), item.getDeviceStayOnWhilePluggedIn());

        // Display
        intent.putExtra(getResources().getString(R.string.intent_display_brightness), item.getDisplayBrightness());
        intent.putExtra(getResources().getString(R.string.intent_display_brightness_mode), item.getDisplayBrightnessMode());
        intent.putExtra(getResources().getString(R.string.intent_display_screen_off_timeout), item.getDisplayScreenOffTimeout());

        // Sound / Notification
        intent.putExtra(getResources().getString(R.string.intent_sound_notification_haptic_feedback), item.getSoundNotificationHapticFeedback());
        intent.putExtra(getResources().getString(R.string.intent_sound_notification_sound_effects), item.getSoundNotificationSoundEffects());
        intent.putExtra(getResources().getString(R.string.intent_sound_notification_dmtf), item.getSoundNotificationDmtf());


        // Volume levels per audio stream, followed by the ringer mode.
        intent.putExtra(getResources().getString(R.string.intent_sound_notification_volume_alarm), item.getSoundNotificationVolumeAlarm());
        intent.putExtra(getResources().getString(R.string.intent_sound_notification_volume_music), item.getSoundNotificationVolumeMusic());
        intent.putExtra(getResources().getString(R.string.intent_sound_notification_volume_notification), item.getSoundNotificationVolumeNotification());
        intent.putExtra(getResources().getString(R.string.intent_sound_notification_volume_ringer), item.getSoundNotificationVolumeRinger());
        intent.putExtra(getResources().getString(R.string.intent_sound_notification_volume_system), item.getSoundNotificationVolumeSystem());
        intent.putExtra(getResources().getString(R.string.intent_sound_notification_volume_voice), item.getSoundNotificationVolumeVoice());
        intent.putExtra(getResources().getString(R.string.intent_sound_notification_volume_dmtf), item.getSoundNotificationVolumeDmtf());

        intent.putExtra(getResources().getString(R.string.intent_sound_notification_ringer_mode), item.getSoundNotificationRingerMode());

        // Setup Views for transition
        View itemDrawableTransition = viewHolder.itemDrawable;
        // Each row view is paired with a transition name resource; the detail layout must carry
        // the same names for a view to be shared.
        String itemDrawableTransitionString = getResources().getString(R.string.transition_item_action_drawable);

        View itemActionTransition = viewHolder.itemActionTV;
        String itemActionTransitionString = getResources().getString(R.string.transition_item_action);

        View itemIdTransition = viewHolder.itemIdTV;
        String itemIdTransitionString = getResources().getString(R.string.transition_item_id);

        View itemIdDrawableTransition = viewHolder.itemIdDrawable;
        String itemIdDrawableTransitionString = getResources().getString(R.string.transition_item_id_drawable);

        View itemDateTransition = viewHolder.itemDateTv;
        String itemDateTransitionString = getResources().getString(R.string.transition_item_date);

        View itemDateDrawableTransition = viewHolder.itemDateDrawable;
        String itemDateDrawableTransitionString = getResources().getString(R.string.transition_item_date_drawable);

        View itemTimeTransition = viewHolder.itemTimeTv;
        String itemTimeTransitionString = getResources().getString(R.string.transition_item_time);

        View itemTimeDrawableTransition = viewHolder.itemTimeDrawable;
        String itemTimeDrawableTransitionString = getResources().getString(R.string.transition_item_time_drawable);

        View itemUpTimeMillisDrawableTransition = viewHolder.itemUpTimeMillisDrawable;
        String itemUpTimeMillisDrawableTransitionString = getResources().getString(R.string.transition_item_up_time_millis_drawable);

        View itemUpTimeMillisTransition = viewHolder.itemUpTimeMillisTv;
        String itemUpTimeMillisTransitionString = getResources().getString(R.string.transition_item_up_time_millis);

        View itemElapsedRealTimeDrawableTransition = viewHolder.itemElapsedRealTimeDrawable;
        String itemElapsedRealTimeDrawableTransitionString = getResources().getString(R.string.transition_item_elapsed_real_time_drawable);

        View itemElapsedRealTimeTransition = viewHolder.itemElapsedRealTimeTv;
        String itemElapsedRealTimeTransitionString = getResources().getString(R.string.transition_item_elapsed_real_time);

        View itemBatteryDrawableTransition = viewHolder.itemBatteryDrawable;
        String itemBatteryDrawableTransitionString = getResources().getString(R.string.transition_item_battery_drawable);

        View itemBatteryTransition = viewHolder.itemBatteryTv;
        // Eight pairs, the action, id, date and time views and their icons, appear in every option
        // set below. The uptime, elapsed real time and battery pairs are added only in sets chosen
        // while their setting is on. All seven sets are built on each click, and only the one
        // chosen at the end is passed on.
        String itemBatteryTransitionString = getResources().getString(R.string.transition_item_battery);

        // ActivityOptionsCompat
        ActivityOptionsCompat activityOptionsCompatAll =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                        Pair.create(itemDrawableTransition, itemDrawableTransitionString),
                        Pair.create(itemActionTransition, itemActionTransitionString),
                        Pair.create(itemIdTransition, itemIdTransitionString),

                        Pair.create(itemIdDrawableTransition, itemIdDrawableTransitionString),
                        Pair.create(itemDateTransition, itemDateTransitionString),
                        Pair.create(itemDateDrawableTransition, itemDateDrawableTransitionString),

                        Pair.create(itemTimeTransition, itemTimeTransitionString),
                        Pair.create(itemTimeDrawableTransition, itemTimeDrawableTransitionString),

                        Pair.create(itemUpTimeMillisDrawableTransition, itemUpTimeMillisDrawableTransitionString),
                        Pair.create(itemUpTimeMillisTransition, itemUpTimeMillisTransitionString),

                        Pair.create(itemElapsedRealTimeDrawableTransition, itemElapsedRealTimeDrawableTransitionString),
                        Pair.create(itemElapsedRealTimeTransition, itemElapsedRealTimeTransitionString),

                        Pair.create(itemBatteryDrawableTransition, itemBatteryDrawableTransitionString),
                        Pair.create(itemBatteryTransition, itemBatteryTransitionString));

        // The full set minus the two battery pairs.
        ActivityOptionsCompat activityOptionsCompatNoBattery =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                        Pair.create(itemDrawableTransition, itemDrawableTransitionString),
                        Pair.create(itemActionTransition, itemActionTransitionString),
                        Pair.create(itemIdTransition, itemIdTransitionString),

                        Pair.create(itemIdDrawableTransition, itemIdDrawableTransitionString),
                        Pair.create(itemDateTransition, itemDateTransitionString),
                        Pair.create(itemDateDrawableTransition, itemDateDrawableTransitionString),

                        Pair.create(itemTimeTransition, itemTimeTransitionString),
                        Pair.create(itemTimeDrawableTransition, itemTimeDrawableTransitionString),

                        Pair.create(itemUpTimeMillisDrawableTransition, itemUpTimeMillisDrawableTransitionString),
                        Pair.create(itemUpTimeMillisTransition, itemUpTimeMillisTransitionString),

                        Pair.create(itemElapsedRealTimeDrawableTransition, itemElapsedRealTimeDrawableTransitionString),
                        Pair.create(itemElapsedRealTimeTransition, itemElapsedRealTimeTransitionString));

        // Leaves out the battery and elapsed real time pairs.
        ActivityOptionsCompat activityOptionsCompatNoBatteryNoElapsedRealTime =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                        Pair.create(itemDrawableTransition, itemDrawableTransitionString),
                        Pair.create(itemActionTransition, itemActionTransitionString),
                        Pair.create(itemIdTransition, itemIdTransitionString),

                        Pair.create(itemIdDrawableTransition, itemIdDrawableTransitionString),
                        Pair.create(itemDateTransition, itemDateTransitionString),
                        Pair.create(itemDateDrawableTransition, itemDateDrawableTransitionString),

                        Pair.create(itemTimeTransition, itemTimeTransitionString),
                        Pair.create(itemTimeDrawableTransition, itemTimeDrawableTransitionString),

                        Pair.create(itemUpTimeMillisDrawableTransition, itemUpTimeMillisDrawableTransitionString),
                        Pair.create(itemUpTimeMillisTransition, itemUpTimeMillisTransitionString));

        // Only the eight pairs common to every set.
        ActivityOptionsCompat activityOptionsCompatNoBatteryNoUptimeNoElapsedRealTime =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                        Pair.create(itemDrawableTransition, itemDrawableTransitionString),
                        Pair.create(itemActionTransition, itemActionTransitionString),
                        Pair.create(itemIdTransition, itemIdTransitionString),

                        Pair.create(itemIdDrawableTransition, itemIdDrawableTransitionString),
                        Pair.create(itemDateTransition, itemDateTransitionString),
                        Pair.create(itemDateDrawableTransition, itemDateDrawableTransitionString),

                        Pair.create(itemTimeTransition, itemTimeTransitionString),
                        Pair.create(itemTimeDrawableTransition, itemTimeDrawableTransitionString));


        // Leaves out the two uptime pairs.
        ActivityOptionsCompat activityOptionsCompatNoUptime =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                        Pair.create(itemDrawableTransition, itemDrawableTransitionString),
                        Pair.create(itemActionTransition, itemActionTransitionString),
                        Pair.create(itemIdTransition, itemIdTransitionString),

                        Pair.create(itemIdDrawableTransition, itemIdDrawableTransitionString),
                        Pair.create(itemDateTransition, itemDateTransitionString),
                        Pair.create(itemDateDrawableTransition, itemDateDrawableTransitionString),

                        Pair.create(itemTimeTransition, itemTimeTransitionString),
                        Pair.create(itemTimeDrawableTransition, itemTimeDrawableTransitionString),

                        Pair.create(itemElapsedRealTimeDrawableTransition, itemElapsedRealTimeDrawableTransitionString),
                        Pair.create(itemElapsedRealTimeTransition, itemElapsedRealTimeTransitionString),

                        Pair.create(itemBatteryDrawableTransition, itemBatteryDrawableTransitionString),
                        Pair.create(itemBatteryTransition, itemBatteryTransitionString));

        // Leaves out the two elapsed real time pairs.
        ActivityOptionsCompat activityOptionsCompatNoElapsedRealTime =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                        Pair.create(itemDrawableTransition, itemDrawableTransitionString),
                        Pair.create(itemActionTransition, itemActionTransitionString),
                        Pair.create(itemIdTransition, itemIdTransitionString),

                        Pair.create(itemIdDrawableTransition, itemIdDrawableTransitionString),
                        Pair.create(itemDateTransition, itemDateTransitionString),
                        Pair.create(itemDateDrawableTransition, itemDateDrawableTransitionString),

                        Pair.create(itemTimeTransition, itemTimeTransitionString),
                        Pair.create(itemTimeDrawableTransition, itemTimeDrawableTransitionString),

                        Pair.create(itemUpTimeMillisDrawableTransition, itemUpTimeMillisDrawableTransitionString),
                        Pair.create(itemUpTimeMillisTransition, itemUpTimeMillisTransitionString),

                        Pair.create(itemBatteryDrawableTransition, itemBatteryDrawableTransitionString),
                        Pair.create(itemBatteryTransition, itemBatteryTransitionString));

        // Leaves out the uptime and elapsed real time pairs, and keeps battery.
        ActivityOptionsCompat activityOptionsCompatNoUptimeNoElapsedRealTime =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                        Pair.create(itemDrawableTransition, itemDrawableTransitionString),
                        Pair.create(itemActionTransition, itemActionTransitionString),
                        Pair.create(itemIdTransition, itemIdTransitionString),

                        Pair.create(itemIdDrawableTransition, itemIdDrawableTransitionString),
                        Pair.create(itemDateTransition, itemDateTransitionString),
                        Pair.create(itemDateDrawableTransition, itemDateDrawableTransitionString),

                        Pair.create(itemTimeTransition, itemTimeTransitionString),
                        Pair.create(itemTimeDrawableTransition, itemTimeDrawableTransitionString),

                        Pair.create(itemBatteryDrawableTransition, itemBatteryDrawableTransitionString),
                        Pair.create(itemBatteryTransition, itemBatteryTransitionString));

        // Check if they are visible
        boolean showUpTime = SettingsConstants.getCardViewShowUptime(this);
        // These settings decide which groups of pairs are included in the transition.
        boolean showElapsedRealTime = SettingsConstants.getCardViewShowElapsedRealTime(this);
        boolean showBattery = SettingsConstants.getCardViewShowBattery(this);

        // Three settings give eight combinations, and seven of them map to the set that leaves out
        // exactly the groups that are off. Uptime off, elapsed real time on and battery off has no
        // set, so that case falls to the final else and opens without shared elements. Example:
        // uptime on, elapsed off and battery on picks activityOptionsCompatNoElapsedRealTime.
        if (showUpTime && showElapsedRealTime && showBattery) {
            // Start with transition
            startActivity(intent, activityOptionsCompatAll.toBundle());
        } else if (!showUpTime && showElapsedRealTime && showBattery) {
            // Start with transition
            startActivity(intent, activityOptionsCompatNoUptime.toBundle());
        } else if (showUpTime && !showElapsedRealTime && showBattery) {
            // Start with transition
            startActivity(intent, activityOptionsCompatNoElapsedRealTime.toBundle());
        } else if (!showUpTime && !showElapsedRealTime && showBattery) {
            // Start with transition
            startActivity(intent, activityOptionsCompatNoUptimeNoElapsedRealTime.toBundle());
        } else if (showUpTime && showElapsedRealTime && !showBattery) {
            // Battery off, the other two on.
            startActivity(intent, activityOptionsCompatNoBattery.toBundle());
        } else if (showUpTime && !showElapsedRealTime && !showBattery) {
            // Only uptime on.
            startActivity(intent, activityOptionsCompatNoBatteryNoElapsedRealTime.toBundle());
        } else if (!showUpTime && !showElapsedRealTime && !showBattery) {
            // All three off: only the eight common pairs are shared.
            startActivity(intent, activityOptionsCompatNoBatteryNoUptimeNoElapsedRealTime.toBundle());
        } else {
            // Remaining combination: start without shared element transition
            startActivity(intent);
        }
    }
}
