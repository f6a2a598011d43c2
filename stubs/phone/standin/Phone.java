package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.raldato.ezanvakitleri.R;
import com.raldato.ezanvakitleri.ui.activities.MainActivity;
import com.raldato.ezanvakitleri.ui.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Stand-in for the phone (stubs/), the start of the application here: runs the manifest's
 * launcher activity under Robolectric against the stand-in server, follows it into the main
 * screen and prints what that screen shows. JUnit only hosts Robolectric here; nothing is
 * asserted.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(Phone.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        server.pointSettingsHere();
        System.out.println("Stand-in server: " + server.getUrl());

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("On screen: " + splash.getClass().getSimpleName());
        // The purchase check answers, then the splash waits one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(splash).getNextStartedActivity();

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        System.out.println("On screen: " + main.getClass().getSimpleName());
        ListView countries = main.findViewById(R.id.countries_listview);
        for (int i = 0; i < countries.getAdapter().getCount(); i++) {
            TextView row = (TextView) countries.getAdapter().getView(i, null, countries);
            System.out.println("  " + row.getText());
        }
        server.stop();
    }
}
