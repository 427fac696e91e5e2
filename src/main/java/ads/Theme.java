package ads;

public enum Theme {
    /**
     * A bright color scheme.
     */
    LIGHT("light"),
    /**
     * A dark color scheme.
     */
    DARK("dark");
    /**
     * Lower-case text of the constant, for example "dark" for DARK.
     */
    public final String label;

    Theme(String label) {this.label = label;}

    /**
     * @return all {@link Theme}s in an array.
     */
    public final static Theme[] all() {return new Theme[]{LIGHT, DARK};}
}
