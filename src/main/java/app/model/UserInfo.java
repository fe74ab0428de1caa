/*
 * Mutable record with package-private fields, each with a getter and setter that are plain
 * assignments with no checks. It carries two unrelated groups of values: account details
 * (username, avatar URL, display name, email, level) and, further down, title, artist, album, path
 * and duration. Both groups can be set on one instance.
 */
package app.model;

public class UserInfo {
    String username;
    String avatarUrl;
    String displayName;
    String email;
    /**
     * level and duration start at 0, and the strings start at null, until their setters run.
     */
    int level;

    public String getEmail() {
        return this.email;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getLevel() {
        return this.level;
    }

    // Accepts a value but stores nothing.
    public void setExtra(String extra) {
    }

    // A device audio track (the audio picker): title, artist, album, duration in ms and file path.
    String title, artist, album, path;
    /**
     * duration is a long, so values beyond the int range fit. The setter stores whatever is
     * passed, including negative values.
     */
    long duration;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getArtist() { return artist; }
    public void setArtist(String artist) { this.artist = artist; }
    public String getAlbum() { return album; }
    public void setAlbum(String album) { this.album = album; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
}
