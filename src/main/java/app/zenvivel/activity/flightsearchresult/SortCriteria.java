package app.zenvivel.activity.flightsearchresult;

import app.util.EnumFactory.JOURNEY_TYPE;

/**
 * Tag of a sort button: which leg it sorts and the direction of its next sort.
 */
public class SortCriteria {
    public JOURNEY_TYPE joruneyType;
    public boolean isIncreasing;

    public SortCriteria(JOURNEY_TYPE joruneyType, boolean isIncreasing) {
        this.joruneyType = joruneyType;
        this.isIncreasing = isIncreasing;
    }
}
