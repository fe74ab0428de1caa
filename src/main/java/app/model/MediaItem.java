package app.model;

/**
 * Plain holder of thirty-three public string fields plus an int id. Every field is public and
 * mutable, so the getters add no protection. Numbered fields are declared out of order, with
 * twentySixth to thirtyThird first, so reflection-based mappers that follow declaration order see
 * that order. No getters exist for first, third, twentyNinth, thirtySecond, thirtyThird or id;
 * callers must read those fields directly.
 */
public class MediaItem {
    public String twentySixth;
    public String twentySeventh;
    public String twentyEighth;
    public String twentyNinth;
    public String thirtieth;
    public String thirtyFirst;
    public String thirtySecond;
    public String thirtyThird;
    /**
     * Only non-string field; it defaults to 0 when never assigned, and unassigned strings stay
     * null.
     */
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

    public String getSecond() {
        return this.second;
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
