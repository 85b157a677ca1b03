// Stand-in for the support library's ContextThemeWrapper, a name the video player (jiaozivideoplayer)
// tests with instanceof before it calls getBaseContext(). Nothing in this AndroidX app creates one.
package android.support.v7.view;

import android.content.ContextWrapper;

public class ContextThemeWrapper extends ContextWrapper {

    public ContextThemeWrapper(android.content.Context base) {
        super(base);
    }
}
