/*
 * Turns a theme style resource ID into one of three color integers from the app's color resources:
 * a main shade, a darker shade and a lighter shade. Each of the three static methods runs the same
 * chain of 19 comparisons, one per color family. Within a family, the Light and the Dark style
 * select the same color resource. Each method writes its result into a static field before
 * returning it, so the last value found stays there across calls. No instance is needed, and the
 * methods can be called in any order.
 */
package com.solnorio.screenie.resources;

import android.content.Context;
import android.util.Log;

import com.solnorio.screenie.R;

/**
 * Theme Resources class
 *
 */
public class ThemeResources {
    /**
     * Log tag built from the class's simple name, used by the debug log lines in getColorDark and
     * getColorLight.
     */
    private static final String TAG = ThemeResources.class.getSimpleName();
    // Color Themes
    private static int color;
    /**
     * Holds the last shade found by getColorDark and is what that method returns, so it is also
     * the value handed back when no family matches.
     */
    private static int colorDark;
    /**
     * Same role as colorDark, for getColorLight.
     */
    private static int colorLight;

    /**
     * Returns the main color of the family whose Light or Dark style ID equals themePreference. It
     * tests the families in a fixed order and loads the matching R.color entry through the
     * application context's Resources. For example, R.style.TealThemeDark fails the first 17
     * tests, matches the teal branch and returns the value of R.color.teal_theme. If no branch
     * matches, the color field is returned untouched: 0 before any match, otherwise the color of
     * the previous match.
     */
    public static int getColor(Context context, int themePreference) {
        // Each branch tests both the Light and the Dark variant of a family, so the light or dark
        // part of the style never changes which color comes back; only the family does.
        if (themePreference == R.style.AmberThemeLight || themePreference == R.style.AmberThemeDark) {
            // The lookup goes through getApplicationContext(), so the Resources used belong to the
            // application rather than to the context passed in, such as an activity.
            color = context.getApplicationContext().getResources().getColor(R.color.amber_theme);
        } else if (themePreference == R.style.BlueThemeLight || themePreference == R.style.BlueThemeDark) {
            color = context.getApplicationContext().getResources().getColor(R.color.blue_theme);
        } else if (themePreference == R.style.LightBlueThemeLight || themePreference == R.style.LightBlueThemeDark) {
            color = context.getApplicationContext().getResources().getColor(R.color.light_blue_theme);
        } else if (themePreference == R.style.BlueGreyThemeLight || themePreference == R.style.BlueGreyThemeDark) {
            color = context.getApplicationContext().getResources().getColor(R.color.blue_grey_theme);
        } else if (themePreference == R.style.BrownThemeLight || themePreference == R.style.BrownThemeDark) {
            color = context.getApplicationContext().getResources().getColor(R.color.brown_theme);
        } else if (themePreference == R.style.CyanThemeLight || themePreference == R.style.CyanThemeDark) {
            color = context.getApplicationContext().getResources().getColor(R.color.cyan_theme);
        } else if (themePreference == R.style.GreenThemeLight || themePreference == R.style.GreenThemeDark) {
            color = context.getApplicationContext().getResources().getColor(R.color.green_theme);
        } else if (themePreference == R.style.LightGreenThemeLight || themePreference == R.style.LightGreenThemeDark) {
            color = context.getApplicationContext().getResources().getColor(R.color.light_green_theme);
        } else if (themePreference == R.style.GreyThemeLight || themePreference == R.style.GreyThemeDark) {
            color = context.getApplicationContext().getResources().getColor(R.color.grey_theme);
        } else if (themePreference == R.style.IndigoThemeLight || themePreference == R.style.IndigoThemeDark) {
            color = context.getApplicationContext().getResources().getColor(R.color.indigo_theme);
        } else if (themePreference == R.style.LimeThemeLight || themePreference == R.style.LimeThemeDark) {
            color = context.getApplicationContext().getResources().getColor(R.color.lime_theme);
        } else if (themePreference == R.style.OrangeThemeLight || themePreference == R.style.OrangeThemeDark) {
            color = context.getApplicationContext().getResources().getColor(R.color.orange_theme);
        } else if (themePreference == R.style.DeepOrangeThemeLight || themePreference == R.style.DeepOrangeThemeDark) {
            color = context.getApplicationContext().getResources().getColor(R.color.deep_orange_theme);
        } else if (themePreference == R.style.PinkThemeLight || themePreference == R.style.PinkThemeDark) {
            color = context.getApplicationContext().getResources().getColor(R.color.pink_theme);
        } else if (themePreference == R.style.PurpleThemeLight || themePreference == R.style.PurpleThemeDark) {
            color = context.getApplicationContext().getResources().getColor(R.color.purple_theme);
        } else if (themePreference == R.style.DarkPurpleThemeLight || themePreference == R.style.DarkPurpleThemeDark) {
            color = context.getApplicationContext().getResources().getColor(R.color.dark_purple_theme);
        } else if (themePreference == R.style.RedThemeLight || themePreference == R.style.RedThemeDark) {
            color = context.getApplicationContext().getResources().getColor(R.color.red_theme);
        } else if (themePreference == R.style.TealThemeLight || themePreference == R.style.TealThemeDark) {
            color = context.getApplicationContext().getResources().getColor(R.color.teal_theme);
        } else if (themePreference == R.style.YellowThemeLight || themePreference == R.style.YellowThemeDark) {
            // Yellow is the last family tested; a style ID outside all 19 families falls past this
            // branch with no assignment.
            color = context.getApplicationContext().getResources().getColor(R.color.yellow_theme);
        }
        // There is no else branch above, so an unknown style ID yields the field's earlier value
        // rather than an exception or a default color.
        return color;
    }

