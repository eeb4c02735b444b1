// Plain stand-in for the classroom cloud client's stream beans (not available): a stream, its quality and sound level.
package com.bokecc.stream.bean;

/**
 * Stand-in for the classroom cloud client's stream model: the quality figures of a stream.
 */
public class CCStreamQuality {
    private int rtt;
    private int pktLostRate;
    private int downLostRate;
    private int akbps;
    private int vkbps;
    private int fps;
    private int txQuality;
    private int rxQuality;

    public int getRtt() {
        return rtt;
    }

    public void setRtt(int rtt) {
        this.rtt = rtt;
    }

    public int getPktLostRate() {
        return pktLostRate;
    }

    public void setPktLostRate(int pktLostRate) {
        this.pktLostRate = pktLostRate;
    }

    public int getDownLostRate() {
        return downLostRate;
    }

    public void setDownLostRate(int downLostRate) {
        this.downLostRate = downLostRate;
    }

    public int getAkbps() {
        return akbps;
    }

    public void setAkbps(int akbps) {
        this.akbps = akbps;
    }

    public int getVkbps() {
        return vkbps;
    }

    public void setVkbps(int vkbps) {
        this.vkbps = vkbps;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getTxQuality() {
        return txQuality;
    }

    public void setTxQuality(int txQuality) {
        this.txQuality = txQuality;
    }

    public int getRxQuality() {
        return rxQuality;
    }

    public void setRxQuality(int rxQuality) {
        this.rxQuality = rxQuality;
    }
}
