/*
 * Holds tables of integer attribute identifiers as public static fields, all filled once by a
 * single static block when the class is first used. Twenty-seven scalar fields are each set to 0,
 * and each array field gets its own literal list. Every array keeps its values in ascending order,
 * and several share runs of values, but an edit to one list does not carry over to the others.
 */
package app.util;

public final class Styleables {
    /**
     * Blank final assigned in the static block rather than at declaration, so it is not a constant
     * expression: readers load it at run time, it cannot serve as a switch case label, and
     * touching it runs the whole static block.
     */
    public static final int attrIdC;
    public static final int attrIdE;
    public static final int attrIdG;
    public static final int attrIdI;
    public static final int attrIdK;
    public static final int attrIdM;
    public static final int attrIdO;
    public static final int attrIdQ;
    public static final int attrIdS;
    public static final int attrIdU;
    public static final int attrIdW;
    public static final int attrIdY;
    public static final int attrIdA0;
    /**
     * Second run of scalar ids, declared apart from the first but handled the same way: each is
     * written exactly once, to 0, in the static block.
     */
    public static final int attrIdB;
    public static final int attrIdC0;
    public static final int attrIdD;
    public static final int attrIdF;
    public static final int attrIdH;
    public static final int attrIdJ;
    public static final int attrIdL;
    public static final int attrIdN;
    public static final int attrIdP;
    public static final int attrIdR;
    public static final int attrIdT;
    public static final int attrIdV;
    public static final int attrIdX;
    public static final int attrIdZ;
    /**
     * Final fixes only the reference; the elements stay writable, and every reader sees the same
     * array object, so a write through any reference changes it for all.
     */
    public static final int[] attrIdsA;
    public static final int[] attrIdsC;
    public static final int[] attrIdsE;
    public static final int[] attrIdsG;
    public static final int[] attrIdsI;
    public static final int[] attrIdsK;
    public static final int[] attrIdsM;
    public static final int[] attrIdsO;
    public static final int[] attrIdsQ;
    public static final int[] attrIdsS;
    public static final int[] attrIdsU;
    public static final int[] attrIdsW;
    public static final int[] attrIdsY;
    public static final int[] attrIdsAA;
    public static final int[] attrIdsBB;
    public static final int[] attrIdsDD;
    public static final int[] attrIdsFF;
    public static final int[] attrIdsHH;
    public static final int[] attrIdsJJ;
    public static final int[] attrIdsLL;
    public static final int[] attrIdsNN;
    public static final int[] attrIdsPP;
    public static final int[] attrIdsR;
    public static final int[] attrIdsTT;
    public static final int[] attrIdsVV;
    public static final int[] attrIdsXX;
    public static final int[] attrIdsZZ;
    public static final int[] attrIdsB0;