    /**
     * Returns the darker shade of the family that themePreference belongs to. It uses the same
     * branch order and matching as getColor, but reads the R.color entries with the _dark suffix.
     * The method fixes that suffix, not the style: R.style.AmberThemeLight still yields
     * R.color.amber_theme_dark here. The value is kept in colorDark, so an unmatched ID returns
     * what an earlier call left there, or 0 if nothing has matched yet.
     */
    public static int getColorDark(Context context, int themePreference) {
        if (themePreference == R.style.AmberThemeLight || themePreference == R.style.AmberThemeDark) {
            colorDark = context.getApplicationContext().getResources().getColor(R.color.amber_theme_dark);
        } else if (themePreference == R.style.BlueThemeLight || themePreference == R.style.BlueThemeDark) {
            colorDark = context.getApplicationContext().getResources().getColor(R.color.blue_theme_dark);
        } else if (themePreference == R.style.LightBlueThemeLight || themePreference == R.style.LightBlueThemeDark) {
            // Wrapped only for length; it assigns colorDark like the other branches.
            colorDark =
                    context.getApplicationContext().getResources().getColor(R.color.light_blue_theme_dark);
        } else if (themePreference == R.style.BlueGreyThemeLight || themePreference == R.style.BlueGreyThemeDark) {
            colorDark =
                    context.getApplicationContext().getResources().getColor(R.color.blue_grey_theme_dark);
        } else if (themePreference == R.style.BrownThemeLight || themePreference == R.style.BrownThemeDark) {
            colorDark = context.getApplicationContext().getResources().getColor(R.color.brown_theme_dark);
        } else if (themePreference == R.style.CyanThemeLight || themePreference == R.style.CyanThemeDark) {
            colorDark = context.getApplicationContext().getResources().getColor(R.color.cyan_theme_dark);
        } else if (themePreference == R.style.GreenThemeLight || themePreference == R.style.GreenThemeDark) {
            colorDark = context.getApplicationContext().getResources().getColor(R.color.green_theme_dark);
        } else if (themePreference == R.style.LightGreenThemeLight || themePreference == R.style.LightGreenThemeDark) {
            colorDark =
                    context.getApplicationContext().getResources().getColor(R.color.light_green_theme_dark);
        } else if (themePreference == R.style.GreyThemeLight || themePreference == R.style.GreyThemeDark) {
            colorDark = context.getApplicationContext().getResources().getColor(R.color.grey_theme_dark);
        } else if (themePreference == R.style.IndigoThemeLight || themePreference == R.style.IndigoThemeDark) {
            colorDark = context.getApplicationContext().getResources().getColor(R.color.indigo_theme_dark);
        } else if (themePreference == R.style.LimeThemeLight || themePreference == R.style.LimeThemeDark) {
            colorDark = context.getApplicationContext().getResources().getColor(R.color.lime_theme_dark);
        } else if (themePreference == R.style.OrangeThemeLight || themePreference == R.style.OrangeThemeDark) {
            colorDark = context.getApplicationContext().getResources().getColor(R.color.orange_theme_dark);
        } else if (themePreference == R.style.DeepOrangeThemeLight || themePreference == R.style.DeepOrangeThemeDark) {
            colorDark =
                    context.getApplicationContext().getResources().getColor(R.color.deep_orange_theme_dark);
        } else if (themePreference == R.style.PinkThemeLight || themePreference == R.style.PinkThemeDark) {
            colorDark = context.getApplicationContext().getResources().getColor(R.color.pink_theme_dark);
        } else if (themePreference == R.style.PurpleThemeLight || themePreference == R.style.PurpleThemeDark) {
            colorDark = context.getApplicationContext().getResources().getColor(R.color.purple_theme_dark);
        } else if (themePreference == R.style.DarkPurpleThemeLight || themePreference == R.style.DarkPurpleThemeDark) {
            colorDark =
                    context.getApplicationContext().getResources().getColor(R.color.dark_purple_theme_dark);
        } else if (themePreference == R.style.RedThemeLight || themePreference == R.style.RedThemeDark) {
            colorDark = context.getApplicationContext().getResources().getColor(R.color.red_theme_dark);
        } else if (themePreference == R.style.TealThemeLight || themePreference == R.style.TealThemeDark) {
            colorDark = context.getApplicationContext().getResources().getColor(R.color.teal_theme_dark);
        } else if (themePreference == R.style.YellowThemeLight || themePreference == R.style.YellowThemeDark) {
            colorDark = context.getApplicationContext().getResources().getColor(R.color.yellow_theme_dark);
        }
        // Logs the resolved integer at debug level, including when no branch matched and the
        // earlier or zero value is about to be returned.
        Log.d(TAG, "getColorDark: " + colorDark);
        // The same value stays in colorDark after returning, and the next unmatched call will
        // return it again.
        return colorDark;
    }

