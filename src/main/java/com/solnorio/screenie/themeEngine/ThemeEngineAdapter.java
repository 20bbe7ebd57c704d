package com.solnorio.screenie.themeEngine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnorio.screenie.R;
import com.solnorio.screenie.resources.SettingsConstants;

/**
 * A custom {@link RecyclerView.Adapter} for the theme engine.
 */
public class ThemeEngineAdapter extends RecyclerView.Adapter<ThemeEngineAdapter.ViewHolder> {

    /**
     * TAG used for debug.
     */
    private static final String TAG = ThemeEngineAdapter.class.getSimpleName();
    /**
     * The {@link Context} of the parent view.
     */
    private Context context;
    /**
     * The theme engine mode.
     */
    private final String themeEngineMode;
    /**
     * The localised array of {@link ThemeFab}s.
     */
    private ThemeFab[] themeFabs;
    /**
     * The localised {@link ThemeFabClickListener}.
     */
    private ThemeFabClickListener themeFabClickListener;

    /**
     * A {@link ThemeEngineAdapter} constructor with parameters:
     *
     * @param themeEngineMode     The theme engine mode
     * @param themeFabs           The array of {@link ThemeFab}s
     * @param themeFabClickListener The {@link ThemeFabClickListener}.
     */
    public ThemeEngineAdapter(String themeEngineMode,
                              ThemeFab[] themeFabs,
                              ThemeFabClickListener themeFabClickListener) {
        // Keeps a reference to the caller's array, not a copy, and reads it at every bind. Its
        // length is the item count, so it must not be null.
        this.themeEngineMode = themeEngineMode;
        this.themeFabs = themeFabs;
        this.themeFabClickListener = themeFabClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_engine_card_view, parent, false);
        ViewHolder vh = new ViewHolder(v);
        // This context is used in onBindViewHolder and in the click handler. RecyclerView always
        // creates a holder before binding it, so it is set before first use.
        context = parent.getContext();
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ThemeFab themeFab = themeFabs[position];
        // getThemeBackground is a color resource id. The same color tints the fab icon below, so
        // the icon matches the card.
        holder.themeEngineCardViewContainer.setBackgroundColor(context.getResources().getColor(themeFab.getThemeBackground()));
        holder.themeEngineCardViewBackground.setBackgroundResource(themeFab.getThemeRipple());
        holder.themeEngineCardViewFab.setBackgroundResource(themeFab.getThemeDrawable());
        holder.themeEngineCardViewFab.setImageResource(themeFab.getThemeFabDrawable());
        holder.themeEngineCardViewFab.getDrawable().mutate().setTint(context.getResources().getColor(themeFab.getThemeBackground()));
        // " - " is shown as a line break: "Dark - Blue" becomes "Dark" over "Blue".
        holder.themeEngineCardViewLabel.setText(themeFab.getThemeLabel().replace(" - ", "\n"));
        // The click is set on the background layout, not the fab, so the whole card responds. The
        // listener is replaced on every bind, so a recycled view always acts on the fab at its
        // current position.
        holder.themeEngineCardViewBackground.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The callback runs before the choice is stored below.
                themeFabClickListener.handleThemeFabClick(themeEngineMode);
                // Store the chosen theme for the current mode.
                if (themeEngineMode.equals(context.getResources().getString(R.string.intent_theme_engine_mode_app_theme))) {
                    // The mode is compared with string resources. A mode that matches none of them
                    // stores nothing, though the callback above has already run.
                    Log.d(TAG, "themeEngineClick:\nThemeEngineMode is : " + themeEngineMode);
                    // The id and the label are written together so the stored pair stays matched.
                    SettingsConstants.setAppTheme(context, themeFab.getThemeId());
                    SettingsConstants.setAppThemeLabel(context, themeFab.getThemeLabel());
                } else if (themeEngineMode.equals(context.getResources().getString(R.string.intent_theme_engine_mode_screen_on_theme))) {
                    Log.d(TAG, "themeEngineClick:\nThemeEngineMode is : " + themeEngineMode);
                    SettingsConstants.setScreenOnTheme(context, themeFab.getThemeId());
                    SettingsConstants.setScreenOnThemeLabel(context, themeFab.getThemeLabel());
                } else if (themeEngineMode.equals(context.getResources().getString(R.string.intent_theme_engine_mode_screen_off_theme))) {
                    Log.d(TAG, "themeEngineClick:\nThemeEngineMode is : " + themeEngineMode);
                    SettingsConstants.setScreenOffTheme(context, themeFab.getThemeId());
                    SettingsConstants.setScreenOffThemeLabel(context, themeFab.getThemeLabel());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return themeFabs.length;
    }

    /**
     * The callback gets only the mode, not the chosen ThemeFab.
     */
    public interface ThemeFabClickListener {
        /**
         * Handles the {@link ThemeFab} click
         * @param themeEngineMode The current theme engine mode.
         */
        void handleThemeFabClick(String themeEngineMode);
    }

    /**
     * A {@link RecyclerView.ViewHolder} for the theme engine's {@link RecyclerView}.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * A {@link RelativeLayout} used in {@link ThemeEngineAdapter} as the container.
         */
        public RelativeLayout themeEngineCardViewContainer;
        /**
         * A second {@link RelativeLayout} used in {@link ThemeEngineAdapter} for {@link ThemeFab}
         * background and click listener.
         */
        public RelativeLayout themeEngineCardViewBackground;
        /**
         * The {@link ImageView} showing the {@link ThemeFab} in {@link ThemeEngineAdapter}.
         */
        public ImageView themeEngineCardViewFab;
        /**
         * The label text used in {@link ThemeEngineAdapter}.
         */
        public TextView themeEngineCardViewLabel;

        /**
         * A {@link ViewHolder} constructor.
         *
         * @param itemLayoutView The layout view.
         */
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            themeEngineCardViewContainer = (RelativeLayout) itemLayoutView.findViewById(R.id.theme_engine_card_view_container);
            themeEngineCardViewBackground = (RelativeLayout) itemLayoutView.findViewById(R.id.theme_engine_card_view_background);
            themeEngineCardViewFab = (ImageView) itemLayoutView.findViewById(R.id.theme_engine_card_view_theme_fab);
            themeEngineCardViewLabel = (TextView) itemLayoutView.findViewById(R.id.theme_engine_card_view_theme_label);
        }
    }
}
