/*
 * Computes the CRC bit by bit without a table. Each byte enters the top of a width-bit register
 * and is divided by the polynomial, and reflection and the final xor follow the parameters.
 */
package ble.crc;

/**
 * A CRC of 8 to 64 bits, by the parameters it is given.
 */
public class CrcCalculator {
    private final CrcConstants.AlgoParams params;

    public CrcCalculator(CrcConstants.AlgoParams params) {
        this.params = params;
    }

    public long calculate(byte[] data, int offset, int length) {
        int width = params.width;
        // In Java 1L << 64 would be 1, which would make the mask 0, so width 64 uses all ones.
        long mask = width == 64 ? -1L : (1L << width) - 1;
        long top = 1L << (width - 1);
        long crc = params.init;
        // Example with CRC8 on the single byte 0x01: seven shifts give 0x80, the eighth gives
        // 0x107, masking leaves 0x07, and xor 0x55 gives 0x52.
        for (int i = offset; i < offset + length; i++) {
            long b = data[i] & 0xFF;
            crc ^= (params.refIn ? reflect(b, 8) : b) << (width - 8);
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & top) != 0 ? (crc << 1) ^ params.poly : crc << 1;
            }
            crc &= mask;
        }
        if (params.refOut) {
            crc = reflect(crc, width);
        }
        return (crc ^ params.xorOut) & mask;
    }

    private static long reflect(long value, int bits) {
        long out = 0;
        for (int i = 0; i < bits; i++) {
            out = (out << 1) | ((value >>> i) & 1);
        }
        return out;
    }
}
