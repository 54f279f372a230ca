/*
 * Runs the same per-channel scaling fragment shader as ChannelPercentFilter, paired with a vertex
 * shader that passes two texture coordinate sets through unchanged. It also writes the reciprocal
 * of the output width and height to two uniform locations. onInit must run before
 * onOutputSizeChanged, because the locations that onInit looks up are where those reciprocals are
 * written.
 */
package com.lansosdk.box.channelfilter;

import com.lansosdk.LanSongFilter.ShaderFilter;
import com.lansosdk.box.LayerShader2;

public final class InverseSizeFilter extends ShaderFilter{

    private int texelWidthLocation;
    private int texelHeightLocation;
    
    /**
     * Zero means no size has been pushed yet, so a first call with a 0 by 0 size is skipped like
     * an unchanged one.
     */
    private int lastWidth = 0;
    private int lastHeight = 0;
    
    public InverseSizeFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nattribute vec4 inputTextureCoordinate2;\n \nvarying vec2 textureCoordinate;\nvarying vec2 textureCoordinate2;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n    textureCoordinate2 = inputTextureCoordinate2.xy;\n}",
                "varying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture2;\nuniform sampler2D inputImageTexture3;\nuniform sampler2D inputImageTexture4;\n \n uniform lowp float alphaPercent;\n uniform lowp float redPercent;\n uniform lowp float greenPercent;\n uniform lowp float bluePercent;\n\nvoid main() {\n    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n    gl_FragColor=vec4(color.r*redPercent,color.g *greenPercent,color.b *bluePercent,color.a*alphaPercent);}\n");
    }

    @Override
    public final void onInit(int filterProgram) {
        super.onInit(filterProgram);
       
        texelWidthLocation = LayerShader2.getGm1(getProgram());
        texelHeightLocation = LayerShader2.getGm2(getProgram());
    }

	@Override
	public final void onOutputSizeChanged(int width, int height) {
		super.onOutputSizeChanged(width, height);
		
		// only push the inverse size when the output size actually changed
		if(lastWidth!=width || lastHeight!=height){
			lastWidth=width;
			lastHeight=height;
			
			// For 1280 by 720 this writes 0.00078125 and about 0.0013889; float division turns a
			// zero dimension into Infinity rather than throwing.
			setFloat(texelWidthLocation, 1.0f / width);
            setFloat(texelHeightLocation, 1.0f / height);	
		}
	}
}
