/*
 * Holds one profile record as text fields plus an int id, populated by direct field assignment and
 * read through the getters or the fields themselves. Nothing validates, trims or converts values,
 * and no constructor is declared, so a new instance starts with every string null and id 0. equals
 * and hashCode are not overridden, so two records with identical content are distinct under
 * equals.
 */
package app.model;

/**
 * An actor's profile: thirty-three public string fields plus an int id, named after the
 * TBL_ACTOR_PROFILE columns they fill. Every field is public and mutable, so the getters add no
 * protection. No getters exist for type, gender, image, modifiedDate, entryDate or id;
 * callers must read those fields directly.
 */
public class MediaItem {
    public String spouseName;
    public String children;
    public String other;
    public String image;
    public String description;
    /**
     * The date fields are plain strings and nothing here parses them, so ordering them compares
     * text, not calendar dates.
     */
    public String deathDate;
    public String modifiedDate;
    public String entryDate;
    /**
     * id is the only non-string field, so it is the only value here that compares numerically.
     * Every other field compares as text.
     */
    public int id;
    public String type;
    public String name;
    public String gender;
    public String biography;
    public String wikiLink;
    public String birthName;
    public String nickName;
    public String dateOfBirth;
    public String placeOfBirth;
    /**
     * Height and weight are free text, and no unit or format is enforced.
     */
    public String height;
    public String weight;
    public String zodiacSign;
    public String fatherName;
    public String motherName;
    public String sisterName;
    public String brotherName;
    public String occupation;
    public String nationality;
    public String debutMovie;
    public String residence;
    public String hairColor;
    public String eyeColor;
    public String maritalStatus;
    public String religion;
    public String education;

    /**
     * Getters return the current field reference without copying or defaulting, so a later direct
     * write to the field is visible on the next call.
     */
    public String getWikiLink() {
        return this.wikiLink;
    }

    public String getZodiacSign() {
        return this.zodiacSign;
    }

    public String getName() {
        return this.name;
    }

    public String getBiography() {
        return this.biography;
    }

    public String getBirthName() {
        return this.birthName;
    }

    public String getBrotherName() {
        return this.brotherName;
    }

    public String getChildren() {
        return this.children;
    }

    public String getDateOfBirth() {
        return this.dateOfBirth;
    }

    public String getDeathDate() {
        return this.deathDate;
    }

    public String getDebutMovie() {
        return this.debutMovie;
    }

    public String getDescription() {
        return this.description;
    }

    public String getEducation() {
        return this.education;
    }

    public String getEyeColor() {
        return this.eyeColor;
    }

    public String getFatherName() {
        return this.fatherName;
    }

    public String getHairColor() {
        return this.hairColor;
    }

    public String getHeight() {
        return this.height;
    }

    public String getMaritalStatus() {
        return this.maritalStatus;
    }

    public String getMotherName() {
        return this.motherName;
    }

    public String getNationality() {
        return this.nationality;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getOccupation() {
        return this.occupation;
    }

    public String getOther() {
        return this.other;
    }

    public String getPlaceOfBirth() {
        return this.placeOfBirth;
    }

    public String getReligion() {
        return this.religion;
    }

    public String getResidence() {
        return this.residence;
    }

    public String getSisterName() {
        return this.sisterName;
    }

    public String getSpouseName() {
        return this.spouseName;
    }

    /**
     * Getters here are written by hand. A field added to the class has no method access until a
     * getter is written for it.
     */
    public String getWeight() {
        return this.weight;
    }
}
