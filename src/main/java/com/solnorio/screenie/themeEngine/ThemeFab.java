package com.solnorio.screenie.themeEngine;

/**
 * A model class representing a theme fab in the theme engine.
 */
public class ThemeFab {

    /**
     * TAG used for debug.
     */
    private static final String TAG = ThemeFab.class.getSimpleName();

    /**
     * Theme id
     */
    private int themeId;
    /**
     * Theme background drawable for fab
     */
    private int themeDrawable;
    /**
     * Theme background
     */
    private int themeBackground;
    /**
     * Theme label text
     */
    private String themeLabel;
    /**
     * Theme background ripple for fab
     */
    private int themeRipple;
    /**
     * Theme drawable for fab
     */
    private int themeFabDrawable;

    /**
     * A {@link ThemeFab} constructor with parameters:
     *
     * @param themeId       The theme id.
     * @param themeDrawable The theme fab background drawable.
     * @param themeBackground The theme background.
     * @param themeLabel The theme label.
     * @param themeRipple       The theme ripple.
     * @param themeFabDrawable    The theme fab drawable.
     */
    public ThemeFab(int themeId, int themeDrawable, int themeBackground, String themeLabel, int themeRipple, int themeFabDrawable) {
        // All ints are resource ids. themeBackground is used as a color resource, themeDrawable
        // and themeRipple as background resources, and themeFabDrawable as the fab image. themeId
        // is what the adapter saves as the chosen theme.
        this.themeId = themeId;
        this.themeDrawable = themeDrawable;
        this.themeBackground = themeBackground;
        this.themeLabel = themeLabel;
        this.themeRipple = themeRipple;
        this.themeFabDrawable = themeFabDrawable;
    }

    /**
     * Gets the theme id.
     *
     * @return The theme id.
     */
    public int getThemeId() {
        return themeId;
    }

    /**
     * Sets the theme id.
     *
     * @param themeId The theme id.
     */
    public void setThemeId(int themeId) {
        // The adapter reads these fields when it binds a view and again on click. A change after
        // binding alters what a click saves, while the card still shows the old values until it is
        // rebound.
        this.themeId = themeId;
    }

    /**
     * Gets the theme fab background drawable.
     *
     * @return The theme fab background drawable.
     */
    public int getThemeDrawable() {
        return themeDrawable;
    }

    /**
     * Sets the theme fab background drawable.
     *
     * @param themeDrawable The theme fab background drawable.
     */
    public void setThemeDrawable(int themeDrawable) {
        this.themeDrawable = themeDrawable;
    }

    /**
     * Gets the theme background.
     *
     * @return The theme background.
     */
    public int getThemeBackground() {
        return themeBackground;
    }

    /**
     * Sets the theme background.
     *
     * @param themeBackground The theme background.
     */
    public void setThemeBackground(int themeBackground) {
        this.themeBackground = themeBackground;
    }

    /**
     * Gets the theme label.
     *
     * @return The theme label.
     */
    public String getThemeLabel() {
        return themeLabel;
    }

    /**
     * Sets the theme label.
     *
     * @param themeLabel The theme label.
     */
    public void setThemeLabel(String themeLabel) {
        // A null label makes the adapter's replace call throw during bind.
        this.themeLabel = themeLabel;
    }

    /**
     * Gets the theme ripple.
     *
     * @return The theme ripple.
     */
    public int getThemeRipple() {
        return themeRipple;
    }

    /**
     * Sets the theme ripple.
     *
     * @param themeRipple The theme ripple.
     */
    public void setThemeRipple(int themeRipple) {
        this.themeRipple = themeRipple;
    }

    /**
     * Gets the theme fab drawable.
     *
     * @return The theme fab drawable.
     */
    public int getThemeFabDrawable() {
        return themeFabDrawable;
    }

    /**
     * Sets the theme fab drawable.
     *
     * @param themeFabDrawable The theme fab drawable.
     */
    public void setThemeFabDrawable(int themeFabDrawable) {
        this.themeFabDrawable = themeFabDrawable;
    }
}
