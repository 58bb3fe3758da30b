/*
 * Holds a width-by-height grid of bytes in row-major arrays indexed as grid[y][x], so every
 * accessor takes x first but picks the row by y.
 */
package qrcode.encode;

import java.util.Arrays;

public final class ByteMatrix {
    private final byte[][] grid;
    private final int width;
    private final int height;

    public ByteMatrix(int width, int height) {
        this.grid = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public byte get(int x, int y) {
        return this.grid[y][x];
    }

    /**
     * Returns the live backing array rather than a copy; MaskUtil reads rows from it directly, and
     * writes through it change this matrix.
     */
    public byte[][] getGrid() {
        return grid;
    }

    public void put(int x, int y, byte value) {
        this.grid[y][x] = value;
    }
    public void set(int x, int y, int value) {
        this.grid[y][x] = (byte)value;
    }

    /**
     * Stores true as 1 and false as 0, the dark and light values that MaskUtil and toString test
     * for.
     */
    public void set(int x, int y, boolean value) {
        this.grid[y][x] = (byte)(value ? 1 : 0);
    }

    /**
     * Any byte can be stored here; toString treats every value other than 0 and 1 as an unset
     * cell.
     */
    public void fill(byte value) {
        for(byte[] row : this.grid) {
            Arrays.fill(row, value);
        }

    }

    @Override
    public String toString() {
        // Each cell prints as two characters and each row ends in a newline; for example, rows 1,0
        // and -1,1 print as " 1 0\n" then "   1\n".
        StringBuilder result = new StringBuilder(2 * this.width * this.height + 2);

        for(byte[] row : this.grid) {
            for(int x = 0; x < this.width; ++x) {
                switch(row[x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("  ");
                }
            }

            result.append('\n');
        }

        return result.toString();
    }
}
