package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Supplier;

import org.robolectric.Robolectric;

/** What a test needs to run the app as the device would: the manifest's providers, the remote settings, a wait loop. */
public final class AppRun {
    private AppRun() {}

    /** Android creates the manifest's content providers when the process starts; Robolectric does not. */
    public static void startProviders() {
        FirebaseApp.clearInstancesForTest(); // the default FirebaseApp would outlive the test's application
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.soldelio.movie.movil.firebaseinitprovider");
        Robolectric.setupContentProvider(InitializationProvider.class, "com.soldelio.movie.movil.androidx-startup");
    }

    /** Gives the remote-config stand-in a server answering with these "key=value" lines; null = fetch fails. */
    public static void remoteConfig(String lines) throws IOException {
        if (lines == null) {
            System.clearProperty(FirebaseRemoteConfig.SERVER_FILE_PROPERTY);
            return;
        }
        File file = File.createTempFile("remote-config", ".properties");
        file.deleteOnExit();
        Files.writeString(file.toPath(), lines);
        System.setProperty(FirebaseRemoteConfig.SERVER_FILE_PROPERTY, file.getPath());
    }

    /** Runs the main looper (and its clock) while background threads work, until [until] gives a value. */
    public static <T> T waitFor(Supplier<T> until, int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            T value = until.get();
            if (value != null) return value;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return until.get();
    }
}
