// Stand-in for Fabric API's server lifecycle events.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {
    public static final Event<BeforeSave> BEFORE_SAVE = new Event<>();
    public static final Event<ServerStopping> SERVER_STOPPING = new Event<>();

    public interface BeforeSave { void onBeforeSave(MinecraftServer server, boolean flush, boolean force); }

    public interface ServerStopping { void onServerStopping(MinecraftServer server); }
}
