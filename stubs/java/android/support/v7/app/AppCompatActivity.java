// Stand-in for the support library's AppCompatActivity, a name the video player (jiaozivideoplayer)
// tests with instanceof. Nothing in this AndroidX app extends it, so the player uses the plain Activity.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
