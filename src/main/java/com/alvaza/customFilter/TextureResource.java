/*
 * Describes one shader texture binding: its name in the shader, whether it is internal or
 * path-based, its wrap mode, and an optional list of paths each tagged with a start time in
 * milliseconds. Adding a timed path switches the type to path-based. writeParcel writes the name,
 * the type and the wrap-mode ordinal. For path types it then writes a count and time/path pairs,
 * falling back to the single resourcePath at time 0 when no timed paths exist.
 */
package com.alvaza.customFilter;

import com.alvaza.internal.editor.utils.MessageBuilder;

import java.util.ArrayList;
import java.util.List;

public final class TextureResource {
	/**
	 * 内部纹理资源
	 */
	public static final int TEXTURE_RES_TYPE_INTERNAL = 1;
	/**
	 * 路径纹理资源
	 */
	public static final int TEXTURE_RES_TYPE_PATH = 2;

	/**
	 * 纹理wrap模式
	 */
	public enum TextureWarpMode {
		/**
		 * GL_CLAMP_TO_EDGE
		 */
		ClampToEdge,
		/**
		 * GL_REPEAT
		 */
		Repeat,
		/**
		 * GL_MIRRORED_REPEAT
		 */
		MirroredRepeat,
	}

	/**
	 * 纹理在shader中的名字
	 */
	private String textureName;
	/**
	 * 纹理资源类型
	 * 
	 * @see #TEXTURE_RES_TYPE_INTERNAL
	 * @see #TEXTURE_RES_TYPE_PATH
	 */
	private int resourceType = TEXTURE_RES_TYPE_INTERNAL;
	private String resourcePath;

	/**
	 * 纹理wrap模式
	 */
	private TextureWarpMode warpMode = TextureWarpMode.ClampToEdge;
	private static class PathAtTime {
		final private String path;
		final private long time;

		/**
		 * The time is taken as int and widened to the long field, so start times are limited to
		 * int range.
		 */
		private PathAtTime(String path,int time) {
			this.path = path;
			this.time =time;
		}
	};
	private List<PathAtTime> resources =new ArrayList<>();
	/**
	 * @param textureName
	 *            纹理在shader中的名字
	 * 
	 */
	public TextureResource(String textureName) {
		this.textureName = textureName;
	}
	/**
	 * @param textureName
	 *            纹理在shader中的名字
	 * @param resourcePath
	 *            纹理资源路径
	 */
	public TextureResource(String textureName,String resourcePath) {
		this(textureName,TEXTURE_RES_TYPE_PATH,resourcePath, TextureWarpMode.ClampToEdge);
	}
	/**
	 * @param textureName
	 *            纹理在shader中的名字
	 * @param resType
	 *            纹理资源类型
	 * @param resourcePath
	 *            纹理资源路径
	 * @param texWarpMode
	 *            纹理wrap模式
	 */
	public TextureResource(String textureName, int resType,
			String resourcePath, TextureWarpMode texWarpMode) {
		this.textureName = textureName;
		this.resourceType = resType;
		this.resourcePath = resourcePath;
		this.warpMode = texWarpMode;
	}
	/**
	 * 添加一个时间内的资源，默认起始时间是0
	 */
	public TextureResource addResourcePathAtTime(String resourcePath, int fromtimeMs) {
		// Entries are kept in insertion order and written in that order; duplicates are not
		// filtered.
		this.resources.add(new PathAtTime(resourcePath,fromtimeMs));
		this.resourceType = TEXTURE_RES_TYPE_PATH;
		return this;
	}
	/**
	 * 清除所有的资源路径
	 */
	public TextureResource clear() {
		// Only the timed list is emptied; resourceType and resourcePath stay as they were.
		this.resources.clear();
		return this;
	}

	/**
	 * 获取纹理资源路径
	 */
	public String getResourcePath() {
		return resourcePath;
	}

	/**
	 * 获取纹理资源类型
	 * 
	 * @see #TEXTURE_RES_TYPE_INTERNAL
	 * @see #TEXTURE_RES_TYPE_PATH
	 */
	public int getResourceType() {
		return resourceType;
	}

	/**
	 * 获取纹理shader名字
	 */
	public String getTextureName() {
		return textureName;
	}

	/**
	 * 获取纹理wrap模式
	 */
	public TextureWarpMode getWarpMode() {
		// A null wrap mode passed to the constructor is read as ClampToEdge here and in
		// writeParcel.
		return warpMode == null ? TextureWarpMode.ClampToEdge : warpMode;
	}
	/**
	 * 写入parcel
	 */
	public TextureResource writeParcel(MessageBuilder pb) {
		pb.writeString(getTextureName());
		pb.writeInt(getResourceType());
		// The enum ordinal is written, so reordering TextureWarpMode changes the serialized
		// values.
		pb.writeInt(getWarpMode().ordinal());
		if (getResourceType() > TEXTURE_RES_TYPE_INTERNAL) {
			// The count is at least 1 to match the fallback entry: two timed paths write 2, none
			// write 1.
			pb.writeInt(Math.max(1, resources.size()));
			if(resources.size()>0){
				for (PathAtTime ptime:resources) {
					pb.writeLong(ptime.time);
					pb.writeString(ptime.path);
				}
			}else{
				pb.writeLong(0L);
				pb.writeString(getResourcePath());
			}
		}
		return this;
	}
}
