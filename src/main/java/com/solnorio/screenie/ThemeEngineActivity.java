/*
 * Shows a two-column grid of theme choices for one of three modes picked by an intent extra: app
 * theme, screen-on theme or screen-off theme. onCreate reads the mode, applies the stored app
 * theme, sets the toolbar title and icon, builds the matching ThemeFab array and hands it to
 * ThemeEngineAdapter along with this activity as its click listener. When a choice is reported
 * back through handleThemeFabClick, app-theme mode recreates the activity after the button
 * animation delay, and the other modes only refresh the toolbar title. The image button, kept
 * visible only in app-theme mode, restarts MainActivity in a cleared task and hides while the grid
 * is dragged. The toolbar icon acts as a delayed back press.
 */
package com.solnorio.screenie;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnorio.screenie.analyticsHelpers.AnalyticsEventHelper;
import com.solnorio.screenie.deviceHelpers.AnimationHelper;
import com.solnorio.screenie.resources.SettingsConstants;
import com.solnorio.screenie.themeEngine.ThemeEngineAdapter;
import com.solnorio.screenie.themeEngine.ThemeFab;

/**
 * Implements the adapter's click callback so that the ThemeEngineAdapter built in onCreate, which
 * receives this activity as its third constructor argument, can report which mode a theme was
 * chosen in.
 */
public class ThemeEngineActivity extends AppCompatActivity implements ThemeEngineAdapter.ThemeFabClickListener {

