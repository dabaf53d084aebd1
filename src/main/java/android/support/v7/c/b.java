/*
 * Holds the RecyclerView attribute ID array and, for each named attribute, its index into that
 * array; the constants are array slots, not attribute IDs.
 */
package android.support.v7.c;

public final class b
{
    public static final int[] RecyclerView;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 1;
    public static final int RecyclerView_reverseLayout = 3;
    public static final int RecyclerView_spanCount = 2;
    public static final int RecyclerView_stackFromEnd = 4;
    
    static {
        RecyclerView = new int[] { 16842948, 2130772151, 2130772152, 2130772153, 2130772154 };
    }
}
