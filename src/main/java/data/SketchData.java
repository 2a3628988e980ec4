package data;

/**
 * Colours of one row of the source photo, kept so that colour styles can paint them back on a
 * sketch of the same size.
 */
public class SketchData {

    //ARGB pixels of the row, left to right
    public int[] colors;
}