    /**
     * Log tag taken from the class's simple name, used by every Log.d call here.
     */
    private static final String TAG = ThemeEngineActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    /**
     * Clickable toolbar icon whose image depends on the mode and whose click acts as a delayed
     * back press.
     */
    private ImageView toolbarDrawable;
    /**
     * Stays null if the mode extra matches none of the three mode strings, in which case the grid
     * is given a null adapter and shows nothing.
     */
    private ThemeEngineAdapter themeEngineAdapter;
    /**
     * Button that restarts the app; only app-theme mode keeps it visible and animates it on
     * scroll.
     */
    private ImageButton themeEngineFab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The mode extra is looked up under a key stored as a string resource. It must be present:
        // a null mode throws at the first equals comparison below.
        final String themeEngineMode = getIntent().getStringExtra(getResources().getString(R.string.intent_theme_engine_mode));
        Log.d(TAG, "onCreate\nThemeEngineMode: " + themeEngineMode);
        // setTheme runs before super.onCreate and setContentView so every view is inflated with
        // the stored app theme; this is also why recreate in handleThemeFabClick is enough to show
        // a newly chosen app theme.
        setTheme(SettingsConstants.getAppTheme(this));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_engine);

        toolbar = (Toolbar) findViewById(R.id.theme_engine_toolbar);
        toolbarTitle = (TextView) findViewById(R.id.theme_engine_toolbar_title);
        toolbarDrawable = (ImageView) findViewById(R.id.theme_engine_toolbar_drawable);

        // Tapping the toolbar icon logs an analytics click and then goes back.
        toolbarDrawable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(ThemeEngineActivity.class.getSimpleName(), "toolbarDrawable");
                // The Handler is created on the UI thread, so the runnable runs there after
                // fab_animation_duration milliseconds, the same length the button animations use,
                // which gives a running animation time to finish before the screen closes.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // Qualified super call, so the back press goes to AppCompatActivity's
                        // implementation from inside the anonymous Runnable.
                        ThemeEngineActivity.super.onBackPressed();
                    }
                }, getResources().getInteger(R.integer.fab_animation_duration));
            }
        });

        themeEngineFab = (ImageButton) findViewById(R.id.fab_theme_engine);

        // Tapping the button logs an analytics click and then restarts the app through restartApp.
        themeEngineFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(ThemeEngineActivity.class.getSimpleName(), "themeEngineFab");
                restartApp();
            }
        });

        // Toolbar set-up per mode. App-theme mode shows the app theme label and palette icon and
        // keeps the button. The two screen modes show their own label and icon and set the button
        // to GONE. The scroll listener below only animates the button in app-theme mode, so in
        // these modes it stays hidden. An unknown mode leaves the layout's defaults in place.
        if (themeEngineMode.equals(getResources().getString(R.string.intent_theme_engine_mode_app_theme))) {
            toolbarTitle.setText(SettingsConstants.getAppThemeLabel(this));
            toolbarDrawable.setImageResource(R.drawable.ic_palette_white_48dp);
        } else if (themeEngineMode.equals(getResources().getString(R.string.intent_theme_engine_mode_screen_on_theme))) {
            toolbarTitle.setText(SettingsConstants.getScreenOnThemeLabel(this));
            toolbarDrawable.setImageResource(R.drawable.ic_screen_on_white_48dp);
            themeEngineFab.setVisibility(View.GONE);
        } else if (themeEngineMode.equals(getResources().getString(R.string.intent_theme_engine_mode_screen_off_theme))) {
            toolbarTitle.setText(SettingsConstants.getScreenOffThemeLabel(this));
            toolbarDrawable.setImageResource(R.drawable.ic_screen_off_white_48dp);
            themeEngineFab.setVisibility(View.GONE);
        }

        recyclerView = (RecyclerView) findViewById(R.id.theme_engine_recycler_view);
        // Two columns, so the 38 app themes fill 19 full rows, while the 19 screen themes fill 9
        // full rows plus a last row with one cell.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Same three-way mode check as above, now picking which ThemeFab array feeds the adapter;
        // the mode string is passed on too, and the adapter hands it back to handleThemeFabClick.
        if (themeEngineMode.equals(getResources().getString(R.string.intent_theme_engine_mode_app_theme))) {
            themeEngineAdapter = new ThemeEngineAdapter(themeEngineMode, getAppThemes(), this);
        } else if (themeEngineMode.equals(getResources().getString(R.string.intent_theme_engine_mode_screen_on_theme))) {
            themeEngineAdapter = new ThemeEngineAdapter(themeEngineMode, getScreenOnThemes(), this);
        } else if (themeEngineMode.equals(getResources().getString(R.string.intent_theme_engine_mode_screen_off_theme))) {
            themeEngineAdapter = new ThemeEngineAdapter(themeEngineMode, getScreenOffThemes(), this);
        }

        recyclerView.setAdapter(themeEngineAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // onScrolled only forwards to super; the work is done on scroll state changes.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dragging hides the button and coming to rest shows it again, in app-theme mode
                // only. SCROLL_STATE_SETTLING matches neither case, so the button keeps whatever
                // state the drag left it in until the grid is idle.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Compares against the same mode string resource as onCreate, read here
                        // through the application context.
                        if (themeEngineMode.equals(getApplicationContext().getResources().getString(R.string.intent_theme_engine_mode_app_theme))) {
                            showThemeEngineFab();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if (themeEngineMode.equals(getApplicationContext().getResources().getString(R.string.intent_theme_engine_mode_app_theme))) {
                            hideThemeEngineFab();
                        }
                }
                // Logs every state change, including settling, after the switch has run.
                Log.d(TAG, "onScrollStateChanged\nState: " + newState);
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Builds the app-theme choices: 19 colour families, each as a light entry followed by a dark
     * entry, 38 in all, in the order the grid shows them. Each ThemeFab gets, in order, a style
     * resource, a background drawable, a colour resource, a display label, a ripple drawable and
     * an icon. Light entries pass white with the sunny icon, and dark entries pass black with the
     * brightness_3 icon. Adding a colour means adding both entries and the matching style,
     * drawables and strings.
     */
    private ThemeFab[] getAppThemes() {
        return new ThemeFab[]{
                new ThemeFab(R.style.AmberThemeLight, R.drawable.fab_background_amber_theme, R.color.white, getResources().getString(R.string.amber_light), R.drawable.ripple_amber_theme, R.drawable.ic_wb_sunny_white_48dp),
                new ThemeFab(R.style.AmberThemeDark, R.drawable.fab_background_amber_theme, R.color.black, getResources().getString(R.string.amber_dark), R.drawable.ripple_amber_theme, R.drawable.ic_brightness_3_white_48dp),
                new ThemeFab(R.style.BlueThemeLight, R.drawable.fab_background_blue_theme, R.color.white, getResources().getString(R.string.blue_light), R.drawable.ripple_blue_theme, R.drawable.ic_wb_sunny_white_48dp),
                new ThemeFab(R.style.BlueThemeDark, R.drawable.fab_background_blue_theme, R.color.black, getResources().getString(R.string.blue_dark), R.drawable.ripple_blue_theme, R.drawable.ic_brightness_3_white_48dp),
                new ThemeFab(R.style.BlueGreyThemeLight, R.drawable.fab_background_blue_grey_theme, R.color.white, getResources().getString(R.string.blue_grey_light), R.drawable.ripple_blue_grey_theme, R.drawable.ic_wb_sunny_white_48dp),
                new ThemeFab(R.style.BlueGreyThemeDark, R.drawable.fab_background_blue_grey_theme, R.color.black, getResources().getString(R.string.blue_grey_dark), R.drawable.ripple_blue_grey_theme, R.drawable.ic_brightness_3_white_48dp),
                new ThemeFab(R.style.LightBlueThemeLight, R.drawable.fab_background_light_blue_theme, R.color.white, getResources().getString(R.string.light_blue_light), R.drawable.ripple_light_blue_theme, R.drawable.ic_wb_sunny_white_48dp),
                new ThemeFab(R.style.LightBlueThemeDark, R.drawable.fab_background_light_blue_theme, R.color.black, getResources().getString(R.string.light_blue_dark), R.drawable.ripple_light_blue_theme, R.drawable.ic_brightness_3_white_48dp),
                new ThemeFab(R.style.BrownThemeLight, R.drawable.fab_background_brown_theme, R.color.white, getResources().getString(R.string.brown_light), R.drawable.ripple_brown_theme, R.drawable.ic_wb_sunny_white_48dp),
                new ThemeFab(R.style.BrownThemeDark, R.drawable.fab_background_brown_theme, R.color.black, getResources().getString(R.string.brown_dark), R.drawable.ripple_brown_theme, R.drawable.ic_brightness_3_white_48dp),
                new ThemeFab(R.style.CyanThemeLight, R.drawable.fab_background_cyan_theme, R.color.white, getResources().getString(R.string.cyan_light), R.drawable.ripple_cyan_theme, R.drawable.ic_wb_sunny_white_48dp),
                new ThemeFab(R.style.CyanThemeDark, R.drawable.fab_background_cyan_theme, R.color.black, getResources().getString(R.string.cyan_dark), R.drawable.ripple_cyan_theme, R.drawable.ic_brightness_3_white_48dp),
                new ThemeFab(R.style.GreenThemeLight, R.drawable.fab_background_green_theme, R.color.white, getResources().getString(R.string.green_light), R.drawable.ripple_green_theme, R.drawable.ic_wb_sunny_white_48dp),
                new ThemeFab(R.style.GreenThemeDark, R.drawable.fab_background_green_theme, R.color.black, getResources().getString(R.string.green_dark), R.drawable.ripple_green_theme, R.drawable.ic_brightness_3_white_48dp),
                new ThemeFab(R.style.LightGreenThemeLight, R.drawable.fab_background_light_green_theme, R.color.white, getResources().getString(R.string.light_green_light), R.drawable.ripple_light_green_theme, R.drawable.ic_wb_sunny_white_48dp),
                new ThemeFab(R.style.LightGreenThemeDark, R.drawable.fab_background_light_green_theme, R.color.black, getResources().getString(R.string.light_green_dark), R.drawable.ripple_light_green_theme, R.drawable.ic_brightness_3_white_48dp),
                new ThemeFab(R.style.GreyThemeLight, R.drawable.fab_background_grey_theme, R.color.white, getResources().getString(R.string.grey_light), R.drawable.ripple_grey_theme, R.drawable.ic_wb_sunny_white_48dp),
                new ThemeFab(R.style.GreyThemeDark, R.drawable.fab_background_grey_theme, R.color.black, getResources().getString(R.string.grey_dark), R.drawable.ripple_grey_theme, R.drawable.ic_brightness_3_white_48dp),
                new ThemeFab(R.style.IndigoThemeLight, R.drawable.fab_background_indigo_theme, R.color.white, getResources().getString(R.string.indigo_light), R.drawable.ripple_indigo_theme, R.drawable.ic_wb_sunny_white_48dp),
                new ThemeFab(R.style.IndigoThemeDark, R.drawable.fab_background_indigo_theme, R.color.black, getResources().getString(R.string.indigo_dark), R.drawable.ripple_indigo_theme, R.drawable.ic_brightness_3_white_48dp),
                new ThemeFab(R.style.LimeThemeLight, R.drawable.fab_background_lime_theme, R.color.white, getResources().getString(R.string.lime_light), R.drawable.ripple_lime_theme, R.drawable.ic_wb_sunny_white_48dp),
                new ThemeFab(R.style.LimeThemeDark, R.drawable.fab_background_lime_theme, R.color.black, getResources().getString(R.string.lime_dark), R.drawable.ripple_lime_theme, R.drawable.ic_brightness_3_white_48dp),
                new ThemeFab(R.style.OrangeThemeLight, R.drawable.fab_background_orange_theme, R.color.white, getResources().getString(R.string.orange_light), R.drawable.ripple_orange_theme, R.drawable.ic_wb_sunny_white_48dp),
                new ThemeFab(R.style.OrangeThemeDark, R.drawable.fab_background_orange_theme, R.color.black, getResources().getString(R.string.orange_dark), R.drawable.ripple_orange_theme, R.drawable.ic_brightness_3_white_48dp),
                new ThemeFab(R.style.DeepOrangeThemeLight, R.drawable.fab_background_deep_orange_theme, R.color.white, getResources().getString(R.string.deep_orange_light), R.drawable.ripple_deep_orange_theme, R.drawable.ic_wb_sunny_white_48dp),
                new ThemeFab(R.style.DeepOrangeThemeDark, R.drawable.fab_background_deep_orange_theme, R.color.black, getResources().getString(R.string.deep_orange_dark), R.drawable.ripple_deep_orange_theme, R.drawable.ic_brightness_3_white_48dp),
                new ThemeFab(R.style.PinkThemeLight, R.drawable.fab_background_pink_theme, R.color.white, getResources().getString(R.string.pink_light), R.drawable.ripple_pink_theme, R.drawable.ic_wb_sunny_white_48dp),
                new ThemeFab(R.style.PinkThemeDark, R.drawable.fab_background_pink_theme, R.color.black, getResources().getString(R.string.pink_dark), R.drawable.ripple_pink_theme, R.drawable.ic_brightness_3_white_48dp),
                new ThemeFab(R.style.PurpleThemeLight, R.drawable.fab_background_purple_theme, R.color.white, getResources().getString(R.string.purple_light), R.drawable.ripple_purple_theme, R.drawable.ic_wb_sunny_white_48dp),
                new ThemeFab(R.style.PurpleThemeDark, R.drawable.fab_background_purple_theme, R.color.black, getResources().getString(R.string.purple_dark), R.drawable.ripple_purple_theme, R.drawable.ic_brightness_3_white_48dp),
                new ThemeFab(R.style.DarkPurpleThemeLight, R.drawable.fab_background_dark_purple_theme, R.color.white, getResources().getString(R.string.dark_purple_light), R.drawable.ripple_dark_purple_theme, R.drawable.ic_wb_sunny_white_48dp),
                new ThemeFab(R.style.DarkPurpleThemeDark, R.drawable.fab_background_dark_purple_theme, R.color.black, getResources().getString(R.string.dark_purple_dark), R.drawable.ripple_dark_purple_theme, R.drawable.ic_brightness_3_white_48dp),
                new ThemeFab(R.style.RedThemeLight, R.drawable.fab_background_red_theme, R.color.white, getResources().getString(R.string.red_light), R.drawable.ripple_red_theme, R.drawable.ic_wb_sunny_white_48dp),
                new ThemeFab(R.style.RedThemeDark, R.drawable.fab_background_red_theme, R.color.black, getResources().getString(R.string.red_dark), R.drawable.ripple_red_theme, R.drawable.ic_brightness_3_white_48dp),
                new ThemeFab(R.style.TealThemeLight, R.drawable.fab_background_teal_theme, R.color.white, getResources().getString(R.string.teal_light), R.drawable.ripple_teal_theme, R.drawable.ic_wb_sunny_white_48dp),
                new ThemeFab(R.style.TealThemeDark, R.drawable.fab_background_teal_theme, R.color.black, getResources().getString(R.string.teal_dark), R.drawable.ripple_teal_theme, R.drawable.ic_brightness_3_white_48dp),
                new ThemeFab(R.style.YellowThemeLight, R.drawable.fab_background_yellow_theme, R.color.white, getResources().getString(R.string.yellow_light), R.drawable.ripple_yellow_theme, R.drawable.ic_wb_sunny_white_48dp),
                new ThemeFab(R.style.YellowThemeDark, R.drawable.fab_background_yellow_theme, R.color.black, getResources().getString(R.string.yellow_dark), R.drawable.ripple_yellow_theme, R.drawable.ic_brightness_3_white_48dp),
        };
    }

    /**
     * Builds the 19 screen-on choices, all using the Light style of each colour and the screen-on
     * icon. The shared colour argument follows the current app theme label. A label containing
     * "Theme light" gives white, one containing "Theme dark" gives black, and any other label
     * keeps grey_50_opaque. The match is case-sensitive and checks light first.
     */
    private ThemeFab[] getScreenOnThemes() {
        int backgroundColor = R.color.grey_50_opaque;
        // The label is fetched again for the second test; both tests read the same stored setting.
        if (SettingsConstants.getAppThemeLabel(this).contains("Theme light")) {
            backgroundColor = R.color.white;
        } else if (SettingsConstants.getAppThemeLabel(this).contains("Theme dark")) {
            backgroundColor = R.color.black;
        }
        // Same colour order as the app-theme list, but with one entry per colour and plain colour
        // labels instead of light/dark labels.
        return new ThemeFab[]{
                new ThemeFab(R.style.AmberThemeLight, R.drawable.fab_background_amber_theme, backgroundColor, getResources().getString(R.string.amber), R.drawable.ripple_amber_theme, R.drawable.ic_screen_on_white_48dp),
                new ThemeFab(R.style.BlueThemeLight, R.drawable.fab_background_blue_theme, backgroundColor, getResources().getString(R.string.blue), R.drawable.ripple_blue_theme, R.drawable.ic_screen_on_white_48dp),
                new ThemeFab(R.style.BlueGreyThemeLight, R.drawable.fab_background_blue_grey_theme, backgroundColor, getResources().getString(R.string.blue_grey), R.drawable.ripple_blue_grey_theme, R.drawable.ic_screen_on_white_48dp),
                new ThemeFab(R.style.LightBlueThemeLight, R.drawable.fab_background_light_blue_theme, backgroundColor, getResources().getString(R.string.light_blue), R.drawable.ripple_light_blue_theme, R.drawable.ic_screen_on_white_48dp),
                new ThemeFab(R.style.BrownThemeLight, R.drawable.fab_background_brown_theme, backgroundColor, getResources().getString(R.string.brown), R.drawable.ripple_brown_theme, R.drawable.ic_screen_on_white_48dp),
                new ThemeFab(R.style.CyanThemeLight, R.drawable.fab_background_cyan_theme, backgroundColor, getResources().getString(R.string.cyan), R.drawable.ripple_cyan_theme, R.drawable.ic_screen_on_white_48dp),
                new ThemeFab(R.style.GreenThemeLight, R.drawable.fab_background_green_theme, backgroundColor, getResources().getString(R.string.green), R.drawable.ripple_green_theme, R.drawable.ic_screen_on_white_48dp),
                new ThemeFab(R.style.LightGreenThemeLight, R.drawable.fab_background_light_green_theme, backgroundColor, getResources().getString(R.string.light_green), R.drawable.ripple_light_green_theme, R.drawable.ic_screen_on_white_48dp),
                new ThemeFab(R.style.GreyThemeLight, R.drawable.fab_background_grey_theme, backgroundColor, getResources().getString(R.string.grey), R.drawable.ripple_grey_theme, R.drawable.ic_screen_on_white_48dp),
                new ThemeFab(R.style.IndigoThemeLight, R.drawable.fab_background_indigo_theme, backgroundColor, getResources().getString(R.string.indigo), R.drawable.ripple_indigo_theme, R.drawable.ic_screen_on_white_48dp),
                new ThemeFab(R.style.LimeThemeLight, R.drawable.fab_background_lime_theme, backgroundColor, getResources().getString(R.string.lime), R.drawable.ripple_lime_theme, R.drawable.ic_screen_on_white_48dp),
                new ThemeFab(R.style.OrangeThemeLight, R.drawable.fab_background_orange_theme, backgroundColor, getResources().getString(R.string.orange), R.drawable.ripple_orange_theme, R.drawable.ic_screen_on_white_48dp),
                new ThemeFab(R.style.DeepOrangeThemeLight, R.drawable.fab_background_deep_orange_theme, backgroundColor, getResources().getString(R.string.deep_orange), R.drawable.ripple_deep_orange_theme, R.drawable.ic_screen_on_white_48dp),
                new ThemeFab(R.style.PinkThemeLight, R.drawable.fab_background_pink_theme, backgroundColor, getResources().getString(R.string.pink), R.drawable.ripple_pink_theme, R.drawable.ic_screen_on_white_48dp),
                new ThemeFab(R.style.PurpleThemeLight, R.drawable.fab_background_purple_theme, backgroundColor, getResources().getString(R.string.purple), R.drawable.ripple_purple_theme, R.drawable.ic_screen_on_white_48dp),
                new ThemeFab(R.style.DarkPurpleThemeLight, R.drawable.fab_background_dark_purple_theme, backgroundColor, getResources().getString(R.string.dark_purple), R.drawable.ripple_dark_purple_theme, R.drawable.ic_screen_on_white_48dp),
                new ThemeFab(R.style.RedThemeLight, R.drawable.fab_background_red_theme, backgroundColor, getResources().getString(R.string.red), R.drawable.ripple_red_theme, R.drawable.ic_screen_on_white_48dp),
                new ThemeFab(R.style.TealThemeLight, R.drawable.fab_background_teal_theme, backgroundColor, getResources().getString(R.string.teal), R.drawable.ripple_teal_theme, R.drawable.ic_screen_on_white_48dp),
                new ThemeFab(R.style.YellowThemeLight, R.drawable.fab_background_yellow_theme, backgroundColor, getResources().getString(R.string.yellow), R.drawable.ripple_yellow_theme, R.drawable.ic_screen_on_white_48dp),
        };
    }

    /**
     * Builds the screen-off choices. The background colour rule, styles, labels and order are the
     * same as in getScreenOnThemes, and only the icon differs, so the two lists must be kept in
     * step when colours are added or removed.
     */
    private ThemeFab[] getScreenOffThemes() {
        int backgroundColor = R.color.grey_50_opaque;
        // Same "Theme light" / "Theme dark" substring test as the screen-on list, with
        // grey_50_opaque when neither matches.
        if (SettingsConstants.getAppThemeLabel(this).contains("Theme light")) {
            backgroundColor = R.color.white;
        } else if (SettingsConstants.getAppThemeLabel(this).contains("Theme dark")) {
            backgroundColor = R.color.black;
        }
        return new ThemeFab[]{
                new ThemeFab(R.style.AmberThemeLight, R.drawable.fab_background_amber_theme, backgroundColor, getResources().getString(R.string.amber), R.drawable.ripple_amber_theme, R.drawable.ic_screen_off_white_48dp),
                new ThemeFab(R.style.BlueThemeLight, R.drawable.fab_background_blue_theme, backgroundColor, getResources().getString(R.string.blue), R.drawable.ripple_blue_theme, R.drawable.ic_screen_off_white_48dp),
                new ThemeFab(R.style.BlueGreyThemeLight, R.drawable.fab_background_blue_grey_theme, backgroundColor, getResources().getString(R.string.blue_grey), R.drawable.ripple_blue_grey_theme, R.drawable.ic_screen_off_white_48dp),
                new ThemeFab(R.style.LightBlueThemeLight, R.drawable.fab_background_light_blue_theme, backgroundColor, getResources().getString(R.string.light_blue), R.drawable.ripple_light_blue_theme, R.drawable.ic_screen_off_white_48dp),
                new ThemeFab(R.style.BrownThemeLight, R.drawable.fab_background_brown_theme, backgroundColor, getResources().getString(R.string.brown), R.drawable.ripple_brown_theme, R.drawable.ic_screen_off_white_48dp),
                new ThemeFab(R.style.CyanThemeLight, R.drawable.fab_background_cyan_theme, backgroundColor, getResources().getString(R.string.cyan), R.drawable.ripple_cyan_theme, R.drawable.ic_screen_off_white_48dp),
                new ThemeFab(R.style.GreenThemeLight, R.drawable.fab_background_green_theme, backgroundColor, getResources().getString(R.string.green), R.drawable.ripple_green_theme, R.drawable.ic_screen_off_white_48dp),
                new ThemeFab(R.style.LightGreenThemeLight, R.drawable.fab_background_light_green_theme, backgroundColor, getResources().getString(R.string.light_green), R.drawable.ripple_light_green_theme, R.drawable.ic_screen_off_white_48dp),
                new ThemeFab(R.style.GreyThemeLight, R.drawable.fab_background_grey_theme, backgroundColor, getResources().getString(R.string.grey), R.drawable.ripple_grey_theme, R.drawable.ic_screen_off_white_48dp),
                new ThemeFab(R.style.IndigoThemeLight, R.drawable.fab_background_indigo_theme, backgroundColor, getResources().getString(R.string.indigo), R.drawable.ripple_indigo_theme, R.drawable.ic_screen_off_white_48dp),
                new ThemeFab(R.style.LimeThemeLight, R.drawable.fab_background_lime_theme, backgroundColor, getResources().getString(R.string.lime), R.drawable.ripple_lime_theme, R.drawable.ic_screen_off_white_48dp),
                new ThemeFab(R.style.OrangeThemeLight, R.drawable.fab_background_orange_theme, backgroundColor, getResources().getString(R.string.orange), R.drawable.ripple_orange_theme, R.drawable.ic_screen_off_white_48dp),
                new ThemeFab(R.style.DeepOrangeThemeLight, R.drawable.fab_background_deep_orange_theme, backgroundColor, getResources().getString(R.string.deep_orange), R.drawable.ripple_deep_orange_theme, R.drawable.ic_screen_off_white_48dp),
                new ThemeFab(R.style.PinkThemeLight, R.drawable.fab_background_pink_theme, backgroundColor, getResources().getString(R.string.pink), R.drawable.ripple_pink_theme, R.drawable.ic_screen_off_white_48dp),
                new ThemeFab(R.style.PurpleThemeLight, R.drawable.fab_background_purple_theme, backgroundColor, getResources().getString(R.string.purple), R.drawable.ripple_purple_theme, R.drawable.ic_screen_off_white_48dp),
                new ThemeFab(R.style.DarkPurpleThemeLight, R.drawable.fab_background_dark_purple_theme, backgroundColor, getResources().getString(R.string.dark_purple), R.drawable.ripple_dark_purple_theme, R.drawable.ic_screen_off_white_48dp),
                new ThemeFab(R.style.RedThemeLight, R.drawable.fab_background_red_theme, backgroundColor, getResources().getString(R.string.red), R.drawable.ripple_red_theme, R.drawable.ic_screen_off_white_48dp),
                new ThemeFab(R.style.TealThemeLight, R.drawable.fab_background_teal_theme, backgroundColor, getResources().getString(R.string.teal), R.drawable.ripple_teal_theme, R.drawable.ic_screen_off_white_48dp),
                new ThemeFab(R.style.YellowThemeLight, R.drawable.fab_background_yellow_theme, backgroundColor, getResources().getString(R.string.yellow), R.drawable.ripple_yellow_theme, R.drawable.ic_screen_off_white_48dp),
        };
    }

    /**
     * Adapter callback after a theme is picked; the mode is the one the adapter was built with.
     * Each branch waits fab_animation_duration milliseconds before acting, so the button animation
     * can play first.
     */
    @Override
    public void handleThemeFabClick(final String themeEngineMode) {
        Log.d(TAG, "handleThemeFabClick:\nThemeEngineMode is: " + themeEngineMode);
        Handler handler = new Handler();
        // In app-theme mode the activity is recreated, which runs onCreate again: setTheme picks
        // up the stored app theme, the toolbar label is reread, and a new adapter and theme list
        // are built.
        if (themeEngineMode.equals(getResources().getString(R.string.intent_theme_engine_mode_app_theme))) {
            handler.postDelayed(new Runnable() {
                public void run() {
                ThemeEngineActivity.this.recreate();
                }
            }, getResources().getInteger(R.integer.fab_animation_duration));
        } else if (themeEngineMode.equals(getResources().getString(R.string.intent_theme_engine_mode_screen_on_theme))) {
            // The screen modes do not change this activity's own theme, so only the title is
            // refreshed. It is read from SettingsConstants when the runnable runs, so it shows
            // whatever value is stored at that moment.
            handler.postDelayed(new Runnable() {
                public void run() {
                toolbarTitle.setText(SettingsConstants.getScreenOnThemeLabel(getApplicationContext()));
                }
            }, getResources().getInteger(R.integer.fab_animation_duration));
        } else if (themeEngineMode.equals(getResources().getString(R.string.intent_theme_engine_mode_screen_off_theme))) {
            // Same as the screen-on branch, but for the screen-off label.
            handler.postDelayed(new Runnable() {
                public void run() {
                toolbarTitle.setText(SettingsConstants.getScreenOffThemeLabel(getApplicationContext()));
                }
            }, getResources().getInteger(R.integer.fab_animation_duration));
        }
    }

    /**
     * Starts MainActivity with NEW_TASK plus CLEAR_TASK. CLEAR_TASK only takes effect together
     * with NEW_TASK, and it finishes every activity in the existing task, this one included, so
     * the app comes back up from MainActivity with the current theme applied from the start.
     */
    private void restartApp() {
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    /**
     * Plays the button's enter animation over fab_animation_duration milliseconds, the same value
     * used for the delays elsewhere in this class; it is called when scrolling comes to rest in
     * app-theme mode.
     */
    private void showThemeEngineFab() {
        AnimationHelper.enterFabAnimation(getApplicationContext(), themeEngineFab, getApplicationContext().getResources().getInteger(R.integer.fab_animation_duration));
    }

    /**
     * Plays the button's exit animation over the same duration; it is called when a drag starts in
     * app-theme mode.
     */
    private void hideThemeEngineFab() {
        AnimationHelper.exitFabAnimation(getApplicationContext(), themeEngineFab, getApplicationContext().getResources().getInteger(R.integer.fab_animation_duration));
    }
}
