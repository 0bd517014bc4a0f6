package solid.ren.skinlibrary.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the ThemeSkinning skin library's base activity: an AppCompatActivity whose views
 * take their skinnable drawables and colours from SkinManager (the callers ask it directly).
 */
public class SkinBaseActivity extends AppCompatActivity {
}
