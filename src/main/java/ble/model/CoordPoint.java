package ble.model;

/**
 * One point of the pen's stream. actionType: -26 pen down, -114 moving, -25 pen up, -24 series code.
 */
public class CoordPoint {
    public int actionType;
    public String pageAddress;
    public int coordX;
    public int coordY;
    public int coordForce;
    /** The stroke the point belongs to: every point of one stroke has the same id. */
    public int drawId;
    public long timeLong;
    public boolean offLineDataInRange;
    public int offLineDataAllSize;
    public int offLineDataCurrentSize;

    public CoordPoint(int actionType, String pageAddress, int coordX, int coordY, int coordForce, int strokeNum,
                      long timeLong, boolean offLineDataInRange, int offLineDataAllSize, int offLineDataCurrentSize) {
        this.actionType = actionType;
        this.pageAddress = pageAddress;
        this.coordX = coordX;
        this.coordY = coordY;
        this.coordForce = coordForce;
        this.drawId = strokeNum;
        this.timeLong = timeLong;
        this.offLineDataInRange = offLineDataInRange;
        this.offLineDataAllSize = offLineDataAllSize;
        this.offLineDataCurrentSize = offLineDataCurrentSize;
    }
}
