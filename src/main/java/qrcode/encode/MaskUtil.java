/*
 * Scores a QR module matrix against four weighted penalty rules and says where each of the eight
 * mask patterns applies. Each penalty method reads the matrix's live grid, counts only the value 1
 * as dark, and compares other cells only by equality. Runs and finder-like patterns are checked
 * both along rows and down columns, 2x2 blocks in one pass, and the dark ratio over the whole
 * grid. getMaskBit maps a pattern number and a module position to whether the mask condition holds
 * there.
 */
package qrcode.encode;

final class MaskUtil {
    /**
     * Weights of the four QR mask penalty rules: 3 per run, 3 per 2x2 block, 40 per finder-like
     * pattern and 10 per 5% step of dark-ratio deviation; the constant names for the first two are
     * swapped relative to where they are used.
     */
    private static final int PENALTY_RULE2 = 3;
    private static final int PENALTY_RULE1 = 3;
    private static final int PENALTY_RULE3 = 40;
    private static final int PENALTY_RULE4 = 10;

    private MaskUtil() {
    }

    /**
     * Adds the row pass to the column pass, so each run is scored in the direction in which it
     * lies.
     */
    static int penaltyRuns(ByteMatrix matrix) {
        return countRunPenalty(matrix, true) + countRunPenalty(matrix, false);
    }

    // Counts 2x2 blocks of the same colour.
    static int penaltyBlocks(ByteMatrix matrix) {
        byte[][] matrixBytes = matrix.getGrid();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int penalty = 0;

        // Both loops stop one short of the edge so that y+1 and x+1 stay in range; overlapping
        // blocks each count, e.g. a 3x3 single-colour area holds four blocks and scores 4*3=12.
        for(int y = 0; y < height - 1; ++y) {
            byte[] bytesY = matrixBytes[y];
            for(int x = 0; x < width - 1; ++x) {
                byte value = bytesY[x];
                if (value == bytesY[x + 1] && value == matrixBytes[y + 1][x] && value == matrixBytes[y + 1][x + 1]) {
                    ++penalty;
                }
            }
        }
        return PENALTY_RULE2 * penalty;
    }

    // Counts 1:1:3:1:1 dark/light runs with four light modules on either side.
    static int penaltyFinderPatterns(ByteMatrix matrix) {
        byte[][] matrixBytes = matrix.getGrid();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int penalty = 0;

        for(int y = 0; y < height; ++y) {
            for(int x = 0; x < width; ++x) {
                byte[] bytesY = matrixBytes[y];

                // The x+6 bound keeps the seven-cell test inside the row; the pattern sought is
                // dark, light, dark, dark, dark, light, dark.
                if (x + 6 < width && bytesY[x] == 1 && bytesY[x + 1] == 0 && bytesY[x + 2] == 1 && bytesY[x + 3] == 1 && bytesY[x + 4] == 1 && bytesY[x + 5] == 0 && bytesY[x + 6] == 1) {
                    // A light margin of four cells is needed on at least one side; noDarkInRow
                    // clamps its range, so cells past an edge count as light, e.g. a pattern at
                    // x=0 checks an empty left range and passes.
                    if (noDarkInRow(bytesY, x - 4, x) || noDarkInRow(bytesY, x + 7, x + 11)) {
                        ++penalty;
                    }
                }

                // The same test runs down column x independently of the row test, so a single cell
                // can add two penalties.
                if (y + 6 < height && matrixBytes[y][x] == 1 && matrixBytes[y + 1][x] == 0 && matrixBytes[y + 2][x] == 1 && matrixBytes[y + 3][x] == 1 && matrixBytes[y + 4][x] == 1 && matrixBytes[y + 5][x] == 0 && matrixBytes[y + 6][x] == 1) {
                    if (noDarkInColumn(matrixBytes, x, y - 4, y) || noDarkInColumn(matrixBytes, x, y + 7, y + 11)) {
                        ++penalty;
                    }
                }
            }
        }

        return PENALTY_RULE3 * penalty;
    }

