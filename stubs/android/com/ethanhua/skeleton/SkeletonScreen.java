// Stand-in for the skeleton-screen library's SkeletonScreen: a placeholder shown while content
// loads. TripsFragment only declares a field of this type; see README.
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void show();

    void hide();
}
