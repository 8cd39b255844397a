package probe;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import java.util.concurrent.TimeUnit;
import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ContentServer;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProbeMain {
    static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS); Thread.sleep(20); }
    }
    @Test public void main() throws Exception {
        ContentServer server = ContentServer.start().publish();
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
            idle(4000);
            System.out.println("== requests " + server.requests());
            System.out.println("== msg dot " + main.findViewById(R.id.iv_message_dot).getVisibility());
            System.out.println("== chat dot " + main.findViewById(R.id.iv_chat_dot).getVisibility());
            System.out.println("== db " + org.ElvaNor.CAGExhibition.more.MessageDataSource.INSTANCE.findById(1));
        } finally { server.stop(); }
    }
}
