package org.belrerio.setppkabaddi.anzeige.beans;

import java.math.BigDecimal;

/**
 * One scoring entry. Points, type and round come from the constructor; raid stays 0 until setRaid
 * is called. The round is kept as text, not a number.
 */
public class Score {
    
    private BigDecimal points = BigDecimal.ZERO;
    private String type = "";
    private int raid = 0;
    private String round = "";

    public Score(BigDecimal points, String type, String round) {
        this.points = points;
        this.type = type;
        this.round = round;
    }
    
    /**
     * @return the points
     */
    public BigDecimal getPoints() {
        return points;
    }

    /**
     * @param points the points to set
     */
    public void setPoints(BigDecimal points) {
        this.points = points;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return the raid
     */
    public int getRaid() {
        return raid;
    }

    /**
     * @param raid the raid to set
     */
    public void setRaid(int raid) {
        this.raid = raid;
    }

    /**
     * @return the round
     */
    public String getRound() {
        return round;
    }

    /**
     * @param round the round to set
     */
    public void setRound(String round) {
        this.round = round;
    }

}
