/*
 * Holds two constant arrays of resource attribute ids used for styled-attribute lookups.
 */
package androidx.coordinatorlayout;

public final class R$styleable {
    public static final int[] CoordinatorLayout = { 2130969105, 2130969475 };
    public static final int[] CoordinatorLayout_Layout = { 16842931, 2130969115, 2130969116, 2130969117, 2130969166, 2130969176, 2130969177 };
}
