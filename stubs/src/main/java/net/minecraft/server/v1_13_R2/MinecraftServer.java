// Stand-in for NMS MinecraftServer: only whether the server is still running (false once shutdown begins)
package net.minecraft.server.v1_13_R2;

public class MinecraftServer {
    private volatile boolean isRunning = true;

    public boolean isRunning() { return isRunning; }
    public void safeShutdown() { isRunning = false; }
}
