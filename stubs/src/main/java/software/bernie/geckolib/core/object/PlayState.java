// Stand-in for GeckoLib's software.bernie.geckolib.core.object.PlayState: only what the mod and the stand-in game call.
package software.bernie.geckolib.core.object;

/** What an animation state handler tells its controller: keep playing, or stop. */
public enum PlayState {
    CONTINUE,
    STOP
}
