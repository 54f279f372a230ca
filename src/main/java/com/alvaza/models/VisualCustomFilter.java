package com.alvaza.models;

import android.renderscript.Matrix4f;

import com.alvaza.customFilter.TextureResource;
import com.alvaza.customFilter.UniformValue;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.ClipProperty;

/**
 * 自定视觉滤镜
 */
final public class VisualCustomFilter {// 自定视觉滤镜

    /**
     * All filter state lives in this ClipProperty. Every getter and setter here delegates to it,
     * and the setters return this for chaining.
     */
    private ClipProperty clipProperty;

    public VisualCustomFilter() {
        // Defaults to no initialization.
        this(false);
    }

    /**
     * 参数初始化
     *
     * @param init true 初始化系统自定义参数,false 不进行参数初始化
     */
    public VisualCustomFilter(boolean init) {
        // Each filter gets its own ClipProperty from EnhanceVideoEditor.
        clipProperty = EnhanceVideoEditor.newClipProperty();
        if (init)
            clipProperty.setTextureNames((String[]) null);
    }

    /**
     * 获取顶点属性
     *
     * @param name 顶点属性名
     * @return 顶点属性的值
     */
    public float[] getAttribute(String name) {
        return clipProperty.getAttribute(name);
    }

    /**
     * 获取滤镜时长
     *
     * @return 滤镜时长
     */
    public float getDuration() {
        return clipProperty.getDuration();
    }

    /**
     * 仅内部使用方法
     * 获取片段属性
     */
    public ClipProperty getFilterInternl() {
        // Returns the live ClipProperty, so changes made through it change this filter.
        return clipProperty;
    }

    /**
     * 获取float[]类型的uniform对象属性
     *
     * @param name uniform属性名
     * @return float[]类型的uniform属性值
     */
    public float[] getFloatArrayUniform(String name) {
        return clipProperty.getFloatArrayUniform(name);
    }

    /**
     * 获取片段着色器
     *
     * @return 片段着色器
     */
    public String getFragmentShader() {
        return clipProperty.getFragmentShader();
    }

    /**
     * 获取滤镜ID
     *
     * @return 滤镜ID
     */
    public int getId() {
        return clipProperty.getId();
    }

    /**
     * 获取整形的uniform属性
     *
     * @param name uniform属性名称
     * @return 整形的uniform属性值
     */
    public int getIntegerUniform(String name) {
        return clipProperty.getIntegerUniform(name);
    }

    /**
     * 获取mat4类型的uniform对象属性
     *
     * @param name uniform对象属性名
     * @return mat4类型的uniform对象属性值
     */
    public Matrix4f getMat4Uniform(String name) {
        return clipProperty.getMat4Uniform(name);
    }

    /**
     * 获取滤镜名称
     *
     * @return 滤镜名称
     */
    public String getName() {
        return clipProperty.getName();
    }

    /**
     * 获取片段着色器纹理列表
     *
     * @return 片段着色器纹理列表
     */
    public String[] getTextureNames() {
        return clipProperty.getTextureNames();
    }

    /**
     * 获取纹理资源类
     *
     * @return 返回纹理资源类
     */
    public TextureResource[] getTextureResources() {
        return clipProperty.getTextureResources();
    }

    /**
     * 获取多个同一个UniformValue类型的uniform属性
     *
     * @param name uniform属性名
     * @return 多个同一个UniformValue类型的uniform属性值
     */
    public UniformValue[] getUniformValues(String name) {
        return clipProperty.getUniformValues(name);
    }

    /**
     * 获取顶点着色器
     *
     * @return 顶点着色器
     */
    public String getVertexShader() {
        return clipProperty.getVertexShader();
    }

    /**
     * 设置顶点属性值
     *
     * @param name  顶点属性名
     * @param value 顶点属性值
     * @return 自定视觉滤镜对象
     */
    public VisualCustomFilter setAttribute(String name, float[] value) {
        clipProperty.setAttribute(name, value);
        return this;
    }

