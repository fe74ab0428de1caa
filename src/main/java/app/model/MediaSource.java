/*
 * Mutable description of a media entry, holding a name, type, label, a Uri and two boolean flags,
 * each with a plain getter and setter that store values without validation.
 */
package app.model;

import android.net.Uri;

public class MediaSource {
    /**
     * The fields are package-private, so code outside app.model must go through the accessors. A
     * new instance starts with null strings, a null uri and both flags false.
     */
    String name;
    String type;
    String label;
    Uri uri;
    boolean local;



    public String getName() {
        return this.name;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Uri getUri() {
        return this.uri;
    }

    public boolean isLocal() {
        return this.local;
    }

    /** True for a folder entry of the lyrics screen's file browser. */
    boolean directory;

    public boolean isDirectory() {
        return this.directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }
}