    static {
        // Every blank final must be assigned exactly once in this block, or compilation fails.
        attrIdC = 0;
        attrIdE = 0;
        attrIdG = 0;
        attrIdI = 0;
        attrIdK = 0;
        attrIdM = 0;
        attrIdO = 0;
        attrIdQ = 0;
        attrIdS = 0;
        attrIdU = 0;
        attrIdW = 0;
        attrIdY = 0;
        attrIdA0 = 0;
        attrIdB = 0;
        attrIdC0 = 0;
        attrIdD = 0;
        attrIdF = 0;
        attrIdH = 0;
        attrIdJ = 0;
        attrIdL = 0;
        attrIdN = 0;
        attrIdP = 0;
        attrIdR = 0;
        attrIdT = 0;
        attrIdV = 0;
        attrIdX = 0;
        attrIdZ = 0;
        (new int[1])[0] = 16842931;
        (new int[1])[0] = 16843071;
        // Eight entries in ascending order; an entry's index is its position here, so inserting a
        // value moves every later index up by one.
        attrIdsA = new int[]{16842964, 16843919, 16844096, 2130968877, 2130968897, 2130969040, 2130969041, 2130969242};
        attrIdsC = new int[]{2130969038, 2130969039};
        attrIdsE = new int[]{16843840, 2130968640, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 2130968655,
                2130968656, 2130968657, 2130968940, 2130969199, 2130969202};
        (new int[1])[0] = 2130968617;
        // Forty-one entries, strictly increasing; only attrIdsZZ is longer.
        attrIdsG = new int[]{16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968749, 2130968750, 2130968751,
                2130968752, 2130968754, 2130968755, 2130968756, 2130968758, 2130968759, 2130968760, 2130968761,
                2130968762, 2130968763, 2130968764, 2130968769, 2130968770, 2130968771, 2130968773, 2130968775,
                2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968888, 2130968950,
                2130968974, 2130968978, 2130969182, 2130969199, 2130969202, 2130969206, 2130969312, 2130969316};
        attrIdsI = new int[]{2130968748, 2130968765, 2130968766, 2130968767, 2130969198, 2130969215, 2130969216};
        attrIdsK = new int[]{2130968788, 2130968789, 2130968826, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905,
                2130968906, 2130968907, 2130969096, 2130969184, 2130969186, 2130969243, 2130969334, 2130969335,
                2130969345};
        attrIdsM = new int[]{2130969033, 2130969034};
        attrIdsO = new int[]{2130968647, 2130968648};
        // Repeats only the first entry of attrIdsO; the two are distinct arrays, so edits to one
        // do not reach the other.
        attrIdsQ = new int[]{2130968647};
        attrIdsS = new int[]{2130969015, 2130969043};
        attrIdsU = new int[]{16843017, 16843264, 2130968938};
        attrIdsW = new int[]{16843296};
        attrIdsY = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968640, 2130968641, 2130968835,
                2130968877, 2130968973, 2130968975, 2130968976, 2130968977, 2130968979, 2130968980, 2130969182,
                2130969199, 2130969202, 2130969244, 2130969245};
        attrIdsAA = new int[]{16843277, 2130968848, 2130968849, 2130968850, 2130968851, 2130969173, 2130969381, 2130969382,
                2130969383};
        // Its first four values match entries 1 to 4 of attrIdsY; the overlap is by value only.
        attrIdsBB = new int[]{16843191, 16843192, 16843193, 16843194, 2130968999, 2130969008, 2130969009, 2130969016,
                2130969017, 2130969021};
        // attrIdsDD and attrIdsFF are built from identical literals yet are separate arrays, so ==
        // between them is false while Arrays.equals is true.
        attrIdsDD = new int[]{2130968691, 2130969364};
        attrIdsFF = new int[]{2130968691, 2130969364};
        // The same two values end attrIdsE and also appear in attrIdsG, attrIdsY and attrIdsZZ;
        // each literal is its own copy, so changing one leaves the rest untouched.
        attrIdsHH = new int[]{2130969199, 2130969202};
        attrIdsJJ = new int[]{16844159, 2130969042};
        // Same values as attrIdsJJ with one more in front, so each shared value sits one index
        // higher here than there.
        attrIdsLL = new int[]{16842804, 16844159, 2130969042};
        (new int[1])[0] = 2130969235;
        (new int[1])[0] = 2130969367;
        (new int[1])[0] = 2130968995;
        attrIdsNN = new int[]{2130968654};
        attrIdsPP = new int[]{2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968836, 2130968837, 2130968838,
                2130968839, 2130968840};
        attrIdsR = new int[]{16843039, 2130968608, 2130968620, 2130968637, 2130968640, 2130968641, 2130968877, 2130969092};
        (new int[1])[0] = 16843161;
        (new int[1])[0] = 2130969364;
        // Counts up by one from 2130969261 to 2130969282, skips 2130969283, then runs from
        // 2130969284 to 2130969286, giving 25 entries.
        attrIdsTT = new int[]{2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
                2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276,
                2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969284, 2130969285,
                2130969286};
        attrIdsVV = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130968928, 2130968936, 2130969287, 2130969315};
        attrIdsXX = new int[]{2130969313};
        // Largest table at 62 entries; all continuation lines belong to this one ascending
        // literal.
        attrIdsZZ = new int[]{16842766, 16842906, 16843088, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671,
                2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968841, 2130968842,
                2130968843, 2130968844, 2130968845, 2130968846, 2130968880, 2130968881, 2130968882, 2130968883,
                2130968884, 2130968885, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894,
                2130968895, 2130968946, 2130968947, 2130968948, 2130968949, 2130968955, 2130968956, 2130968957,
                2130968958, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154,
                2130969155, 2130969163, 2130969164, 2130969165, 2130969199, 2130969202, 2130969230, 2130969231,
                2130969232, 2130969233, 2130969234, 2130969252, 2130969253, 2130969254};
        attrIdsB0 = new int[]{16842804, 2130968886, 2130968887};
        (new int[1])[0] = 16842948;
    }
}
