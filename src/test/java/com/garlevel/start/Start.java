package com.garlevel.start;

import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.util.GlobalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * The start: runs MancalaMidlet on a Robolectric phone (landscape 1280x800) and plays the script
 * named by -Dscript (see Phone.run). It starts the stand-in game servers in a process of their own
 * unless -Dmancala.serverUrl already points somewhere. The phone's storage is kept in -Dphone.data
 * (default target/phone), so a second run goes on where the first stopped.
 * Not a test of its own: surefire leaves it out unless asked for with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = ScreenShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        Process servers = System.getProperty("mancala.serverUrl") == null ? startServers() : null;
        File kept = new File(System.getProperty("phone.data", "target/phone"));
        File data = RuntimeEnvironment.getApplication().getDataDir();
        copy(kept.toPath(), data.toPath());
        Phone phone = new Phone(System.out).start();
        try {
            String script = System.getProperty("script");
            if (script != null) phone.run(script);
            System.out.println("state " + MancalaCanvas.getGamestate() + ", chips " + GlobalStorage.getInstance().getValue("Coins"));
        } finally {
            phone.stop();
            copy(data.toPath(), kept.toPath());
            if (servers != null) servers.destroy();
        }
    }

    /** Starts GameServers on free ports and points the game at them, as its first lines say. */
    public static Process startServers() throws IOException {
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), "-Dstandin.httpPort=0", "-Dstandin.wsPort=0", "-Dstandin.ntpPort=0",
                "com.garlevel.standin.server.GameServers").redirectErrorStream(true).start();
        BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
        String line;
        while ((line = in.readLine()) != null && !line.trim().startsWith("-D")) System.out.println(line);
        if (line == null) throw new IOException("the stand-in servers did not start");
        for (String setting : line.trim().split("\\s+")) {
            int eq = setting.indexOf('=');
            System.setProperty(setting.substring(2, eq), setting.substring(eq + 1));
        }
        return p;
    }

    static void copy(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
