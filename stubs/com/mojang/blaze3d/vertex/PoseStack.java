// Stand-in for the game's pose stack: keeps a stack of x/y/z scales.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new float[] {1, 1, 1});
    }

    public void pushPose() {
        poses.push(poses.peek().clone());
    }

    public void scale(float x, float y, float z) {
        float[] top = poses.peek();
        top[0] *= x;
        top[1] *= y;
        top[2] *= z;
    }

    public void popPose() {
        if (poses.size() == 1) {
            throw new IllegalStateException("Pose stack has only its root left");
        }
        poses.pop();
    }

    /** The x/y/z scale of the top pose. */
    public float[] last() {
        return poses.peek().clone();
    }

    /** Poses pushed above the root. */
    public int depth() {
        return poses.size() - 1;
    }
}
