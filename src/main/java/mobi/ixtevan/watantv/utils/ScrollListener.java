/*
 * Callbacks that IgnorantScrollView fires once each time its scrolling crosses its top padding.
 */
package mobi.ixtevan.watantv.utils;

public interface ScrollListener {
    void onLeaveTop();
    void onReturnToTop();
}
