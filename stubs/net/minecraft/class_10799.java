// Stand-in for Minecraft: render pipelines (RenderPipelines).
package net.minecraft;

public final class class_10799 {
    public static final String field_56883 = "GUI_TEXTURED";
}
