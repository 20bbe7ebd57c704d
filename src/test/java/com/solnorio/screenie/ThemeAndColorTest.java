/*
 * Checks that a theme picked in the theme engine takes effect. The first test opens the engine in
 * app-theme mode and picks the fourth card. It then expects the stored app theme and label to
 * change, and a newly built main screen to resolve its primary colour from that theme. The second
 * test follows the screen-on colour hook from the service colour screen into the engine. There it
 * picks the first colour, then logs a screen-on event and expects the card's colour block to use
 * that colour.
 */
package com.solnorio.screenie;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.solnorio.screenie.resources.SettingsConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeAndColorTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void appThemePickedInTheEngineIsStoredAndUsedByTheNextScreen() {
        // The mode extra, a string resource under a string-resource key, selects which theme list
        // the engine shows.
        Intent intent = new Intent(app, ThemeEngineActivity.class).putExtra(app.getString(R.string.intent_theme_engine_mode),
                app.getString(R.string.intent_theme_engine_mode_app_theme));
        ThemeEngineActivity engine = Robolectric.buildActivity(ThemeEngineActivity.class, intent).setup().get();
        RecyclerView themes = (RecyclerView) engine.findViewById(R.id.theme_engine_recycler_view);
        // App-theme mode lists 38 themes.
        assertEquals(38, themes.getAdapter().getItemCount());

        // Card index 3 is expected to be the dark blue theme.
        Device.card(themes, 3).findViewById(R.id.theme_engine_card_view_background).performClick();

        assertEquals(R.style.BlueThemeDark, SettingsConstants.getAppTheme(app));
        assertEquals(app.getString(R.string.blue_dark), SettingsConstants.getAppThemeLabel(app));
        // The main screen is built after the pick, so its theme is the stored one.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TypedValue primary = new TypedValue();
        main.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(app.getResources().getColor(R.color.blue_theme), primary.data);
    }

    @Test
    public void colourHookOpensTheEngineWhosePickColoursTheCards() {
        ServiceColorActivity colors = Robolectric.buildActivity(ServiceColorActivity.class).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) colors.getFragmentManager().findFragmentByTag("tag_service_color_settings_fragment");
        PreferenceScreen screenOnHook = (PreferenceScreen) fragment.findPreference(app.getString(R.string.key_settings_screen_on_theme_hook));
        // With no stored choice, the screen-on hook's summary reads teal.
        assertEquals(app.getString(R.string.teal), screenOnHook.getSummary());
        screenOnHook.performClick(fragment.getPreferenceScreen());
        // Clicking the hook starts the engine in screen-on colour mode instead of changing the
        // colour in place.
        Intent open = shadowOf(colors).getNextStartedActivity();
        assertEquals(app.getString(R.string.intent_theme_engine_mode_screen_on_theme),
                open.getStringExtra(app.getString(R.string.intent_theme_engine_mode)));

        ThemeEngineActivity engine = Robolectric.buildActivity(ThemeEngineActivity.class, open).setup().get();
        RecyclerView themes = (RecyclerView) engine.findViewById(R.id.theme_engine_recycler_view);
        // Screen-on colour mode lists 19 colours, and card 0 is expected to be amber.
        assertEquals(19, themes.getAdapter().getItemCount());
        Device.card(themes, 0).findViewById(R.id.theme_engine_card_view_background).performClick();
        // The toolbar title is checked only after one second of main-looper time, so work posted
        // with a delay after the click has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(app.getString(R.string.amber), ((TextView) engine.findViewById(R.id.theme_engine_toolbar_title)).getText().toString());

        // Runs after the pick, and the event logged next gets a card whose colour block the final
        // assert reads.
        Device.prepare(app);
        Device.log(app, Intent.ACTION_SCREEN_ON);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View card = Device.card((RecyclerView) main.findViewById(R.id.main_recycler_view), 0);
        assertEquals(app.getResources().getColor(R.color.amber_theme),
                ((ColorDrawable) card.findViewById(R.id.item_card_view_drawable_container).getBackground()).getColor());
    }
}
