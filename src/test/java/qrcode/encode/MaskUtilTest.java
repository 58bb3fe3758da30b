/*
 * Tests that pin down the QR encoder's mask scoring and the value types it uses. A helper builds
 * ByteMatrix grids from strings of '0' and '1'. Each penalty test feeds such grids to one MaskUtil
 * penalty rule and checks the score it returns. Other tests check QRCode's text form and its range
 * of mask pattern numbers, ByteMatrix fill, set and text output, and the bit each of the eight
 * mask patterns gives at a few positions. The tests share no state, so they can run in any order.
 */
package qrcode.encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.decoder.Version;

import org.junit.Test;

public class MaskUtilTest {

    /**
     * Builds a grid whose width is the first row's length and whose height is the number of rows.
     * '1' becomes a dark cell and any other character a light one, so "10" gives dark at (0,0) and
     * light at (1,0). Passing no rows throws ArrayIndexOutOfBoundsException at rows[0].
     */
    private static ByteMatrix matrix(String... rows) {
        ByteMatrix m = new ByteMatrix(rows[0].length(), rows.length);
        for (int y = 0; y < rows.length; y++) {
            for (int x = 0; x < rows[y].length(); x++) {
                m.set(x, y, rows[y].charAt(x) == '1');
            }
        }
        return m;
    }

    @Test
    public void qrCodeDescription() {
        QRCode code = new QRCode();
        code.setMode(Mode.BYTE);
        code.setEcLevel(ErrorCorrectionLevel.H);
        code.setVersion(Version.getVersionForNumber(1));
        code.setMaskPattern(3);
        ByteMatrix m = new ByteMatrix(2, 1);
        m.set(0, 0, 1);
        m.put(1, 0, (byte) 2);
        code.setMatrix(m);
        // A cell holding 2 prints as two spaces while a 1 prints as " 1", so the matrix line reads
        // " 1  ".
        assertEquals("<<\n mode: BYTE\n ecLevel: H\n version: 1\n maskPattern: 3\n matrix:\n 1  \n>>\n", code.toString());
        // These checks fix the valid mask patterns to 0 through 7: 7 passes, while 8 and -1 fail.
        assertTrue(QRCode.isValidMaskPattern(7));
        assertFalse(QRCode.isValidMaskPattern(8));
        assertFalse(QRCode.isValidMaskPattern(-1));
        assertTrue(new QRCode().toString().contains("matrix: null"));
    }

    @Test
    public void byteMatrixFillAndGet() {
        ByteMatrix m = new ByteMatrix(3, 2);
        m.fill((byte) 1);
        m.set(2, 1, false);
        assertEquals(1, m.get(0, 1));
        assertEquals(0, m.get(2, 1));
        // Each cell prints with a leading space and each row ends in a newline, so the cleared
        // cell at (2,1) shows as the last 0.
        assertEquals(" 1 1 1\n 1 1 0\n", m.toString());
    }

    @Test
    public void runPenaltyCountsRunsOfFiveOrMoreBothWays() {
        // row run of 6 zeros: 3 + 1; columns alternate, no run
        assertEquals(4, MaskUtil.penaltyRuns(matrix("000000")));
        // run of exactly 4: nothing; a run of 5 at the end of a row counts
        assertEquals(0, MaskUtil.penaltyRuns(matrix("0000101")));
        // The two leading zeros are too short to score, and the five dark cells give 3, the same
        // as any run of exactly five.
        assertEquals(3, MaskUtil.penaltyRuns(matrix("0011111")));
        // vertical run of 5
        assertEquals(3, MaskUtil.penaltyRuns(matrix("1", "1", "1", "1", "1")));
    }

    @Test
    public void blockPenaltyCountsEach2x2Block() {
        // A 3 by 3 dark grid holds four overlapping 2 by 2 blocks of one colour, each worth 3, so
        // the score is 12.
        assertEquals(3 * 4, MaskUtil.penaltyBlocks(matrix("111", "111", "111")));
        // A checkerboard has no 2 by 2 block of one colour, so nothing scores.
        assertEquals(0, MaskUtil.penaltyBlocks(matrix("10", "01")));
    }

    @Test
    public void finderPenaltyNeedsFourLightModulesOnOneSide() {
        // Four light cells followed by the 1011101 pattern score 40; the next case puts the four
        // light cells after the pattern instead.
        assertEquals(40, MaskUtil.penaltyFinderPatterns(matrix("00001011101")));
        assertEquals(40, MaskUtil.penaltyFinderPatterns(matrix("10111010000")));
        // dark modules on both sides
        assertEquals(0, MaskUtil.penaltyFinderPatterns(matrix("1000101110100011")));
        // vertical pattern
        assertEquals(40, MaskUtil.penaltyFinderPatterns(matrix("0", "0", "0", "0", "1", "0", "1", "1", "1", "0", "1")));
    }

    @Test
    public void darkRatioPenaltyStepsByFivePercent() {
        // Four dark cells out of eight is exactly half, so there is no step and no penalty.
        assertEquals(0, MaskUtil.penaltyDarkRatio(matrix("1010", "0101")));
        // An all-dark grid is 50 percent away from half, which is ten steps of 5 percent at 10
        // each, giving 100.
        assertEquals(100, MaskUtil.penaltyDarkRatio(matrix("1111", "1111")));
        // 3 of 4 dark: deviation 2 of 4 -> 5 steps
        assertEquals(50, MaskUtil.penaltyDarkRatio(matrix("11", "10")));
    }

    @Test
    public void maskBits() {
        int[][] expectedAt21 = {
                // pattern: bit at (x=2, y=1), (x=3, y=3), (x=0, y=0)
                {0, 1, 1}, {0, 0, 1}, {0, 1, 1}, {1, 1, 1}, {1, 1, 1}, {0, 0, 1}, {1, 0, 1}, {0, 1, 1}};
        for (int p = 0; p < 8; p++) {
            assertEquals("pattern " + p, expectedAt21[p][0] == 1, MaskUtil.getMaskBit(p, 2, 1));
            assertEquals("pattern " + p, expectedAt21[p][1] == 1, MaskUtil.getMaskBit(p, 3, 3));
            // The third column of the table is all ones, so every pattern must set the bit at the
            // origin.
            assertEquals("pattern " + p, expectedAt21[p][2] == 1, MaskUtil.getMaskBit(p, 0, 0));
        }
        // A pattern number outside 0 to 7, here 8, must throw IllegalArgumentException rather than
        // return a bit.
        assertThrows(IllegalArgumentException.class, () -> MaskUtil.getMaskBit(8, 0, 0));
    }
}
