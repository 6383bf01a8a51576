// Stand-in for Minecraft's net.minecraft.client.model.geom.ModelPart: only what the mod and the stand-in game call.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;

/** A part of an entity model: its pivot, rotation (radians) and visibility, and its named children. */
public final class ModelPart {
    public float xRot;
    public float yRot;
    private final Map<String, ModelPart> children;

    /** Stand-in only: the real one also takes the part's cubes. */
    public ModelPart(Map<String, ModelPart> children) {
        this.children = Map.copyOf(children);
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

}
