// Stand-in for the native editor core's clip model (com.alvaza.internal.editor.modal), whose
// library can't be had: plain Java objects that hold the state the Java face writes; nothing
// native is reached.
package com.alvaza.internal.editor.modal;

import android.renderscript.Matrix4f;

import com.alvaza.customFilter.TextureResource;
import com.alvaza.customFilter.UniformValue;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A custom shader filter: its shaders, attributes, uniforms and textures, kept by name.
 */
public class ClipProperty {
    private static final AtomicInteger IDS = new AtomicInteger(1);

    private final int id = IDS.getAndIncrement();
    private String name;
    private float duration;
    private String vertexShader;
    private String fragmentShader;
    private String[] textureNames;
    private TextureResource[] textureResources;
    private final Map<String, float[]> attributes = new HashMap<>();
    private final Map<String, float[]> floatUniforms = new HashMap<>();
    private final Map<String, Integer> intUniforms = new HashMap<>();
    private final Map<String, Matrix4f> mat4Uniforms = new HashMap<>();
    private final Map<String, UniformValue[]> arrayUniforms = new HashMap<>();
    private final Map<String, Boolean> oneUseUniforms = new HashMap<>();

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public String getVertexShader() {
        return vertexShader;
    }

    public void setVertexShader(String shader) {
        vertexShader = shader;
    }

    public String getFragmentShader() {
        return fragmentShader;
    }

    public void setFragmentShader(String shader) {
        fragmentShader = shader;
    }

    public String[] getTextureNames() {
        return textureNames;
    }

    public void setTextureNames(String[] names) {
        textureNames = names;
    }

    public TextureResource[] getTextureResources() {
        return textureResources;
    }

    public void setTextureResources(TextureResource[] resources) {
        textureResources = resources;
    }

    public float[] getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, float[] value) {
        attributes.put(name, value);
    }

    public float[] getFloatArrayUniform(String name) {
        return floatUniforms.get(name);
    }

    public void setFloatUniform(String name, float[] value) {
        floatUniforms.put(name, value);
    }

    /**
     * @return the value set, or 0 when none was
     */
    public int getIntegerUniform(String name) {
        Integer value = intUniforms.get(name);
        return value == null ? 0 : value;
    }

    public void setIntUniform(String name, int value) {
        intUniforms.put(name, value);
    }

    public Matrix4f getMat4Uniform(String name) {
        return mat4Uniforms.get(name);
    }

    public void setMat4Uniform(String name, Matrix4f value) {
        mat4Uniforms.put(name, value);
    }

    public UniformValue[] getUniformValues(String name) {
        return arrayUniforms.get(name);
    }

    /**
     * An array uniform; a one-use value is applied to the next frame only.
     */
    public void setUniformValues(String name, UniformValue[] value, boolean isOneUse) {
        arrayUniforms.put(name, value);
        oneUseUniforms.put(name, isOneUse);
    }
}