    /**
     * 设置滤镜时长
     *
     * @param duration 滤镜时长
     * @return 自定视觉滤镜对象
     */
    public VisualCustomFilter setDuration(float duration) {
        clipProperty.setDuration(duration);
        return this;
    }

    /**
     * 设置片段着色器
     *
     * @param shaderCode 片段着色器
     * @return 自定视觉滤镜对象
     */
    public VisualCustomFilter setFragmentShader(String shaderCode) {
        clipProperty.setFragmentShader(shaderCode);
        return this;
    }

    /**
     * 设置滤镜名称
     *
     * @param name 滤镜名称
     * @return 自定视觉滤镜对象
     */
    public VisualCustomFilter setName(String name) {
        clipProperty.setName(name);
        return this;
    }

    /**
     * 设置片段着色纹理
     *
     * @param textureItemNames 片段着色纹理名
     * @return 自定视觉滤镜对象
     */
    public VisualCustomFilter setTextureNames(String[] textureItemNames) {
        clipProperty.setTextureNames(textureItemNames);
        return this;
    }

    /**
     * 传入片段着色器所需要的纹理资源
     *
     * @param textureResource 纹理资源
     * @return 自定视觉滤镜对象
     */
    public VisualCustomFilter setTextureResources(
            TextureResource[] textureResource) {
        clipProperty.setTextureResources(textureResource);
        return this;
    }

    /**
     * 设置mat4对象
     *
     * @param name   对象名
     * @param matrix4f mat4对象
     * @return 自定视觉滤镜对象
     */
    public VisualCustomFilter setUniform(String name, Matrix4f matrix4f) {
        // setUniform overloads choose storage by argument type. Passing 1 stores an int and 1f
        // stores a float, so read back with the matching getter.
        clipProperty.setMat4Uniform(name, matrix4f);
        return this;
    }

    /**
     * 设置顶点着色器
     *
     * @param shaderCode 顶点着色器
     * @return 自定视觉滤镜对象
     */
    public VisualCustomFilter setVertexShader(String shaderCode) {
        clipProperty.setVertexShader(shaderCode);
        return this;
    }

    /**
     * 设置一个单一的uniform属性值
     *
     * @param name  uniform属性名
     * @param value uniform属性值
     * @return 自定视觉滤镜对象
     */
    public VisualCustomFilter setUniform(String name, float value) {
        // A single float is wrapped in a one-element array and stored as a float uniform. Read it
        // with getFloatArrayUniform, not getIntegerUniform.
        setUniform(name, new float[]{value});
        return this;
    }

    /**
     * 设置float类型的uniform属性值
     *
     * @param name  uniform属性名
     * @param value uniform属性值
     * @return 自定视觉滤镜对象
     */
    public VisualCustomFilter setUniform(String name, float[] value) {
        clipProperty.setFloatUniform(name, value);
        return this;
    }

    /**
     * 设置一个单一的uniform属性值
     *
     * @param name  uniform属性名
     * @param value uniform属性值
     * @return 自定视觉滤镜对象
     */
    public VisualCustomFilter setUniform(String name, int value) {
        // Stored as an integer uniform, readable through getIntegerUniform.
        clipProperty.setIntUniform(name, value);
        return this;
    }

    /**
     * 设置多个同一类型的uniform属性值
     *
     * @param name  uniform属性名
     * @param value uniform属性值
     * @return 自定视觉滤镜对象
     */
    public VisualCustomFilter setUniform(String name,
                                         UniformValue[] value) {
        // Same as the three-argument form with isOneUse set to false.
        return setUniform(name, value, false);
    }

    /**
     * 设置多个同一类型的uniform属性值
     *
     * @param name     uniform属性名
     * @param value    uniform属性值
     * @return 自定视觉滤镜对象
     */
    public VisualCustomFilter setUniform(String name,
                                         UniformValue[] value, boolean isOneUse) {
        // isOneUse is passed through unchanged.
        clipProperty.setUniformValues(name, value, isOneUse);
        return this;
    }
}
