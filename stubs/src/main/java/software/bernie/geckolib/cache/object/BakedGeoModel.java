// Stand-in for GeckoLib's software.bernie.geckolib.cache.object.BakedGeoModel: only what the mod and the stand-in game call.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/** A geo model baked from its geo json: the bones without a parent, each holding its children. */
public record BakedGeoModel(List<GeoBone> topLevelBones) {

    /** The bone of that name anywhere in the model. */
    public Optional<GeoBone> getBone(String name) {
        for (GeoBone bone : allBones()) {
            if (bone.getName().equals(name)) {
                return Optional.of(bone);
            }
        }
        return Optional.empty();
    }

    /** Stand-in only: every bone, parents before their children, in the json's order. */
    public List<GeoBone> allBones() {
        List<GeoBone> out = new ArrayList<>();
        for (GeoBone bone : this.topLevelBones) {
            collect(bone, out);
        }
        return out;
    }

    private static void collect(GeoBone bone, List<GeoBone> out) {
        out.add(bone);
        for (GeoBone child : bone.getChildBones()) {
            collect(child, out);
        }
    }
}
