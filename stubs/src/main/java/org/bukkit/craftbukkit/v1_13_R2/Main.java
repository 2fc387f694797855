// Stand-in for CraftBukkit's Main: runs the plugin given as argument in the working directory, driven by standard input
package org.bukkit.craftbukkit.v1_13_R2;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class Main {
    public static void main(String[] args) throws IOException {
        CraftServer server = new CraftServer(new File("."));
        server.loadPlugin(new File(args[0]));
        System.out.print(server.enablePlugins());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) System.out.print(server.line(line));
        System.out.print(server.shutdown());
        System.out.flush();
    }
}
