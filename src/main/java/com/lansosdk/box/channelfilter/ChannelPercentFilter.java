/*
 * Scales each colour channel of the sampled texture by its own uniform factor in a fragment shader
 * returned from getFragmentShader. Both onInit overloads only call the ShaderFilter versions.
 */
package com.lansosdk.box.channelfilter;

import com.lansosdk.LanSongFilter.ShaderFilter;

public final class ChannelPercentFilter extends ShaderFilter{
    @Override
    public final void onInit() {
        super.onInit();
    }
    @Override
    public final void onInit(int i) {
        super.onInit(i);
    }

    @Override
    public final String getFragmentShader(){
        return channelpl;
    }
    /**
     * Each output channel is the input channel times its factor, so a redPercent of 0.5 turns a
     * red of 0.8 into 0.4, and factors of 1 leave the pixel as sampled.
     */
    final static String channelpl=
            "varying vec2 textureCoordinate;\n"+
                    "uniform sampler2D inputImageTexture2;\n"+
                    "uniform sampler2D inputImageTexture3;\n"+
                    "uniform sampler2D inputImageTexture4;\n"+
                    " \n"+
                    " uniform lowp float alphaPercent;\n"+
                    " uniform lowp float redPercent;\n"+
                    " uniform lowp float greenPercent;\n"+
                    " uniform lowp float bluePercent;\n"+
                    "\n"+
                    "void main() {\n"+
                    "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"+
                    "    gl_FragColor=vec4(color.r*redPercent,color.g *greenPercent,color.b *bluePercent,color.a*alphaPercent);}\n";
}
