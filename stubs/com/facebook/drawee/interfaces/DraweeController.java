// Stand-in for Fresco's DraweeController: what a SimpleDraweeView shows.
package com.facebook.drawee.interfaces;

public interface DraweeController {
    /** The view stops showing this controller's image; a load still under way is dropped. */
    void onDetach();
}
