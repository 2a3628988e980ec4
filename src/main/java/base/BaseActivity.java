package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the editor, cloud sample and more apps screens. Their up arrow comes from the
 * parentActivityName each has in the manifest.
 */
public class BaseActivity extends AppCompatActivity {
}
