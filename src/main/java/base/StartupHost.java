package base;

import androidx.appcompat.app.AppCompatActivity;

/** Base activity of every screen (MainActivity2 and the helpers that take any screen). */
public class StartupHost extends AppCompatActivity {
}
