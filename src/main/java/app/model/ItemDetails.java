package app.model;

/**
 * Same field set and getter set as MediaItem, declared in the same order, but the class is
 * separate and unrelated. Fields are public and mutable. first, third, twentyNinth, thirtySecond,
 * thirtyThird and id have no getters and must be read directly. Unassigned strings stay null and
 * id stays 0.
 */
public class ItemDetails {
    public String twentySixth;
    public String twentySeventh;
    public String twentyEighth;
    public String twentyNinth;
    public String thirtieth;
    public String thirtyFirst;
    public String thirtySecond;
    public String thirtyThird;
    public int id;
    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;
    public String sixth;
    public String seventh;
    public String eighth;
    public String ninth;
    public String tenth;
    public String eleventh;
    public String twelfth;
    public String thirteenth;
    public String fourteenth;
    public String fifteenth;
    public String sixteenth;
    public String seventeenth;
    public String eighteenth;
    public String nineteenth;
    public String twentieth;
    public String twentyFirst;
    public String twentySecond;
    public String twentyThird;
    public String twentyFourth;
    public String twentyFifth;

    public String getFifth() {
        return this.fifth;
    }

    public String getTwelfth() {
        return this.twelfth;
    }

    public String getFourth() {
        return this.fourth;
    }

    public String getSixth() {
        return this.sixth;
    }

    public String getSixteenth() {
        return this.sixteenth;
    }

    public String getTwentySeventh() {
        return this.twentySeventh;
    }

    public String getEighth() {
        return this.eighth;
    }

    public String getThirtyFirst() {
        return this.thirtyFirst;
    }

    public String getNineteenth() {
        return this.nineteenth;
    }

    public String getThirtieth() {
        return this.thirtieth;
    }

    public String getTwentyFifth() {
        return this.twentyFifth;
    }

    public String getTwentySecond() {
        return this.twentySecond;
    }

    public String getThirteenth() {
        return this.thirteenth;
    }

    public String getTwentyFirst() {
        return this.twentyFirst;
    }

    public String getTenth() {
        return this.tenth;
    }

    public String getTwentyThird() {
        return this.twentyThird;
    }

    public String getFourteenth() {
        return this.fourteenth;
    }

    public String getEighteenth() {
        return this.eighteenth;
    }

    public String getSeventh() {
        return this.seventh;
    }

    public String getSeventeenth() {
        return this.seventeenth;
    }

    public String getTwentyEighth() {
        return this.twentyEighth;
    }

    public String getNinth() {
        return this.ninth;
    }

    public String getTwentyFourth() {
        return this.twentyFourth;
    }

    public String getTwentieth() {
        return this.twentieth;
    }

    public String getSecond() {
        return this.second;
    }

    public String getFifteenth() {
        return this.fifteenth;
    }

    public String getTwentySixth() {
        return this.twentySixth;
    }

    public String getEleventh() {
        return this.eleventh;
    }
}