    /**
     * Returns the lighter shade of the family, mirroring getColorDark but with the _light color
     * entries and the colorLight field. Example: R.style.IndigoThemeDark fails the first nine
     * tests, hits the indigo branch and returns the value of R.color.indigo_theme_light. An
     * unmatched ID gives the previous colorLight, or 0 if none matched yet.
     */
    public static int getColorLight(Context context, int themePreference) {
        // Each style name appears in exactly one branch of this chain, so the order of the tests
        // changes only how many comparisons run, not which color is chosen.
        if (themePreference == R.style.AmberThemeLight || themePreference == R.style.AmberThemeDark) {
            colorLight = context.getApplicationContext().getResources().getColor(R.color.amber_theme_light);
        } else if (themePreference == R.style.BlueThemeLight || themePreference == R.style.BlueThemeDark) {
            colorLight = context.getApplicationContext().getResources().getColor(R.color.blue_theme_light);
        } else if (themePreference == R.style.LightBlueThemeLight || themePreference == R.style.LightBlueThemeDark) {
            colorLight =
                    context.getApplicationContext().getResources().getColor(R.color.light_blue_theme_light);
        } else if (themePreference == R.style.BlueGreyThemeLight || themePreference == R.style.BlueGreyThemeDark) {
            colorLight =
                    context.getApplicationContext().getResources().getColor(R.color.blue_grey_theme_light);
        } else if (themePreference == R.style.BrownThemeLight || themePreference == R.style.BrownThemeDark) {
            colorLight = context.getApplicationContext().getResources().getColor(R.color.brown_theme_light);
        } else if (themePreference == R.style.CyanThemeLight || themePreference == R.style.CyanThemeDark) {
            colorLight = context.getApplicationContext().getResources().getColor(R.color.cyan_theme_light);
        } else if (themePreference == R.style.GreenThemeLight || themePreference == R.style.GreenThemeDark) {
            colorLight = context.getApplicationContext().getResources().getColor(R.color.green_theme_light);
        } else if (themePreference == R.style.LightGreenThemeLight || themePreference == R.style.LightGreenThemeDark) {
            colorLight =
                    context.getApplicationContext().getResources().getColor(R.color.light_green_theme_light);
        } else if (themePreference == R.style.GreyThemeLight || themePreference == R.style.GreyThemeDark) {
            colorLight = context.getApplicationContext().getResources().getColor(R.color.grey_theme_light);
        } else if (themePreference == R.style.IndigoThemeLight || themePreference == R.style.IndigoThemeDark) {
            colorLight = context.getApplicationContext().getResources().getColor(R.color.indigo_theme_light);
        } else if (themePreference == R.style.LimeThemeLight || themePreference == R.style.LimeThemeDark) {
            colorLight = context.getApplicationContext().getResources().getColor(R.color.lime_theme_light);
        } else if (themePreference == R.style.OrangeThemeLight || themePreference == R.style.OrangeThemeDark) {
            colorLight = context.getApplicationContext().getResources().getColor(R.color.orange_theme_light);
        } else if (themePreference == R.style.DeepOrangeThemeLight || themePreference == R.style.DeepOrangeThemeDark) {
            colorLight =
                    context.getApplicationContext().getResources().getColor(R.color.deep_orange_theme_light);
        } else if (themePreference == R.style.PinkThemeLight || themePreference == R.style.PinkThemeDark) {
            colorLight = context.getApplicationContext().getResources().getColor(R.color.pink_theme_light);
        } else if (themePreference == R.style.PurpleThemeLight || themePreference == R.style.PurpleThemeDark) {
            colorLight = context.getApplicationContext().getResources().getColor(R.color.purple_theme_light);
        } else if (themePreference == R.style.DarkPurpleThemeLight || themePreference == R.style.DarkPurpleThemeDark) {
            colorLight =
                    context.getApplicationContext().getResources().getColor(R.color.dark_purple_theme_light);
        } else if (themePreference == R.style.RedThemeLight || themePreference == R.style.RedThemeDark) {
            colorLight = context.getApplicationContext().getResources().getColor(R.color.red_theme_light);
        } else if (themePreference == R.style.TealThemeLight || themePreference == R.style.TealThemeDark) {
            colorLight = context.getApplicationContext().getResources().getColor(R.color.teal_theme_light);
        } else if (themePreference == R.style.YellowThemeLight || themePreference == R.style.YellowThemeDark) {
            // Like the final branches of the other two methods, this is the last chance to match;
            // nothing below assigns colorLight.
            colorLight = context.getApplicationContext().getResources().getColor(R.color.yellow_theme_light);
        }
        // Debug output of the chosen light shade, logged as a raw integer color value.
        Log.d(TAG, "getColorLight: " + colorLight);
        // Returned as the packed integer from Resources.getColor; callers receive the color value,
        // not the resource ID.
        return colorLight;
    }
}
