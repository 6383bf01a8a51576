package net.quasafen.warmachines.event;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

public class ServerTickEvent {

    @Mod.EventBusSubscriber(modid = "warmachines", value = Dist.DEDICATED_SERVER)
    public static class ClientForgeEvents {

    }

}
