/*
 * Mutable pair of an int index and a string value, starting at -1 and the empty string until the
 * setters run.
 */
package app.model;

public class Selection {
    int index = -1;
    String value = "";

    public String getValue() {
        return this.value;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getIndex() {
        return this.index;
    }
}
