package com.garlevel.start;

import static org.junit.Assert.assertTrue;

import com.garlevel.util.GlobalStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The program started as the start starts it: a new player reaches the main menu; a second run, a
 * new process on the same phone storage, starts at the main menu with the chips kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = ScreenShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private Process servers;

    @Before
    public void startServers() throws Exception {
        servers = Start.startServers();
    }

    @After
    public void stopServers() {
        servers.destroy();
    }

    @Test
    public void firstRunReachesTheMainMenuAndASecondRunStartsThere() throws Exception {
        Phone phone = new Phone(System.out).start();
        phone.toMainMenu();
        GlobalStorage.getInstance().addValue("Coins", 777);
        phone.stop();
        File kept = Files.createTempDirectory("phone").toFile();
        Start.copy(RuntimeEnvironment.getApplication().getDataDir().toPath(), kept.toPath());

        File script = new File(kept, "script.txt");
        Files.write(script.toPath(), "wait 40000\n".getBytes());
        List<String> command = new ArrayList<String>();
        command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("mancala.") || name.startsWith("robolectric.")) command.add("-D" + name + "=" + System.getProperty(name));
        }
        command.add("-Dphone.data=" + kept);
        command.add("-Dscript=" + script);
        command.add("org.junit.runner.JUnitCore");
        command.add(Start.class.getName());
        Process second = new ProcessBuilder(command).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(second.getInputStream()));
        String line, last = "";
        while ((line = out.readLine()) != null) {
            if (line.startsWith("state ")) last = line;
        }
        second.waitFor();
        assertTrue(last, last.equals("state 2, chips 777"));
    }
}
