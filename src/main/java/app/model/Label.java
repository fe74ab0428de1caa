package app.model;

/**
 * Holds one public text string, also readable through getText.
 */
public class Label {
    public String text;

    public String getText() {
        return text;
    }
}
