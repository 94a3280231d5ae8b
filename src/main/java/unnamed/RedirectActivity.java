package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The video jump: another app starts this screen by its component with the extras vid, episode,
 * site, year, title and vtype; VideoJumpFragment goes on to the player, the detail page or a
 * search, then leaves.
 */
public class RedirectActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_redirect);
        VideoJumpFragment fragment = new VideoJumpFragment();
        fragment.parseIntent(getIntent());
        getSupportFragmentManager().beginTransaction().add(ViewIds.content_layout, fragment).commit();
    }

    /** The jump has nothing to go back to: back closes it. */
    @Override
    public void onBackPressed() {
        finish();
    }
}
