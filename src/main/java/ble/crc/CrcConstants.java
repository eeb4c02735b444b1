package ble.crc;

public class CrcConstants {

    /** The pen's frames end in CRC-8/ITU: poly 0x07, init 0x00, no reflection, xor-out 0x55. */
    public static final AlgoParams CRC8 = new AlgoParams(8, 0x07, 0x00, false, false, 0x55);

    public static class AlgoParams {
        final int width;
        final long poly;
        final long init;
        final boolean refIn;
        final boolean refOut;
        final long xorOut;

        public AlgoParams(int width, long poly, long init, boolean refIn, boolean refOut, long xorOut) {
            this.width = width;
            this.poly = poly;
            this.init = init;
            this.refIn = refIn;
            this.refOut = refOut;
            this.xorOut = xorOut;
        }
    }
}
