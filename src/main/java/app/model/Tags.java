package app.model;

/**
 * Three public string slots, null until assigned, with no accessors and no validation.
 */
public class Tags {
    public String first;
    public String second;
    public String third;
}
