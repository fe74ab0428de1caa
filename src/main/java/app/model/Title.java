package app.model;

/**
 * Holds one public name string, also readable through getName.
 */
public class Title {
    public String name;

    public String getName() {
        return name;
    }
}