    /**
     * Checks the half-open range [from, to) after clamping it to 0 and row.length; only 1 counts
     * as dark, so unset cells read as light.
     */
    private static boolean noDarkInRow(byte[] row, int from, int to) {
        int index = Math.max(from, 0);

        for(int end = Math.min(to, row.length); index < end; ++index) {
            if (row[index] == 1) {
                return false;
            }
        }

        return true;
    }

    /**
     * Column version of noDarkInRow, clamped to the number of rows in grid.
     */
    private static boolean noDarkInColumn(byte[][] grid, int column, int from, int to) {
        int index = Math.max(from, 0);

        for(int end = Math.min(to, grid.length); index < end; ++index) {
            if (grid[index][column] == 1) {
                return false;
            }
        }

        return true;
    }

    // Penalises deviation of the dark module ratio from 50%.
    static int penaltyDarkRatio(ByteMatrix matrix) {
        byte[][] grid = matrix.getGrid();
        int width = matrix.getWidth();
        int darkCount = 0;

        for(byte[] row : grid) {
            for(int x = 0; x < width; ++x) {
                if (row[x] == 1) {
                    ++darkCount;
                }
            }
        }

        // Worked example: 625 cells with 350 dark give |700-625|=75, then 75*10/625=1 by integer
        // division, so the score is 10; each full 5% away from half adds 10. The matrix must be
        // non-empty because totalCount is a divisor.
        int totalCount = matrix.getHeight() * matrix.getWidth();
        int deviation = Math.abs((darkCount << 1) - totalCount);
        return PENALTY_RULE4 * (deviation * 10 / totalCount);
    }

    /**
     * x is the column and y the row; true means the condition of maskPattern holds at that module,
     * and any pattern outside 0 to 7 throws.
     */
    static boolean getMaskBit(int maskPattern, int x, int y) {
        int intermediate;
        switch(maskPattern) {
            case 0:
                // Since + binds tighter than &, this reads as (y+x)&1, which gives a checkerboard.
                intermediate = y + x & 1;
                break;
            case 1:
                intermediate = y & 1;
                break;
            case 2:
                intermediate = x % 3;
                break;
            case 3:
                intermediate = (y + x) % 3;
                break;
            case 4:
                intermediate = (y / 2 + x / 3) & 1;
                break;
            case 5:
                int product = y * x;
                // Zero only when the product is even and divisible by 3, that is, divisible by 6.
                intermediate = (product & 1) + product % 3;
                break;
            case 6:
                product = y * x;
                // Reads as ((product & 1) + product % 3) & 1, because + binds tighter than &.
                intermediate = (product & 1) + product % 3 & 1;
                break;
            case 7:
                // Reads as ((y*x % 3) + ((y+x) & 1)) & 1.
                intermediate = (y * x % 3 + (y + x & 1) & 1);
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }

        return intermediate == 0;
    }

    // Runs of five or more same-coloured modules score 3 plus one per extra module.
    private static int countRunPenalty(ByteMatrix matrix, boolean isHorizontal) {
        // One routine covers both directions: horizontally i picks a row and j a column,
        // vertically the roles swap.
        int lineCount = isHorizontal ? matrix.getHeight() : matrix.getWidth();
        int lineLength = isHorizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] grid = matrix.getGrid();
        int penalty = 0;

        for(int i = 0; i < lineCount; ++i) {
            int runLength = 0;
            // Starting at length 0 with previous -1 means the first cell of a line yields a run of
            // 1 whichever branch it takes.
            byte previous = -1;

            for(int j = 0; j < lineLength; ++j) {
                byte cell = isHorizontal ? grid[i][j] : grid[j][i];
                if (cell == previous) {
                    ++runLength;
                } else {
                    // A run is scored when it ends; e.g. seven equal cells score 3+(7-5)=5, and
                    // runs shorter than five score nothing.
                    if (runLength >= 5) {
                        penalty += PENALTY_RULE1 + (runLength - 5);
                    }

                    runLength = 1;
                    previous = cell;
                }
            }

            // Scores a run that reaches the end of the line, which the loop above never closes.
            if (runLength >= 5) {
                penalty += PENALTY_RULE1 + (runLength - 5);
            }
        }

        return penalty;
    }
}
